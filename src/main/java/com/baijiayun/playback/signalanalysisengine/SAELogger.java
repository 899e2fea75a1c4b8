/*
 * Writes debug messages through BJLog, all under one fixed tag.
 */
package com.baijiayun.playback.signalanalysisengine;

import com.baijiayun.videoplayer.log.BJLog;

public class SAELogger {
    private static final String TAG = "SAEngine";

    public static void log(String msg) {
        BJLog.d(TAG, msg);
    }
}
