/*
 * Supplies an RxJava Single transformer that runs the upstream on the io scheduler, delivers
 * results on the main thread, and ties an optional dialog to the subscription's life.
 */
package com.taltalio.commonsdk.network;

import android.app.Dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 线程切换
 */
public class Transformer {

    /**
     * 请求在io线程执行，结果回到主线程；订阅时显示dialog，结束或取消时关闭（dialog可为null）
     */
    public static <T> SingleTransformer<T, T> switchSchedulersSingle(final Dialog dialog) {
        // onSubscribe runs on the thread that subscribes, so subscribe from the main thread for
        // Dialog.show. doFinally dismisses the dialog on success, on error and on dispose.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (dialog != null) {
                        dialog.show();
                    }
                })
                .doFinally(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
    }
}
