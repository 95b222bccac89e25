/*
 * Declares two Retrofit streaming GET downloads that return the raw ResponseBody. Both ask for an
 * uncompressed, uncached response and put the given name into the Upgrade header. The second takes
 * the full URL as a parameter.
 */
package com.taltalio.commonsdk.api;

import io.reactivex.rxjava3.core.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiDownLoadService {

    /**
     * 下载文件
     */
    @Streaming
    @GET
    @Headers({
            "Accept-Encoding:identity",
            "Cache-Control:no-store"
    })
    Single<ResponseBody> download(@Header("Upgrade") String apkName);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    @Headers({
            "Accept-Encoding:identity",
            "Cache-Control:no-store"
    })
    Single<ResponseBody> download(@Url String url, @Header("Upgrade") String apkName);
}
