/*
 * Starts activities with optional string or int extras, given either as parallel key and value
 * arrays or as {key, value} pairs; one variant also finishes the current activity.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 带参数打开页面
 */
public class ToActivityUtil {

    public static ToActivityUtil newInsance() {
        return new ToActivityUtil();
    }

    public void toNextActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void toNextActivity(Context context, Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(context, cls);
        // The loop follows keys, so values must be at least as long or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        context.startActivity(intent);
    }

    public void toNextActivity(Context context, Class<?> cls, String[] keys, int[] values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        context.startActivity(intent);
    }

    /**
     * 参数为 {键, 值} 对
     */
    public void toNextActivity(Context context, Class<?> cls, String[][] keyValues) {
        Intent intent = new Intent(context, cls);
        for (String[] pair : keyValues) {
            // The first element of each pair is the key and the second the value; any further
            // elements are ignored.
            intent.putExtra(pair[0], pair[1]);
        }
        context.startActivity(intent);
    }

    public void toNextActivityAndFinish(Activity activity, Class<?> cls, String[] keys, Integer[] values) {
        Intent intent = new Intent(activity, cls);
        for (int i = 0; i < keys.length; i++) {
            // Values are unboxed, so a null element throws NullPointerException.
            intent.putExtra(keys[i], values[i].intValue());
        }
        activity.startActivity(intent);
        // finish runs right after startActivity, so the current page leaves the back stack.
        activity.finish();
    }
}
