// Stand-in for the WebRTC fork's Logging: Java-side log routing to android.util.Log or an injected
// Loggable.
package com.baijiayun;

import android.util.Log;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    private static Loggable loggable;
    private static Severity loggableSeverity = Severity.LS_NONE;
    private static Severity debugSeverity = Severity.LS_NONE;

    public static synchronized void enableLogToDebugOutput(Severity severity) {
        debugSeverity = severity;
    }

    /**
     * A no-op here; WebRTC calls native code.
     */
    public static void enableLogTimeStamps() {
    }

    public static void enableLogThreads() {
    }

    public static synchronized void injectLoggable(Loggable injected, Severity severity) {
        loggable = injected;
        loggableSeverity = severity;
    }

    public static synchronized void deleteInjectedLoggable() {
        loggable = null;
    }

    public static synchronized void log(Severity severity, String tag, String message) {
        // Below the Loggable's level, messages fall to android.util.Log here; WebRTC drops them.
        if (loggable != null && severity.ordinal() >= loggableSeverity.ordinal()) {
            loggable.onLogMessage(message, severity, tag);
        } else if (severity.ordinal() >= debugSeverity.ordinal() && severity != Severity.LS_NONE) {
            Log.println(severity == Severity.LS_ERROR ? Log.ERROR : severity == Severity.LS_WARNING ? Log.WARN : Log.INFO, tag, message);
        }
    }
}
