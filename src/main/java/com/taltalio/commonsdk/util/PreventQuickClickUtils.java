/*
 * Sends a view's clicks through an RxBinding stream so that only the first click in any two-second
 * window reaches the listener. The subscription is disposed automatically when the given lifecycle
 * owner reaches ON_DESTROY.
 */
package com.taltalio.commonsdk.util;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 防快速点击
 */
public class PreventQuickClickUtils {
    /**
     * RxBinding实现点击事件防快速双击
     * @param view
     * @param l
     * 2秒内连续点击只响应一次
     */
    public static void setOnPreventQuickClickListener(LifecycleOwner owner, final View view, final View.OnClickListener l) {
        // throttleFirst passes the first click and then drops clicks for two seconds. For example,
        // taps at 0s, 1s and 2.5s call the listener at 0s and 2.5s.
        RxView.clicks(view)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(unit -> l.onClick(view));
    }
}
