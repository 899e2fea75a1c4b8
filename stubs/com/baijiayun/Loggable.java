// Stand-in for the WebRTC fork's Loggable: a sink for log messages.
package com.baijiayun;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
