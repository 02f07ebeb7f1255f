/*
 * Keeps one Retrofit instance whose base URL comes from ApiHostManager.getBaseAliPayUrl and turns
 * API interfaces into callable proxies through createApi. The instance is created on the first
 * getInstance call and reused afterwards. The URL is read once, at construction, and this class
 * offers no way to rebuild with a newer one. Requests share the OkHttpClient field, Gson converts
 * bodies, and the nested converter pair wraps a File as an application/octet-stream body.
 */
package com.evlevex.tonglian.model.network;

import com.evlevex.tonglian.common.manager.ApiHostManager;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitPayService {
    private String Tag = RetrofitPayService.class.getSimpleName();
    private static RetrofitPayService Instance;
    private Retrofit retrofit;
    /**
     * Each instance builds its own client with 10 s connect, 30 s read and 60 s write timeouts. It
     * exists before the constructor body passes it to the builder.
     */
    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    static class FileRequestBodyConverterFactory extends Converter.Factory {
        @Override
        public Converter<File, RequestBody> requestBodyConverter(Type type,
                                                                 Annotation[] parameterAnnotations,
                                                                 Annotation[] methodAnnotations,
                                                                 Retrofit retrofit) {
            // Answers with a new converter for any requested type, so this factory never declines.
            return new FileRequestBodyConverter();
        }
    }

    static class FileRequestBodyConverter implements Converter<File, RequestBody> {
        @Override
        public RequestBody convert(File file)
                throws IOException {
            return RequestBody.create(MediaType.parse("application/octet-stream"), file);
        }
    }

    //单例模式
    public static RetrofitPayService getInstance() {
        if (Instance == null) {
            Instance = new RetrofitPayService();
        }
        return Instance;
    }

    private RetrofitPayService() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Retrofit throws IllegalArgumentException here if the returned URL does not parse or its
        // path lacks a trailing '/', and a null URL also fails here.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHostManager.getInstance().getBaseAliPayUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new FileRequestBodyConverterFactory())
                .client(okHttpClient)
                .build();
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
