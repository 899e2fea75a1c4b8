/*
 * Static helpers that set the status bar colour through the jaeger StatusBarUtil library and then
 * switch the bar's text to light mode through UiStatusBarUtil. The colour resource is chosen by
 * API level.
 */
package com.soldetec.www.module_public.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.soldetec.www.module_public.R;
import com.wb.baselib.utils.UiStatusBarUtil;

public class StatusBarUtil {

    /**
     * 初始化statuBarview 颜色
     */
    public static void setStatusBarColor(Activity activity) {
        // API 23 and above use statusbar_color; older devices use statusbar_color_K. Both pass an
        // alpha of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(activity.getResources().getColor(R.color.statusbar_color), 0, activity);
        } else {
            setStatusBarColor(activity.getResources().getColor(R.color.statusbar_color_K), 0, activity);
        }
        //设置状态栏字体颜色
        setStatusBarTextColor(activity);
    }

    /**
     * Passes null as the view argument to the library call, then applies light-mode text as the
     * other public helpers do.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity) {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageViewInFragment(activity, null);
        //设置状态栏字体颜色
        setStatusBarTextColor(activity);
    }

    /**
     * 设置状态栏颜色，透明度为112
     *
     * @param statusColor
     * @param activity
     */
    protected void setStatusBarColor(@ColorInt int statusColor,
                                     Activity activity) {
        // This is an instance method, unlike the rest of the class, and fixes alpha at 112 out of
        // 0–255.
        setStatusBarColor(statusColor, 112, activity);
    }

    /**
     * 初始化statuBarview 颜色
     */
    public static void setStatusBarColor(@ColorInt int statusColor,
                                         @IntRange(from = 0, to = 255) int alpha,
                                         Activity activity) {
        // Forwards the colour and alpha unchanged to the library. It does not set the text colour.
        com.jaeger.library.StatusBarUtil.setColor(activity, statusColor, alpha);

    }

    /**
     * 设置状态栏字体颜色
     */
    public static void setStatusBarTextColor(Activity activity) {
        // Switches the status bar text to the light-mode style through the base library.
        UiStatusBarUtil.statusBarLightMode(activity);
    }
}
