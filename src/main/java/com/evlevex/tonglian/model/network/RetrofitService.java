/*
 * Builds one shared Retrofit instance on a single OkHttpClient and hands out API proxies from it
 * through createApi. getInstance creates the object on its first call and returns that same object
 * afterwards. The constructor reads the base URL from ApiHostManager only once, so later host
 * changes do not reach an instance that is already built.
 */
package com.evlevex.tonglian.model.network;

import com.evlevex.tonglian.common.manager.ApiHostManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the old API (AppTab2/AppTab5/... endpoints that answer with Response, ResponseT and
 * the other model.entity envelopes), bound to getBaseUrl().
 */
public class RetrofitService {
    private String Tag = RetrofitService.class.getSimpleName();
    private static RetrofitService Instance;
    private Retrofit retrofit;
    /**
     * Field initializers run before the constructor body, so this client already exists when the
     * builder passes it to .client(). The timeouts are 10 s to connect, 30 s per read and 60 s per
     * write.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    //单例模式
    public static RetrofitService getInstance() {
        if (Instance == null) {
            Instance = new RetrofitService();
        }
        return Instance;
    }

    private RetrofitService() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHostManager.getInstance().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
