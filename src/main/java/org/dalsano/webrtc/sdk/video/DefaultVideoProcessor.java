/*
 * Runs each captured frame through an ordered chain of VloudVideoProcessor stages, applies the
 * capturer's adaptation parameters, and hands the result to the one sink set through setSink.
 * Capturer start and stop events go to every stage in the order the stages were added. A frame
 * that the chain produces is released here once it has been delivered. The incoming frame is left
 * to the caller.
 */
package org.dalsano.webrtc.sdk.video;

import androidx.annotation.Nullable;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoProcessor;
import com.baijiayun.VideoSink;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultVideoProcessor implements VideoProcessor {
    /**
     * Stages run in the order they were added, and each stage's returned frame becomes the input
     * of the next stage.
     */
    private List<VloudVideoProcessor> mProcessors = new CopyOnWriteArrayList<>();
    private VideoSink srcSink;

    public void addProcessor(VloudVideoProcessor processor) {
        mProcessors.add(processor);
    }

    public void removeProcessor(VloudVideoProcessor processor) {
        mProcessors.remove(processor);
    }

    public void clearProcessor() {
        mProcessors.clear();
    }

    @Override
    public void setSink(@Nullable VideoSink videoSink) {
        srcSink = videoSink;
    }

    @Override
    public void onCapturerStarted(boolean b) {
        for (VloudVideoProcessor processor : mProcessors) {
            processor.onCapturerStarted(b);
        }
    }

    @Override
    public void onCapturerStopped() {
        for (VloudVideoProcessor processor : mProcessors) {
            processor.onCapturerStopped();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame, FrameAdaptationParameters frameAdaptationParameters) {
        // Kept so the end of the method can tell whether the chain swapped in a new frame that
        // must be released here.
        VideoFrame initialFrame = videoFrame;
        for (VloudVideoProcessor processor : mProcessors) {
            VideoFrame nextFrame = processor.ProcessorVideoFrame(videoFrame);
            if (videoFrame != initialFrame && nextFrame != videoFrame) {
                videoFrame.release();
            }
            videoFrame = nextFrame;
        }

        // A null result means the adaptation parameters drop this frame, so nothing reaches the
        // sink.
        VideoFrame adaptedFrame = VideoProcessor.applyFrameAdaptationParameters(videoFrame, frameAdaptationParameters);
        if (adaptedFrame != null) {
            onFrameCaptured(adaptedFrame);
            // Released right after delivery because the adapted frame is a new reference created
            // by applyFrameAdaptationParameters.
            adaptedFrame.release();
        }

        // Release the intermediate frame produced by the processor chain
        if (videoFrame != initialFrame) {
            videoFrame.release();
        }
    }

    @Override
    public void onFrameCaptured(VideoFrame videoFrame) {
        // Read once into a local so that a concurrent setSink(null) cannot clear it between the
        // null check and the call.
        VideoSink sink = srcSink;
        if (sink != null) {
            sink.onFrame(videoFrame);
        }
    }
}
