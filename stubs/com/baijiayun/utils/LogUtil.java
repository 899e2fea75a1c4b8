// Stand-in for the vendor's LogUtil: leveled logging to android.util.Log (no log files).
package com.baijiayun.utils;

import android.util.Log;

public class LogUtil {
    private static int currentLevel = Log.VERBOSE;
    private static String logDirPath;

    public static void setCurrentLevel(int level) { currentLevel = level; }
    public static void setLogDirPath(String path) { logDirPath = path; }

    public static void v(String tag, String msg) { if (currentLevel <= Log.VERBOSE) Log.v(tag, msg); }
    public static void d(String tag, String msg) { if (currentLevel <= Log.DEBUG) Log.d(tag, msg); }
    public static void i(String tag, String msg) { if (currentLevel <= Log.INFO) Log.i(tag, msg); }
    public static void w(String tag, String msg) { if (currentLevel <= Log.WARN) Log.w(tag, msg); }
    public static void e(String tag, String msg) { if (currentLevel <= Log.ERROR) Log.e(tag, msg); }
}
