/*
 * Tracks the state of one audio/video stream, identified by a user id and a stream id that are
 * fixed at construction. Both mute flags start true, so a new stream counts as muted until set
 * otherwise, while living and the two has flags start false. Every flag has a plain setter, with
 * no check against the other flags.
 */
package org.jaltavia.sdk.model.output;

/**
 * 一路音视频流的状态
 */
public class BRTCStream {
    private final String userId;
    private final String streamId;
    private boolean hasAudio;
    private boolean hasVideo;
    private boolean muteAudio = true;
    private boolean muteVideo = true;
    private boolean living;

    public BRTCStream(String userId, String streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }
}
