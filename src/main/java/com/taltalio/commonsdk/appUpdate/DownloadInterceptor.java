/*
 * Wraps a download's response body in a ProgressResponseBody so progress reaches the given
 * OnDownLoadListener. This happens only for requests whose "Upgrade" header is exactly "upgrade";
 * every other response passes through unchanged.
 */
package com.taltalio.commonsdk.appUpdate;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//拦截器
public class DownloadInterceptor implements Interceptor {
    private OnDownLoadListener onDownLoadListener;

    public DownloadInterceptor(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        String upgrade = originalRequest.header("Upgrade");
        // The match is case-sensitive, so a header value of "Upgrade" is not wrapped.
        if (TextUtils.isEmpty(upgrade) || !"upgrade".equals(upgrade)) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), onDownLoadListener))
                .build();
    }

}
