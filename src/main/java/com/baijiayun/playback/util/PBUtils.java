/*
 * Builds the user-agent string from the SDK name and version, the Android release and the device
 * model, plus the app's package name when a context is given.
 */
package com.baijiayun.playback.util;

import android.content.Context;
import android.os.Build;

public class PBUtils {
    public static String getUAString(Context context) {
        return "BJYPlayback/2.6.10 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + (context == null ? "" : context.getPackageName());
    }
}
