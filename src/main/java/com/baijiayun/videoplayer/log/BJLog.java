/*
 * Thin wrappers over Android's debug and error logging that default the tag to BJLog;
 * String.valueOf logs a null message as the text null.
 */
package com.baijiayun.videoplayer.log;

import android.util.Log;

public class BJLog {
    private static final String TAG = "BJLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
