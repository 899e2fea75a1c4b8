package com.baijiayun.liveuibase.utils

import android.content.Context
import android.util.TypedValue

object ThemeDataUtil {
    /** The colour the context's theme gives the attribute; 0 when there is no context or the theme lacks it. */
    @JvmStatic
    fun getColorFromThemeConfigByAttrId(context: Context?, attrId: Int): Int {
        val value = TypedValue()
        return if (context?.theme?.resolveAttribute(attrId, value, true) == true) value.data else 0
    }
}
