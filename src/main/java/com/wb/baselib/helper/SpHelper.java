/*
 * Reads and writes the eye-protection on/off flag in the "common" shared preferences file; it is
 * off when unset.
 */
package com.wb.baselib.helper;

import android.content.Context;

import com.wb.baselib.utils.SharedPrefsUtil;

public class SpHelper {
    public static boolean isOpenProtectEyes(Context context) {
        return SharedPrefsUtil.getValue(context, "common", "protectEyes", false);
    }
    public static void setProtectEyes(Context context, boolean flag) {
         SharedPrefsUtil.putValue(context, "common", "protectEyes", flag);
    }
}
