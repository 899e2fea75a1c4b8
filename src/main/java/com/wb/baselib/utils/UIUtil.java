/*
 * Converts dp to pixels by display density, rounded to nearest integer.
 */
package com.wb.baselib.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class UIUtil {

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
