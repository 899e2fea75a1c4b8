/*
 * Asks NotificationManagerCompat for the current notification setting on every call. Nothing is
 * cached, so a setting the user changes is seen on the next call.
 */
package com.soldetec.www.module_main.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationsUtils {

    /** 本应用的通知是否允许显示 */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
