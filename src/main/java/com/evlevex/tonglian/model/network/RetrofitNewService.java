/*
 * Provides API proxies from one Retrofit instance built against ApiHostManager.getNewBaseUrl, with
 * Gson bodies, RxJava return types and the timeouts of its OkHttpClient field. getInstance builds
 * it on first use and reuses it, and createApi derives proxies from it.
 */
package com.evlevex.tonglian.model.network;

import com.evlevex.tonglian.common.manager.ApiHostManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitNewService {
    private String Tag = RetrofitNewService.class.getSimpleName();
    private static RetrofitNewService Instance;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    //单例模式
    public static RetrofitNewService getInstance() {
        if (Instance == null) {
            Instance = new RetrofitNewService();
        }
        return Instance;
    }

    /**
     * Drops the cached instance, so the next getInstance rebuilds with whatever getNewBaseUrl
     * returns at that time. Proxies made earlier keep the old Retrofit and URL.
     */
    public static void reset(){
        Instance = null;
    }

    private RetrofitNewService() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHostManager.getInstance().getNewBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Each call makes a new proxy, and all of them share this instance's Retrofit and client.
     */
    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
