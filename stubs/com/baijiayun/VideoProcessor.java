// Stand-in for the WebRTC fork's VideoProcessor (a CapturerObserver that may crop/scale frames).
package com.baijiayun;

public interface VideoProcessor {
    class FrameAdaptationParameters {
        public final int cropX;
        public final int cropY;
        public final int cropWidth;
        public final int cropHeight;
        public final int scaleWidth;
        public final int scaleHeight;
        public final long timestampNs;
        public final boolean drop;

        public FrameAdaptationParameters(int cropX, int cropY, int cropWidth, int cropHeight,
                                         int scaleWidth, int scaleHeight, long timestampNs, boolean drop) {
            this.cropX = cropX;
            this.cropY = cropY;
            this.cropWidth = cropWidth;
            this.cropHeight = cropHeight;
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            this.timestampNs = timestampNs;
            this.drop = drop;
        }
    }

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);

    default void onFrameCaptured(VideoFrame frame, FrameAdaptationParameters parameters) {
        VideoFrame adapted = applyFrameAdaptationParameters(frame, parameters);
        if (adapted != null) {
            onFrameCaptured(adapted);
            adapted.release();
        }
    }

    void setSink(VideoSink sink);

    /** A new frame reference with the parameters' timestamp, or null when the frame is dropped.
     *  Cropping and scaling are not done here (no pixel work in the stand-in). */
    static VideoFrame applyFrameAdaptationParameters(VideoFrame frame, FrameAdaptationParameters parameters) {
        if (parameters.drop) {
            return null;
        }
        return new VideoFrame(frame.getBuffer(), frame.getRotation(), parameters.timestampNs);
    }
}
