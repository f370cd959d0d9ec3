/*
 * Builds Retrofit clients for the server as two lazily created singletons that share one
 * constructor and differ only in base path: /sychapi/ and /sychmanager/. Each client gets its own
 * OkHttp stack with 10-second read and connect timeouts, the header interceptor, optional body
 * logging, a Gson converter and an RxJava2 call adapter. getService creates one proxy per
 * interface type and reuses it.
 */
package com.eldaza.sychandroidapp.network;

import com.eldaza.sychandroidapp.BaseApplication;
import com.eldaza.sychandroidapp.utils.Check;
import com.eldaza.sychandroidapp.utils.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 说明：HTTP请求工具
 */

public class AppHttpClient {
    // 设置超时时间
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * volatile ensures that a thread which sees a non-null value under double-checked locking also
     * sees a fully built client.
     */
    private static volatile AppHttpClient sAppHttpClient;
    private static volatile AppHttpClient downloadClient;
    private Retrofit mRetrofit;
    private Map<String, Object> serviceByType = new HashMap<>();
    private Gson gson;

    private AppHttpClient(String url) {
        // serializeNulls writes null fields as JSON null instead of dropping them.
        gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd").create();
        // 设置缓存目录
        File externalCacheDir = BaseApplication.getContext().getExternalCacheDir();
        File cacheDir = new File(externalCacheDir, "cache");
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(cacheDir, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //添加通用的header 和 拦截器
        builder.addInterceptor(new HeaderInterceptor());
        // Logging is added after HeaderInterceptor, so the logged requests already carry the
        // signed headers; full bodies are printed only when debug logging is on.
        if (LogHelper.debugEnabled) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient mOkHttpClient = builder.build();
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .addConverterFactory(ResponseConvertFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }

    /**
     * 获取实例
     */
    public static AppHttpClient getInstance() {
        if (sAppHttpClient == null) {
            synchronized (AppHttpClient.class) {
                if (sAppHttpClient == null) {
                    // Retrofit needs the base URL to end with a slash. The sych.server property is
                    // read only here, so changing it later does not affect a client that is
                    // already built.
                    sAppHttpClient = new AppHttpClient(getServer() + "/sychapi/");
                }
            }
        }
        return sAppHttpClient;
    }

    public static AppHttpClient getDownloadInstance() {
        if (downloadClient == null) {
            synchronized (AppHttpClient.class) {
                if (downloadClient == null) {
                    downloadClient = new AppHttpClient(getServer() + "/sychmanager/");
                }
            }
        }
        return downloadClient;
    }

    /**
     * 服务器地址; 系统属性 sych.server 可指向别的服务器(如 http://127.0.0.1:8080)
     */
    public static String getServer() {
        return System.getProperty("sych.server", "https://api.example");
    }

    /**
     * synchronized guards the HashMap. Services are keyed by class name, so the first call for an
     * interface creates the proxy and later calls return that same object.
     */
    public synchronized <T> T getService(Class<T> type) {
        String key = type.getName();
        if (!Check.isNull(serviceByType.get(key))) {
            return (T) serviceByType.get(key);
        }
        T service = this.mRetrofit.create(type);
        serviceByType.put(key, service);
        return service;
    }

}
