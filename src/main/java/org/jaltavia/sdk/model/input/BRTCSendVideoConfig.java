/*
 * Holds the video send settings as public, mutable fields, defaulting to 640x360 at 15 fps, 400
 * kbps and H264. The frame rate is stored as a plain int, so FRAME_RATE only supplies presets
 * through getValue, and any other int can still be assigned.
 */
package org.jaltavia.sdk.model.input;

/**
 * 视频编码配置
 */
public class BRTCSendVideoConfig {
    public enum VideoCodec {
        H264, VP8, VP9
    }

    public enum FRAME_RATE {
        FRAME_RATE_FPS_1(1),
        FRAME_RATE_FPS_7(7),
        FRAME_RATE_FPS_10(10),
        FRAME_RATE_FPS_15(15),
        FRAME_RATE_FPS_24(24),
        FRAME_RATE_FPS_30(30);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Resolution {
        public int width;
        public int height;

        public Resolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public Resolution resolution = new Resolution(640, 360);
    public int frameRate = FRAME_RATE.FRAME_RATE_FPS_15.getValue();
    /** kbps */
    public int bitrate = 400;
    public VideoCodec codec = VideoCodec.H264;
}
