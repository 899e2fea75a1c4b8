// Stand-in for the WebRTC fork's CallSessionFileRotatingLogSink (native file logger): no file.
package com.baijiayun;

public class CallSessionFileRotatingLogSink {
    public CallSessionFileRotatingLogSink(String dirPath, int maxFileSize, Logging.Severity severity) {
    }

    public void dispose() {
    }
}
