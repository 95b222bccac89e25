/*
 * Moves title bars and other views below the system status bar, and detects whether a navigation
 * bar is shown. Each layout helper reads the status bar height in pixels from getStatusBarHeight.
 * It then either adds that height to the view's layout height, optionally also as top padding, or
 * adds it to the top margin after casting the layout params to the parent's type. The helpers add
 * rather than set, so calling one twice on the same view shifts it twice.
 */
package com.taltalio.commonsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Method;

/**
 * 状态栏
 */
public class StatusBarUtils {

    public static void setTitleHeight(ViewGroup titlelayout, Context context) {
        setTitleHeight(titlelayout, context, true);
    }

    public static void setTitleHeight(View titlelayout, Context context) {
        setTitleHeight(titlelayout, context, true);
    }

    /**
     * Growing the height and the top padding by the same amount keeps the content area the same
     * size. For example, a 48px bar with a 24px status bar becomes 72px tall with 24px of top
     * padding. needPadding is unboxed, so passing null throws a NullPointerException.
     */
    public static void setTitleHeight(ViewGroup titlelayout, Context context,
                                      Boolean needPadding) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = titlelayout.getLayoutParams(); //取控件titlelayout当前的布局参数
        lp.height += height;
        titlelayout.setLayoutParams(lp);//使设置好的布局参数应用到控件titlelayout
        if (needPadding) {
            titlelayout.setPadding(0, height, 0, 0);
        }
    }

    public static void setTitleHeightNoPadding(ViewGroup titlelayout, Context context) {
        setTitleHeight(titlelayout, context, false);
        // Clears all padding; the layout height is increased by the status bar height.
        titlelayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Java picks the ViewGroup overload for arguments typed as ViewGroup. This overload takes any
     * other View and follows the same steps.
     */
    public static void setTitleHeight(View titlelayout, Context context, Boolean needPadding) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = titlelayout.getLayoutParams(); //取控件titlelayout当前的布局参数
        lp.height += height;
        titlelayout.setLayoutParams(lp);//使设置好的布局参数应用到控件titlelayout
        if (needPadding) {
            titlelayout.setPadding(0, height, 0, 0);
        }
    }

    /**
     * The view's parent must use ConstraintLayout params, or the cast throws ClassCastException.
     * The three helpers below follow the same rule for RelativeLayout, FrameLayout and
     * LinearLayout parents.
     */
    public static void setTopMargin(View titlelayout, Context context) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titlelayout.getLayoutParams(); //取控件titlelayout当前的布局参数
        lp.topMargin = lp.topMargin + height;
        titlelayout.setLayoutParams(lp);//使设置好的布局参数应用到控件titlelayout
    }

    public static void setTopMarginRela(View titlelayout, Context context) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titlelayout.getLayoutParams(); //取控件titlelayout当前的布局参数
        lp.topMargin = lp.topMargin + height;
        titlelayout.setLayoutParams(lp);//使设置好的布局参数应用到控件titlelayout
    }

    public static void setTopMarginFrame(View titlelayout, Context context) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titlelayout.getLayoutParams(); //取控件titlelayout当前的布局参数
        lp.topMargin = lp.topMargin + height;
        titlelayout.setLayoutParams(lp);//使设置好的布局参数应用到控件titlelayout
    }

    public static void setMarginTopLinear(View view, Context context) {
        int height = StatusBarUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams(); //取控件view当前的布局参数
        lp.topMargin += height;
        view.setLayoutParams(lp);
    }

    /**
     * 获取状态栏高度-单位px
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name at runtime. getIdentifier
        // returns 0 when the dimen is absent, so the method returns 0 and callers add nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断当前Android手机是否存在NavigationBar
     *
     * @param context
     * @return 是否存在NavigationBar
     */
    public static boolean hasNavBar(Context context) {
        //判断是否有NavigationBar
        Resources res = context.getResources();
        // Reads the framework's config_showNavigationBar flag by name. When it is found, a
        // qemu.hw.mainkeys property of "1" forces false and "0" forces true; any other value,
        // including null, keeps the flag.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // When the flag is missing (id 0), the method assumes a navigation bar unless the device
        // reports a permanent menu key.
        if (id != 0) {
            boolean hasNav = res.getBoolean(id);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Calls the hidden SystemProperties.get through reflection. On SDK levels below 19, or on any
     * thrown error, it returns null, which hasNavBar treats as no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                @SuppressLint("PrivateApi") Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                // ignore
            }
        }
        return sNavBarOverride;
    }
}
