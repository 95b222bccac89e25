/*
 * Process-wide singleton holding one lazily created OkHttpClient.Builder, which the setup methods
 * configure, and a cache of RetrofitService instances keyed by base URL. Each service builds its
 * client from that shared builder when it is created, so interceptors, SSL and hostname settings
 * must be applied before the first getRetrofitServiceByUrl call for a URL.
 */
package com.taltalio.commonsdk.network;

import android.util.Log;

import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.SSLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitManage {
    /**
     * The JVM initializes Holder only when getInstance first touches it, so the instance is
     * created lazily and once.
     */
    private static class Holder {
        private static RetrofitManage INSTANCE = new RetrofitManage();
    }

    public static RetrofitManage getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Seconds, applied only when getCommonClient first creates the builder.
     */
    private final long DEFAULT_CONNECT_TIME = 10;
    private final long DEFAULT_WRITE_TIME = 30;
    private final long DEFAULT_READ_TIME = 30;
    private OkHttpClient.Builder okHttpClient;
    private Map<String, RetrofitService> retrofitServiceMap = new HashMap<>();

    private RetrofitManage() {
    }

    /**
     * 给请求统一更改相同值
     */
    public RetrofitManage addInterceptor(Interceptor interceptor) {
        getCommonClient().addInterceptor(interceptor);
        return this;
    }

    /**
     * 开启https
     */
    public RetrofitManage setSslSocketFactory() {
        SSLUtils.SSLParams sslParams = SSLUtils.getSslSocketFactory();
        getCommonClient().sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        return this;
    }

    /**
     * 使用系统默认的主机名校验
     */
    public RetrofitManage useDefaultHostnameVerifier() {
        getCommonClient().hostnameVerifier(SSLUtils.createDefaultHostnameVerifier());
        return this;
    }

    /**
     * 添加开始日志
     */
    public void addLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP报文", message);
            }
        });
        // OkHttp runs application interceptors in the order they were added, so this one sees
        // headers from interceptors added before it, and redactHeader masks the token header they
        // may carry.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 不在日志中输出用户 token
        httpLoggingInterceptor.redactHeader("token");
        getCommonClient().addInterceptor(httpLoggingInterceptor);
    }


    /**
     * 寻找公共的进行配置
     */
    private OkHttpClient.Builder getCommonClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS);
        }
        return okHttpClient;
    }

    /**
     * 根据 baseUrl 获取对应的 RetrofitService 实例
     *
     * @param baseUrl 域名
     */
    public RetrofitService getRetrofitServiceByUrl(String baseUrl) {
        // A service is built the first time a URL string is requested and reused after that; URLs
        // that differ only in spelling, such as a trailing slash, get separate entries.
        if (EmptyUtils.isNull(retrofitServiceMap.get(baseUrl))) {
            RetrofitService retrofitService = RetrofitService.builder()
                    .setBaseUrl(baseUrl)
                    .setClient(getCommonClient())
                    .build();
            retrofitServiceMap.put(baseUrl, retrofitService);
        }
        return retrofitServiceMap.get(baseUrl);
    }

    /**
     * 返回对应的 RetrofitService 实例
     */
    public RetrofitService.Builder getSingleService() {
        // Returns a bare builder with no client or URL; the caller must set both before build.
        return RetrofitService.builder();
    }

}
