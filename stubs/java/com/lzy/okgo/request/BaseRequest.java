// Part of the replacement for OkGo 2.x requests (com.lzy.okgo.request, not served): what GET and POST requests share.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request being built: URL, tag and parameters. {@link #execute(AbsCallback)}
 * sends it with OkHttp and reports to the callback on the main thread.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    /** Text parameters in the order they were added (a name can repeat). */
    protected final List<Map.Entry<String, String>> urlParams = new ArrayList<>();
    /** File parameters in the order they were added. */
    protected final List<Map.Entry<String, File>> fileParams = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** Marks the request, so that {@link OkGo#cancelTag(Object)} can cancel it. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        urlParams.add(new AbstractMap.SimpleEntry<>(key, value));
        return self();
    }

    public R params(String key, File file) {
        fileParams.add(new AbstractMap.SimpleEntry<>(key, file));
        return self();
    }

    /**
     * The key OkGo's own cache modes store the reply under. With {@link CacheMode#DEFAULT},
     * the only mode, caching follows HTTP and OkHttp's cache keys replies by URL, so the key
     * is not needed.
     */
    public R cacheKey(String cacheKey) {
        return self();
    }

    /**
     * {@link CacheMode#DEFAULT}, the only mode, is what every request gets: the shared client's
     * HTTP cache applies the HTTP rules.
     */
    public R cacheMode(CacheMode cacheMode) {
        return self();
    }

    /** The OkHttp request to send; upload progress goes to the callback. */
    protected abstract Request buildRequest(AbsCallback<?> callback);

    /** Sends the request in the background; the callback is called on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Call call = okGo.getOkHttpClient().newCall(buildRequest(callback));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (!call.isCanceled()) {
                    okGo.getDelivery().post(() -> callback.onError(call, null, e));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                    final Exception error = new IOException("HTTP " + response.code() + " " + response.message());
                    okGo.getDelivery().post(() -> callback.onError(call, response, error));
                    return;
                }
                try {
                    final T result = callback.convertSuccess(response);
                    okGo.getDelivery().post(() -> callback.onSuccess(result, call, response));
                } catch (final Exception e) {
                    if (!call.isCanceled()) {
                        okGo.getDelivery().post(() -> callback.onError(call, response, e));
                    }
                } finally {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }
            }
        });
    }
}
