/*
 * Carries one snapshot of call statistics: session-wide counters first, then one
 * BRTCLocalStatistics per local stream and one BRTCRemoteStatistics per remote stream. All fields
 * are public and start at zero or null, so both lists stay null until something fills them.
 */
package org.jaltavia.sdk.model.output;

import java.util.List;

/**
 * 统计数据
 */
public class BRTCStatistics {
    public int appCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
    public long sendBytes;
    public long receiveBytes;
    public List<BRTCLocalStatistics> localArray;
    public List<BRTCRemoteStatistics> remoteArray;

    public static class BRTCLocalStatistics {
        public int audioBitrate;
        public int videoBitrate;
        public int audioSampleRate;
        public int frameRate;
        public int width;
        public int height;
        public int streamType;
    }

    public static class BRTCRemoteStatistics {
        public String userId;
        public int finalLoss;
        public int audioBitrate;
        public int videoBitrate;
        public int audioSampleRate;
        public int frameRate;
        public int width;
        public int height;
        public int jitterBufferDelay;
        public int streamType;
    }
}
