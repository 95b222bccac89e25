package com.taltalio.commonsdk.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;

/**
 * 缺省页工具
 */
public class ErrorHandlingUtils {

    /**
     * Inflates the layout with the application context, like ErrorHandling does, and gives its
     * root the height. ErrorHandling adds the view with MATCH_PARENT params, so the height is also
     * kept as the minimum height, which holds inside a wrap_content container.
     */
    public static View resetRootViewHeight(int layoutRes, int height) {
        View root = LayoutInflater.from(Utils.getApp().getApplicationContext()).inflate(layoutRes, null);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.setMinimumHeight(height);
        return root;
    }
}
