/*
 * Maps the SDK's log levels to android.util.Log priorities and back. It also decides whether a
 * native log message of a given severity passes a chosen level.
 */
package org.jaltavia.sdk.utils;

import android.util.Log;

import com.baijiayun.Logging;

import org.jaltavia.sdk.BRTCDef;

/**
 * BRTC 日志等级与 android.util.Log 优先级、WebRTC Severity 之间的转换
 */
public class LogConverter {
    /**
     * This value is one past Log.ASSERT, so it is above every Android priority and reads back as
     * BRTCLogLevelNone.
     */
    private static final int LEVEL_NONE = Log.ASSERT + 1;

    public static int convertBRTCLogLevelToInt(BRTCDef.BRTCLogLevel level) {
        switch (level) {
            case BRTCLogLevelVerbose:
                return Log.VERBOSE;
            case BRTCLogLevelDebug:
                return Log.DEBUG;
            case BRTCLogLevelInfo:
                return Log.INFO;
            case BRTCLogLevelWarn:
                return Log.WARN;
            case BRTCLogLevelError:
                return Log.ERROR;
            default:
                // Any other level, including None, maps to LEVEL_NONE. Switching on a null level
                // throws NullPointerException.
                return LEVEL_NONE;
        }
    }

    public static BRTCDef.BRTCLogLevel convertIntToBRTCLogLevel(int level) {
        // Any value at or below VERBOSE, such as 0 or a negative number, reads as Verbose.
        // Log.ASSERT, LEVEL_NONE and any other value without an exact match read as None.
        if (level <= Log.VERBOSE) return BRTCDef.BRTCLogLevel.BRTCLogLevelVerbose;
        if (level == Log.DEBUG) return BRTCDef.BRTCLogLevel.BRTCLogLevelDebug;
        if (level == Log.INFO) return BRTCDef.BRTCLogLevel.BRTCLogLevelInfo;
        if (level == Log.WARN) return BRTCDef.BRTCLogLevel.BRTCLogLevelWarn;
        if (level == Log.ERROR) return BRTCDef.BRTCLogLevel.BRTCLogLevelError;
        return BRTCDef.BRTCLogLevel.BRTCLogLevelNone;
    }

    /** True when a native message of this severity passes the level. */
    public static boolean compareLogLevel(BRTCDef.BRTCLogLevel level, Logging.Severity severity) {
        switch (level) {
            case BRTCLogLevelVerbose:
            case BRTCLogLevelDebug:
                // At Verbose and Debug every severity passes.
                return true;
            case BRTCLogLevelInfo:
                // The check compares enum ordinals, so it relies on Severity being declared from
                // least to most severe. At Info, a message of LS_INFO or above passes.
                return severity.ordinal() >= Logging.Severity.LS_INFO.ordinal();
            case BRTCLogLevelWarn:
                return severity.ordinal() >= Logging.Severity.LS_WARNING.ordinal();
            case BRTCLogLevelError:
                return severity.ordinal() >= Logging.Severity.LS_ERROR.ordinal();
            default:
                return false;
        }
    }
}
