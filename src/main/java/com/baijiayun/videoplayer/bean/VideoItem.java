package com.baijiayun.videoplayer.bean;

public class VideoItem {
    public VideoInfo videoInfo = new VideoInfo();
    /**
     * In seconds.
     */
    public int duration;
    public long videoId;
    public String guid;
    /**
     * Seconds between two "normal" statistics reports.
     */
    public int reportInterval = 120;

    public static class VideoInfo {
        public long partnerId;
    }
}
