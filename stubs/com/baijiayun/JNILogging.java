// Stand-in for the WebRTC fork's JNILogging: hands native log lines to a Loggable.
package com.baijiayun;

public class JNILogging {
    private final Loggable loggable;

    public JNILogging(Loggable loggable) {
        this.loggable = loggable;
    }

    public void logToInjectable(String message, Integer severity, String tag) {
        loggable.onLogMessage(message, Logging.Severity.values()[severity], tag);
    }
}
