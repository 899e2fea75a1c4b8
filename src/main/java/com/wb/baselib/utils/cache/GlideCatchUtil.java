/*
 * Reports the total byte size of the "basel_catch" folder under the app cache directory as a short
 * readable string.
 */
package com.wb.baselib.utils.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 图片磁盘缓存 (GlideConfiguration 的 "basel_catch" 目录) 的大小
 */
public class GlideCatchUtil {
    private final Context mContext;

    private GlideCatchUtil(Context context) {
        // Keeps the application context so a passed-in activity is not held.
        mContext = context.getApplicationContext();
    }

    public static GlideCatchUtil getInstance(Context context) {
        return new GlideCatchUtil(context);
    }

    public String getCacheSize() {
        long size = size(new File(mContext.getCacheDir(), "basel_catch"));
        // Units step by 1024: 1536 bytes gives "1.50KB", and an empty or missing folder gives
        // "0B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or a missing or unreadable path, so only real files
        // add their length.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
