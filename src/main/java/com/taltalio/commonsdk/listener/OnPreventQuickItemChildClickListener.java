/*
 * Filters item child clicks from an adapter of the chad BaseQuickAdapter library. A click that
 * comes less than 1000 ms after the last accepted one is dropped, and the rest are forwarded with
 * their adapter, view and position. Each listener instance keeps its own timestamp, so views that
 * share one instance share one window.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * <p>描述：防止快速重复点击的item子控件点击事件</p>
 */
public abstract class OnPreventQuickItemChildClickListener implements OnItemChildClickListener {
    private long mLastClickTime;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleItemChildClick(adapter, view, position);
    }

    /**
     * 是否是快速点击
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // The first click always passes, because the stored time starts at 0. A zero or negative
        // gap (same millisecond, or the clock moved back) also passes and resets the stored time.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
