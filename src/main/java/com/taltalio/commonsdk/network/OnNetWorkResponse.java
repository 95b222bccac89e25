/*
 * Callback with separate paths for success, server failure codes and thrown errors.
 */
package com.taltalio.commonsdk.network;

/**
 * description: 请求回调接口
 */
public interface OnNetWorkResponse<T> {

    void onSuccess(T t);

    void onFail(int code, String msg);

    void onError(Throwable t, int code, String msg);

}
