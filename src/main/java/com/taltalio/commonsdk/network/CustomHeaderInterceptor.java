/*
 * OkHttp interceptor that adds Accept, the current user's token when one exists, and a millisecond
 * timestamp with its lowercase MD5 hex digest to every request.
 */
package com.taltalio.commonsdk.network;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.commonsdk.manager.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("Accept", "*/*");
        String token = getToken();
        if (token != null) {
            builder.addHeader("token", token);
        }

        // One timestamp feeds both headers so z-ts and z-sign always match; for now = 1000 the
        // signature is the MD5 of the string "1000".
        long now = TimeUtils.getNowMills();
        builder.addHeader("z-ts", now + "");
        builder.addHeader("z-sign", EncryptUtils.encryptMD5ToString(now + "").toLowerCase());

        Request build = builder.build();
        return chain.proceed(build);
    }

    private String getToken() {
        return UserManager.getInstance().getCurrentUserToken();
    }

}
