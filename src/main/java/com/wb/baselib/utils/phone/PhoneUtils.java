/*
 * Stateless helpers for mobile-number checks, the device's ANDROID_ID and dp-to-pixel rounding.
 */
package com.wb.baselib.utils.phone;

import android.content.Context;
import android.provider.Settings;

/**
 * 手机号校验、设备号、dp 转 px
 */
public class PhoneUtils {

    public static PhoneUtils newInstance() {
        return new PhoneUtils();
    }

    /**
     * 1 开头的 11 位手机号
     */
    public boolean isMobileNO(String mobile) {
        // matches() needs the whole string: "13812345678" passes, "12812345678" fails on its
        // second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 设备标识 (ANDROID_ID; 应用无法读取 IMEI)
     */
    public String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null; an absent id becomes an empty string.
        return id == null ? "" : id;
    }

    public int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
