/*
 * Builds one shared Retrofit client for the content server: an OkHttpClient with the connect, read
 * and write timeouts from HttpConfig in milliseconds, a Gson converter that keeps nulls, and an
 * RxJava 2 call adapter. getInstance creates the single instance lazily, and execute then turns
 * HttpService into a callable proxy on top of it. The base URL is read once, when the instance is
 * built, so later changes to HttpConfig.getBaseUrl() do not reach it.
 */
package com.draveno.alrtsad.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 内容服务器（HttpConfig.getBaseUrl()）的网络请求管理
 */
public class HttpManager {


    //OkHttpClient对象
    private OkHttpClient mOkHttpClient;
    //Retrofit对象
    private Retrofit mRetrofit;
    //单例对象
    private static volatile HttpManager mHttpManager;
    private HttpManager() {
        //设置连接，读，写时间
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.CONNECT_TIME, TimeUnit.MILLISECONDS)
                .readTimeout(HttpConfig.READ_TIME, TimeUnit.MILLISECONDS)
                .writeTimeout(HttpConfig.WRITE_TIME, TimeUnit.MILLISECONDS)
                .build();

        //创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(HttpConfig.getBaseUrl())
                .addConverterFactory(buildGsonConverterFactory())
                .addCallAdapterFactory(buildAdapterFactory())
                .build();
    }
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer one from building two clients.
     * volatile makes the fully built instance visible to other threads.
     */
    public static HttpManager getInstance() {
        if (mHttpManager == null) {
            synchronized (HttpManager.class) {
                if (mHttpManager == null) {
                    mHttpManager = new HttpManager();
                }
            }
        }
        return mHttpManager;
    }
    /**
     * Each call asks Retrofit for an HttpService proxy, and every proxy shares the one
     * OkHttpClient with its timeouts.
     */
    public HttpService execute() {
        return mRetrofit.create(HttpService.class);
    }

    /**
     * 创建Gson
     *
     * @return Gson
     */
    private Gson buildGson() {
        // serializeNulls makes request bodies carry null fields as explicit JSON nulls instead of
        // leaving them out.
        return new GsonBuilder().serializeNulls().create();
    }

    /**
     * Gson的工厂
     *
     * @return GsonConverterFactory
     */
    private GsonConverterFactory buildGsonConverterFactory() {
        return GsonConverterFactory.create(buildGson());
    }

    /**
     * 创建Call执行者
     *
     * @return RxJava2CallAdapterFactory
     */
    private RxJava2CallAdapterFactory buildAdapterFactory() {
        // create() yields a synchronous adapter: the request runs on whatever thread subscribes,
        // so callers choose that thread with subscribeOn.
        return RxJava2CallAdapterFactory.create();
    }
}
