/*
 * One stage of a frame-processing chain. It transforms a frame and follows processor and capturer
 * lifecycle events.
 */
package org.dalsano.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface VloudVideoProcessor {
    VideoFrame ProcessorVideoFrame(VideoFrame videoFrame);
    void start();
    void stop();
    void onCapturerStarted(boolean b);
    void onCapturerStopped();
}
