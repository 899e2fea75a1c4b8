// Stand-in for the vendor's logger (com.nj.baijiayun.logger, not served): writes to android.util.Log.
package com.nj.baijiayun.logger.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
