/*
 * Filters whole-item clicks from a BaseQuickAdapter list. A click less than 1000 ms after the last
 * accepted one is ignored, and the rest go to onNoDoubleItemClick with the adapter, view and
 * position unchanged. The timestamp lives in the instance, so one listener set on several lists
 * debounces them together.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * <p>描述：防止快速重复点击的item点击事件</p>
 */
public abstract class OnPreventQuickItemClickListener implements OnItemClickListener {
    private long mLastClickTime;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleItemClick(adapter, view, position);
    }

    /**
     * 是否是快速点击
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        // Dropped clicks do not move mLastClickTime forward, so steady tapping every 600 ms is
        // accepted on every other tap.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
