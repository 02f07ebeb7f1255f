/*
 * Retrofit interface for headline news: two form-encoded POSTs, each sending a version field and
 * returning an RxJava Observable.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.HeadLine;
import com.evlevex.tonglian.model.entity.HeadLineResponse;
import com.evlevex.tonglian.model.entity.HeadLineTopNewsResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HeadLineApis {

    @FormUrlEncoded
    @POST("AppTab3/topNews")
    Observable<HeadLineResponse<List<HeadLine>>> getHeadLineList(@Field("page") int page,
                                                                 @Field("version") String version);

    /**
     * 获取头条头部新闻
     */
    @FormUrlEncoded
    @POST("AppTab3/topNewsRecommend")
    Observable<HeadLineTopNewsResponse> getTopHeadLine(@Field("version") String version);



}
