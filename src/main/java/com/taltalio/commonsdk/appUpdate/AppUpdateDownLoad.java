/*
 * Downloads one file over HTTP, saves it to disk and reports the outcome through an
 * OnDownLoadListener. Each call builds its own OkHttpClient with 15-second timeouts, a body-level
 * logger and a DownloadInterceptor holding the listener. It then builds a Retrofit instance whose
 * base URL is the download URL's root and calls ApiDownLoadService.download. The listener gets
 * onStart at subscription. It then gets onError if the request fails, or, after the body is
 * written on a separate thread, onFinish with the file, or onError if the write fails.
 */
package com.taltalio.commonsdk.appUpdate;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.taltalio.commonsdk.api.ApiDownLoadService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * APP 下载工具
 */
public class AppUpdateDownLoad {
    /**
     * APK下载方法
     *
     * @param url                 下载地址
     * @param fileDir             APK存放地址
     * @param fileName            APK文件名
     * @param onDownLoadListener APK下载过程回调监听者
     */
    public static void downloadApk(String url, final String fileDir, final String fileName, final OnDownLoadListener onDownLoadListener) {
        // Every outcome is reported only through the listener, so without one nothing is
        // downloaded at all.
        if(onDownLoadListener==null)return;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp's read timeout limits each wait for data, not the whole transfer, so a slow but
        // steady download is not cut off at 15 seconds.
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP更新报文", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        // As a network interceptor, DownloadInterceptor runs for each network response, after the
        // connection is made, and it holds the same listener as the observer below.
        builder.addNetworkInterceptor(new DownloadInterceptor(onDownLoadListener));
        builder.retryOnConnectionFailure(true);

        // HttpUrl.get throws on an unparseable URL before any callback. Otherwise resolving "/"
        // keeps only the scheme, host and port, so a URL with the path /app/v2.apk yields just its
        // root as the base URL.
        new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(builder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiDownLoadService.class)
                .download(url, "upgrade")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                //请求一次性，subscribe()需要传入SingleObserver()
                .subscribe(new SingleObserver<ResponseBody>() {
                    // onSubscribe fires as soon as subscribe is called, before the request runs,
                    // so onStart comes before any other callback.
                    @Override
                    public void onSubscribe(Disposable d) {
                        onDownLoadListener.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The body is streamed to disk off the main thread on a new single-thread
                        // executor. shutdown() right after execute lets the queued write finish
                        // and then lets the thread end.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(() -> {
                            File file = new File(fileDir, fileName);
                            // writeFileFromIS reports failure as false, which becomes onError.
                            // Both onFinish and onError here run on the executor thread, not the
                            // main thread.
                            if (FileIOUtils.writeFileFromIS(file, responseBody.byteStream())) {
                                onDownLoadListener.onFinish(file);
                            } else {
                                onDownLoadListener.onError();
                            }
                        });
                        executor.shutdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connection failures, timeouts and non-2xx responses from Retrofit arrive
                        // here. The Throwable is dropped, and the listener only gets onError().
                        onDownLoadListener.onError();
                    }
                });
    }
}
