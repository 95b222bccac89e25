/*
 * Implements the update library's HttpManager on top of the app's own API layer. asyncPost ignores
 * the library's url and params, asks the shared API for the app version, and returns the response
 * to the library's Callback as JSON text. download delegates to AppUpdateDownLoad and relays its
 * OnDownLoadListener events to the library's FileCallback. asyncGet does nothing, so any request
 * through it never calls back.
 */
package com.taltalio.commonsdk.appUpdate;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import java.io.File;
import java.util.Map;

/**
 * 这可以用来修改APP的核心请求的方式(使用)
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Passed to Api.request with every version query.
     */
    private LifecycleOwner lifecycleOwner = null;

    public UpdateAppHttpUtil(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * @param url      结合自己的实际情况
     * @param params   请求的参数(自己去掉,这里只是把他当做的一个参数)
     * @param callBack 请求完成一定要回掉
     */
    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        ETRQCommonCourse request = new ETRQCommonCourse();
        // The request body is always the same: an ETRQCommonCourse with appType "0".
        request.appType = "0";
        Api.request(ApiService.getApiGongYong().appversion(HttpRequestUtils.body(request)), lifecycleOwner, null, new OnNetWorkResponse<Object>() {
            @Override public void onSuccess(Object response) {
                // Gson re-serializes the response object into a JSON string, so its field names
                // become the keys that the callback's parseJson looks up.
                callBack.onResponse(new Gson().toJson(response));
            }

            // Both failure paths pass on only the message; the error code is dropped.
            @Override public void onFail(int code, String msg) {
                callBack.onError(msg);
            }

            @Override public void onError(Throwable error, int code, String msg) {
                callBack.onError(msg);
            }
        });
    }

    //其实这里就是根据现在的网络请求工具进行封装就OK了
    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
    }

    /**
     * 默认的下载方式
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        AppUpdateDownLoad.downloadApk(url, path, fileName, new OnDownLoadListener() {
            @Override public void onStart() {
                // The download start is reported to the library as onBefore.
                callback.onBefore();
            }

            @Override public void onProgress(long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }

            @Override public void onFinish(File file) {
                callback.onResponse(file);
            }

            @Override public void onError() {
                // Download failures reach the library with an empty message.
                callback.onError("");
            }
        });
    }

}
