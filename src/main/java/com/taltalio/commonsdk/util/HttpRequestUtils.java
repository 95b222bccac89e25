/*
 * Serializes any object with Gson into a JSON request body for OkHttp.
 */
package com.taltalio.commonsdk.util;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体工具
 */
public class HttpRequestUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared Gson instance; Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * 将请求对象转为JSON请求体
     */
    public static RequestBody body(Object request) {
        // Uses Gson defaults, so null fields are left out of the JSON.
        return RequestBody.create(JSON, gson.toJson(request));
    }
}
