/*
 * Returns the screen width in pixels from the application context's display metrics.
 */
package com.wb.baselib.utils;

import com.wb.baselib.app.AppUtils;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return AppUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
