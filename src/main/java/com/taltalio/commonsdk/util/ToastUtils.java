/*
 * Shows a custom toast through the utilcode ToastUtils default maker. It chooses a small or large
 * layout by message length, inflates that layout with the application's LayoutInflater, and then
 * sets the message text.
 */
package com.taltalio.commonsdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.R;

/**
 * toast
 */
public class ToastUtils {
    public static void show(String msg) {
        View toastView;
        // Messages of up to 12 chars use the small layout, and a 13-char message switches to the
        // big one. A null msg throws here.
        if (msg.length() <= 12) {
            toastView = getView(R.layout.layout_cus_toast);
        } else {
            toastView = getView(R.layout.layout_cus_toast_big);
        }
        TextView text = toastView.findViewById(R.id.iv_msg);
        text.setText(msg);
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().show(toastView);
    }

    public static View getView(@LayoutRes int layoutResId) {
        LayoutInflater inflate = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(layoutResId, null);
    }
}
