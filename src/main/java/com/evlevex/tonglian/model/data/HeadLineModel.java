/*
 * Singleton that forwards headline requests to HeadLineApis obtained from RetrofitService, passing
 * the same fixed version literal on both calls.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.entity.HeadLine;
import com.evlevex.tonglian.model.entity.HeadLineResponse;
import com.evlevex.tonglian.model.entity.HeadLineTopNewsResponse;
import com.evlevex.tonglian.model.network.RetrofitService;

import java.util.List;

import rx.Observable;

public class HeadLineModel {
    private HeadLineModel() {

    }

    /**
     * Same lazy holder pattern as ConfigModel: INSTANCE is built when getInstance first runs.
     */
    private static final class HeadLineModelHolder {
        private final static HeadLineModel INSTANCE = new HeadLineModel();
    }

    public static HeadLineModel getInstance() {
        return HeadLineModelHolder.INSTANCE;
    }

    /**
     * 获取头条列表
     */
    public Observable<HeadLineResponse<List<HeadLine>>> getHeadLineList(int page) {
        // page is passed through unchanged; the version literal is repeated in getTopHeadLine, so
        // change both together.
        return RetrofitService.getInstance().createApi(HeadLineApis.class)
                .getHeadLineList(page, "4.1.1");
    }

    /**
     * 获取头部新闻
     */
    public Observable<HeadLineTopNewsResponse> getTopHeadLine() {
        // Uses RetrofitService, unlike ConfigModel, which uses RetrofitNewService.
        return RetrofitService.getInstance().createApi(HeadLineApis.class)
                .getTopHeadLine("4.1.1");
    }

}
