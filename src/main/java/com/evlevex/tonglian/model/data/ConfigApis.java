/*
 * Retrofit interface with one GET to broker/getApiAddress, returning an RxJava Observable of a
 * BaseResponse wrapping ApiHostBean.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.config.ApiHostBean;

import retrofit2.http.GET;

import rx.Observable;

public interface ConfigApis {
    @GET("broker/getApiAddress")
    Observable<BaseResponse<ApiHostBean>> getApiAddress();
}
