/*
 * Base RxJava Single observer that dismisses an optional dialog and then sorts every outcome into
 * one of three abstract callbacks: success, server-reported failure with code and message, or
 * local error tagged with an ExceptionReason.
 */
package com.taltalio.commonsdk.network;

import android.app.Dialog;
import android.net.ParseException;

import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * description: 网络请求回调
 */
public abstract class BaseSingleObserver<T> implements SingleObserver<T> {

    protected Dialog mDialog;

    public BaseSingleObserver(){
    }

    public BaseSingleObserver(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * The Disposable is not kept, so this observer offers no way to cancel the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T value) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        onNetworkSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Order matters: a timeout arrives as SocketTimeoutException, which extends
        // InterruptedIOException, and any throwable matching no branch falls through to
        // UNKNOWN_ERROR.
        if (e instanceof HttpException) {
            onNetworkError(ExceptionReason.BAD_NETWORK, e);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onNetworkError(ExceptionReason.CONNECT_ERROR, e);
        } else if (e instanceof InterruptedIOException) {
            onNetworkError(ExceptionReason.CONNECT_TIMEOUT, e);
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            onNetworkError(ExceptionReason.PARSE_ERROR, e);
        } else if (e instanceof ApiException) {
            // Only the code and message reach subclasses; the response's tipMsg is not passed on.
            onNetworkFail(((ApiException) e).getCode(), ((ApiException) e).getMsg());
        }else if( e instanceof ApiExceptionSuccess){
            // 相当于设置为数据空, 也是认为请求成功了
            onNetworkSuccess(null);
        } else {
            onNetworkError(ExceptionReason.UNKNOWN_ERROR, e);
        }
    }

    /**
     * Called with null when HttpResponseFunction saw code 0 and no result, so implementations must
     * accept a null value.
     */
    protected abstract void onNetworkSuccess(T value);

    protected abstract void onNetworkFail(int code, String msg);

    protected abstract void onNetworkError(ExceptionReason exceptionReason, Throwable e);

}
