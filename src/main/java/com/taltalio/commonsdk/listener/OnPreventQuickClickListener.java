/*
 * Runs a click handler only when the click comes at least 500 ms after the last click that was let
 * through; faster repeats are dropped, and the subclass handles accepted clicks in
 * onNoDoubleClick.
 */
package com.taltalio.commonsdk.listener;

import android.view.View;

/**
 * <p>描述：防止快速重复点击的点击监听器</p>
 */
public abstract class OnPreventQuickClickListener implements View.OnClickListener {

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleClick(v);
    }

    /**
     * 是否是快速点击
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Dropped clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. With an accept at 1000 ms, a tap at 1300 is dropped and a tap at 1600
        // passes.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleClick(View v);
}
