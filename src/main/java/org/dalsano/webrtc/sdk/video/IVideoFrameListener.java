/*
 * Hook for app-side handling of raw capture frames. It may replace each frame, and it is told when
 * capture starts and stops so it can set up or free its own state.
 */
package org.dalsano.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface IVideoFrameListener {
    /**
     * 在原始视频帧回调处处理数据
     *
     * @param videoFrame 原始视频帧的数据
     * @return 返回处理后的视频帧数据
     */
    VideoFrame onProcessVideoFrame(VideoFrame videoFrame);


    /**
     * 初始化视频处理参数
     */
    void onCapturerStarted(boolean isTextureFrame);


    /**
     * 释放视频处理参数
     */
    void onCapturerStopped();
}
