/*
 * Static helpers that subscribe a Retrofit Single to an anonymous BaseSingleObserver and route
 * each outcome to an OnNetWorkResponse callback. In request, each BaseResponse is mapped to its
 * payload and passed through Transformer's scheduler switch with the dialog. The stream is tied to
 * the lifecycle owner's ON_DESTROY only when the call is made on the main thread. Server failure
 * codes go to onFail, except two that open the login screen. Each of five exception reasons
 * becomes a NetworkConstant code plus a message passed to onError.
 */
package com.taltalio.commonsdk.api;

import android.app.Dialog;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.taltalio.commonsdk.consts.NetworkConstant;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.BaseResponse;
import com.taltalio.commonsdk.network.BaseSingleObserver;
import com.taltalio.commonsdk.network.ExceptionReason;
import com.taltalio.commonsdk.network.HttpResponseFunction;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.network.Transformer;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 网络请求的封装处理
 */

public class Api {

    private static final String TAG = "Api";

    /**
     * 普通网络请求，使用BaseSingleObserver返回统一的json格式<p>
     * 如果请求成功返回OnNetWorkResponse的onSuccess<p>
     * 如果请求失败返回OnNetWorkResponse的onFail<p>
     * 如果请求出现异常，例如网络异常,解析异常等,返回OnNetWorkResponse的onError<p>
     *
     * @param responseBodyBaseResponse 请求返回
     * @param lifecycleOwner           用于绑定的上下文
     * @param dialog                   要显示的对话框
     * @param response                 响应
     */
    public static <T> void request(Single<BaseResponse<T>> responseBodyBaseResponse, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> response) {
        // The dialog is passed both to the observer and to the scheduler transformer below. The
        // callback may be null, and every branch checks for that before calling it.
        BaseSingleObserver<T> baseSingleObserver = new BaseSingleObserver<T>(dialog) {
            @Override
            protected void onNetworkSuccess(T result) {
                if (response != null) {
                    response.onSuccess(result);
                }
            }

            @Override
            protected void onNetworkFail(int errorCode, String message) {
                // 551005 falls through into the 551004 block, so both codes start the login screen
                // and stop at the break. The caller's onFail is never called for them.
                switch (errorCode) {
                    case 551005:
                    case 551004: {
                        StartManager.actionStartLogin();
                    }
                    break;
                    default: {
                        if (response != null) {
                            response.onFail(errorCode, message);
                        }
                    }
                }

            }

            // Only the five listed reasons are mapped. Any other reason produces no callback at
            // all.
            @Override
            protected void onNetworkError(ExceptionReason reason, Throwable e) {
                if (response != null) {
                    if (reason == ExceptionReason.BAD_NETWORK) {
                        response.onError(e, NetworkConstant.BAD_NETWORK, "网络错误");
                    } else if (reason == ExceptionReason.PARSE_ERROR) {
                        response.onError(e, NetworkConstant.PARSE_ERROR, "解析错误");
                    } else if (reason == ExceptionReason.CONNECT_ERROR) {
                        response.onError(e, NetworkConstant.CONNECT_ERROR, "连接错误");
                    } else if (reason == ExceptionReason.CONNECT_TIMEOUT) {
                        response.onError(e, NetworkConstant.CONNECT_TIMEOUT, "连接超时");
                    } else if (reason == ExceptionReason.UNKNOWN_ERROR) {
                        response.onError(e, NetworkConstant.UNKNOWN_ERROR, "未知错误");
                    }
                }
            }
        };
        //判断主线程
        if (ThreadUtils.isMainThread()) {
            // The main-thread path adds AutoDispose, which disposes the subscription when the
            // owner reaches ON_DESTROY.
            responseBodyBaseResponse
                    .map(new HttpResponseFunction<>())
                    .compose(Transformer.switchSchedulersSingle(dialog))
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(baseSingleObserver);
        } else {
            // The other path has no lifecycle binding, so the subscription lasts until the Single
            // finishes.
            responseBodyBaseResponse
                    .map(new HttpResponseFunction<>())
                    .compose(Transformer.switchSchedulersSingle(dialog))
                    .subscribe(baseSingleObserver);
        }
    }

    /**
     * Passes all four arguments to request unchanged.
     */
    public static <T> void g(Single<BaseResponse<T>> responseBodyBaseResponse, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> response) {
        request(responseBodyBaseResponse, lifecycleOwner, dialog, response);
    }

    /**
     * Same as request, with no change of behaviour.
     */
    public static <T> void requestTeaching(Single<BaseResponse<T>> responseBodyBaseResponse, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> response) {
        request(responseBodyBaseResponse, lifecycleOwner, dialog, response);
    }

    /**
     * 请求原始的json<p>
     * 如果请求成功返回OnNetWorkResponse的onSuccess<p>
     * 如果请求失败返回OnNetWorkResponse的onFail<p>
     * 如果请求出现异常，例如网络异常,解析异常等,返回OnNetWorkResponse的onError<p>
     *
     * @param responseBody   请求返回
     * @param lifecycleOwner 用于绑定的上下文
     * @param dialog         要显示的对话框
     * @param response       响应
     */
    private static <T> void requestRawJson(Single<ResponseBody> responseBody, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> response) {
        // Works on the raw ResponseBody: there is no HttpResponseFunction step, the body is parsed
        // here, and the subscription is always lifecycle-bound. The dialog reaches only the
        // transformer, because the observer is built without it.
        responseBody
                .compose(Transformer.switchSchedulersSingle(dialog))
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseSingleObserver<ResponseBody>() {
                    @Override
                    protected void onNetworkSuccess(ResponseBody result) {
                        // result.string() reads the whole body, so it can throw IOException.
                        try {
                            String json = result.string();
                            Log.d(TAG, "onNetworkSuccess: JSON = " + json);
                            //转换为BaseResponse
                            BaseResponse<T> baseResponse = GsonUtils.fromJson(json, new TypeToken<BaseResponse<T>>() {
                            }.getType());
                            // A code of 0 means success and hands result to onSuccess. Any other
                            // code is passed to onFail together with the server's message.
                            if (baseResponse.code != 0) {
                                //提示错误信息
                                response.onFail(baseResponse.code, baseResponse.message);
                            } else {
                                response.onSuccess(baseResponse.result);
                            }
                        } catch (IOException e) {
                            // A read failure is printed and reported to the caller as a
                            // network error.
                            e.printStackTrace();
                            response.onError(e, NetworkConstant.BAD_NETWORK, "网络错误");
                        }

                    }

                    @Override
                    protected void onNetworkFail(int errorCode, String message) {

                    }

                    @Override
                    protected void onNetworkError(ExceptionReason reason, Throwable e) {
                        // Uses the same five-way mapping as request, but calls response without a
                        // null check.
                        if (reason == ExceptionReason.BAD_NETWORK) {
                            response.onError(e, NetworkConstant.BAD_NETWORK, "网络错误");
                        } else if (reason == ExceptionReason.PARSE_ERROR) {
                            response.onError(e, NetworkConstant.PARSE_ERROR, "解析错误");
                        } else if (reason == ExceptionReason.CONNECT_ERROR) {
                            response.onError(e, NetworkConstant.CONNECT_ERROR, "连接错误");
                        } else if (reason == ExceptionReason.CONNECT_TIMEOUT) {
                            response.onError(e, NetworkConstant.CONNECT_TIMEOUT, "连接超时");
                        } else if (reason == ExceptionReason.UNKNOWN_ERROR) {
                            response.onError(e, NetworkConstant.UNKNOWN_ERROR, "未知错误");
                        }

                    }
                });

    }

}
