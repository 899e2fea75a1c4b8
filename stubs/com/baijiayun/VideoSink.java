// Stand-in for the WebRTC fork's VideoSink: a consumer of video frames.
package com.baijiayun;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
