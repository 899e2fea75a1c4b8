// Stand-in for the WebRTC fork's VideoCapturer (the type a stream captures from).
package com.baijiayun;

public interface VideoCapturer {
    void stopCapture() throws InterruptedException;
}
