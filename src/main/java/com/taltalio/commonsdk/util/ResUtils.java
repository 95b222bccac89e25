/*
 * Resolves color, dimension and drawable resource ids through the application context from
 * Utils.getApp(), so callers need no Context of their own.
 */
package com.taltalio.commonsdk.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 资源
 */
public class ResUtils {
    public static int parseColor(int id) {
        return ContextCompat.getColor(Utils.getApp().getApplicationContext(), id);
    }

    /**
     * Returns the dimension as an unrounded float in pixels.
     */
    public static float parseDimen(int id) {
        return Utils.getApp().getApplicationContext().getResources().getDimension(id);
    }

    public static Drawable parseDrawable(int id) {
        return ContextCompat.getDrawable(Utils.getApp().getApplicationContext(), id);
    }
}
