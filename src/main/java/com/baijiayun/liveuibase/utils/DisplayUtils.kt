package com.baijiayun.liveuibase.utils

import android.content.Context

object DisplayUtils {
    /** A screen at least 600dp wide on its short side. */
    @JvmStatic
    fun isPad(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getScreenHeightPixels(context: Context) = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dip2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
