/*
 * Singleton that asks RetrofitNewService for a ConfigApis instance on each getApiHost call and
 * hands back its Observable.
 */
package com.evlevex.tonglian.model.data;

import com.evlevex.tonglian.model.network.RetrofitNewService;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.config.ApiHostBean;

import rx.Observable;

public class ConfigModel {

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, and class
     * initialization runs once, so one instance exists.
     */
    private static final class ClientModelHolder {
        private final static ConfigModel INSTANCE = new ConfigModel();
    }

    private ConfigModel() {

    }

    public static ConfigModel getInstance() {
        return ClientModelHolder.INSTANCE;
    }

    /**
     * 获取地址
     */
    public Observable<BaseResponse<ApiHostBean>> getApiHost() {
        // The API object is requested anew on every call rather than kept in a field.
        return RetrofitNewService.getInstance().createApi(ConfigApis.class)
                .getApiAddress();
    }
}
