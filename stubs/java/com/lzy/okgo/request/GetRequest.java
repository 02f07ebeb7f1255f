// Part of the replacement for OkGo 2.x requests (com.lzy.okgo.request, not served): a GET request, parameters in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (!urlParams.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : urlParams) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            httpUrl = builder.build();
        }
        return new Request.Builder().url(httpUrl).tag(tag).get().build();
    }
}
