/*
 * Supplies API proxies from a single Retrofit instance aimed at the URL that
 * ApiHostManager.getBaseImageUrl returns when the instance is first built. getInstance constructs
 * it on first use and returns the same object after that. createApi turns any annotated interface
 * into a proxy that shares the one OkHttpClient. Gson converts bodies, the RxJava adapter allows
 * RxJava return types, and the nested factory and converter wrap a File as an octet-stream body.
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

public class RetrofitImageService {
    private String Tag = RetrofitImageService.class.getSimpleName();
    private static RetrofitImageService Instance;
    private Retrofit retrofit;
    /**
     * A connect slower than 10 s, a 30 s gap while reading or a 60 s gap while writing fails the
     * call. The field is built before the constructor body runs, so it is ready when the
     * constructor hands it to the builder.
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
            return new FileRequestBodyConverter();
        }
    }

    static class FileRequestBodyConverter implements Converter<File, RequestBody> {
        @Override
        public RequestBody convert(File file)
                throws IOException {
            // The body reads the file only when OkHttp writes the request, so a file that vanishes
            // in between fails at send time, not here.
            return RequestBody.create(MediaType.parse("application/octet-stream"), file);
        }
    }

    //单例模式
    public static RetrofitImageService getInstance() {
        if (Instance == null) {
            Instance = new RetrofitImageService();
        }
        return Instance;
    }

    private RetrofitImageService() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiHostManager.getInstance().getBaseImageUrl())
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
