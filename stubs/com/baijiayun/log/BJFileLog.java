// Stand-in for the vendor's file logger (com.baijiayun.log.BJFileLog): writes to the Android log.
package com.baijiayun.log;

import android.util.Log;

public class BJFileLog {
    public static void d(Class<?> clazz, String msg) {
        Log.d(clazz.getSimpleName(), String.valueOf(msg));
    }
}
