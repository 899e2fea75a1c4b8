/*
 * Static helpers that read and write int, boolean and String values in a private SharedPreferences
 * file chosen by name; each call opens the file by that name.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写: 文件名 + 键
 */
public class SharedPrefsUtil {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String name, String key, int value) {
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    public static void putValue(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static int getValue(Context context, String name, String key, int defValue) {
        // Reading a key stored with another type throws ClassCastException instead of returning
        // the default.
        return prefs(context, name).getInt(key, defValue);
    }

    public static boolean getValue(Context context, String name, String key, boolean defValue) {
        return prefs(context, name).getBoolean(key, defValue);
    }

    public static String getValue(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static void clearName(Context context, String name) {
        // Removes every key in the named file.
        prefs(context, name).edit().clear().apply();
    }
}
