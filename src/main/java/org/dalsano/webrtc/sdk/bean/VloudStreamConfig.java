/*
 * Holds the settings for publishing one media stream, and native code reads them through the
 * getters and enum factories marked CalledByNative. Callers fill a Builder. Its getConfig sorts
 * the video layers by pixel area, derives the total video bandwidth and passes everything to the
 * private constructor, with the video level set to NONE. After construction, the plain setters can
 * still change most fields. The codec setters normalise their input to a few upper-case names, but
 * the constructor stores whatever codec strings the Builder held. The three nested enums turn
 * native integer indices back into constants, and two of them fall back to a default when the
 * index is out of range.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VloudStreamConfig {

    /**
     * Log tag that getConfig uses when it logs the builder state.
     */
    private static final String TAG = "VloudStreamConfig";
    public final static String AUDIO_ECHO_CANCELLATION = "echo_cancellation";
    public final static String AUDIO_AUTO_GAIN_CONTROL = "auto_gain_control";
    public final static String AUDIO_NOISE_SUPPRESSION = "noise_suppression";
    public final static String AUDIO_HIGHPASS_FILTER = "highpass_filter";
    public final static String AUDIO_STEREO_SWAPPING = "stereo_swapping";
    public final static String AUDIO_TYPING_DETECTION = "typing_detection";

    public final static String AUDIO_AUDIO_NETWORK_ADAPTOR = "audio_network_adaptor";
    public final static String AUDIO_EXTENDED_FILTER_AEC = "extended_filter_aec";
    public final static String AUDIO_DELAY_AGNOSTIC_AEC = "delay_agnostic_aec";
    public final static String AUDIO_EXPERIMENTAL_AGC = "experimental_agc";
    public final static String AUDIO_EXPERIMENTAL_NS = "experimental_ns";
    public final static String AUDIO_RESIDUAL_ECHO_DETECTOR = "residual_echo_detector";

    private boolean hasVideo; //发布流时包含视频
    private boolean hasAudio; //发布流时包含音频
    private boolean videoEnable; //发布流时视频开关
    private boolean audioEnable; //发布流时音频开关
    /**
     * These "" defaults are always overwritten, because the constructor is the only way to create
     * an instance and it assigns every field.
     */
    private String audioCodec = "";
    private String videoCodec = "";
    private int audioBandWidth;
    private int videoBandWidth;
    private int fps;
    private String streamId;
    /**
     * Layers in the order the Builder sorted them, smallest area first. addVideoResolution appends
     * to this same list, and getVideoInfos hands it out without copying.
     */
    private ArrayList<VideoInfo> videoInfos;
    /**
     * Taken from the Builder's list size at build time; no method here changes it afterwards.
     */
    private int videoStreamCount;
    private VideoStreamType videoStreamType;
    private boolean audioProcessing;
    private boolean audioNack;
    private boolean audioRedundancy;
    private VideoLevel videoLevel;
    private String analysis = "";
    /**
     * Audio processing switches stored as strings, which the Builder fills with "true" or "false".
     * It is the same map object the Builder holds, not a copy.
     */
    private Map<String,String> audioProcessConfig;
    private VloudDegradationPreference degradationPreference;


    /**
     * Private, so Java callers reach it only through Builder.getConfig; the CalledByNative mark
     * lets native code create one directly with the same twenty arguments.
     */
    @CalledByNative
    private VloudStreamConfig(String streamId, boolean hasVideo, boolean hasAudio, boolean videoEnable, boolean audioEnable,
                              String audioCodec, String videoCodec, int fps, int audioBandWidth, int videoBandWidth,
                              VideoInfo[] videoInfos, int videoStreamCount, VideoStreamType videoStreamType,
                              boolean audioProcessing, boolean audioNack, boolean audioRedundancy, VideoLevel videoLevel,
                              String analysis, Map<String,String> audioProcessConfig, VloudDegradationPreference degradationPreference) {
        this.streamId = streamId;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.videoEnable = videoEnable;
        this.audioEnable = audioEnable;

        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;

        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;

        this.fps = fps;
        this.videoStreamCount = videoStreamCount;
        this.videoStreamType = videoStreamType;
        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;
        this.videoLevel = videoLevel;
        this.analysis = analysis;

        // Arrays.asList gives a fixed-size view, so the array is copied into a growable ArrayList
        // that addVideoResolution can append to. A null array would throw NullPointerException
        // here.
        this.videoInfos = new ArrayList<>(Arrays.asList(videoInfos));

        this.audioProcessConfig = audioProcessConfig;

        this.degradationPreference = degradationPreference;

    }


    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    @CalledByNative
    public boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    @CalledByNative
    public boolean getHasAudio() {
        return hasAudio;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    @CalledByNative
    public boolean getVideoEnable() {
        return videoEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    @CalledByNative
    public boolean getAudioEnable() {
        return audioEnable;
    }

    public void setAudioCodec(String audioCodec) {
        // Matches case-insensitively using the root locale, so "opus" becomes "OPUS". A null
        // argument throws NullPointerException.
        switch (audioCodec.toUpperCase(Locale.ROOT)) {
            case "OPUS":
                this.audioCodec = "OPUS";
                break;
            case "ISAC":
                this.audioCodec = "ISAC";
                break;
            case "PCMU":
                this.audioCodec = "PCMU";
                break;
            // AAC and any unrecognised name, such as "G722", are all stored as "MPEG4-GENERIC".
            case "AAC":
            case "MPEG4-GENERIC":
            default:
                this.audioCodec = "MPEG4-GENERIC";
                break;
        }
    }

    @CalledByNative
    public String getAudioCodec() {
        return audioCodec;
    }

    public void setVideoCodec(String videoCodec) {
        // Uppercases with the default locale, so "vp9" gives "VP9". Anything else, for example
        // "AV1", falls through to "H264".
        switch (videoCodec.toUpperCase()) {
            case "VP8":
                this.videoCodec = "VP8";
                break;
            case "VP9":
                this.videoCodec = "VP9";
                break;
            case "H264":
            default:
                this.videoCodec = "H264";
                break;
        }
    }

    @CalledByNative
    public String getVideoCodec() {
        return videoCodec;
    }

    public void setAudioBandWidth(int audioBandWidth) {
        this.audioBandWidth = audioBandWidth;
    }

    @CalledByNative
    public int getAudioBandWidth() {
        return audioBandWidth;
    }

    public void setVideoBandWidth(int videoBandWidth) {
        this.videoBandWidth = videoBandWidth;
    }

    @CalledByNative
    public int getVideoBandWidth() {
        return videoBandWidth;
    }

    public void addVideoResolution(VideoInfo videoInfo) {
        // Appends at the end without re-sorting and without changing videoStreamCount.
        videoInfos.add(videoInfo);
    }

    /**
     * Returns the live list, so any change the caller makes to it shows up in this config.
     */
    @CalledByNative
    public ArrayList<VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    @CalledByNative
    public String getStreamId() {
        return streamId;
    }

    @CalledByNative
    public int getFps() {
        return fps;
    }


    @CalledByNative
    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    @CalledByNative
    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    public void setAudioProcessing(boolean audioProcessing) {
        this.audioProcessing = audioProcessing;
    }

    @CalledByNative
    public boolean getAudioProcessing() {
        return audioProcessing;
    }

    public void setAudioNack(boolean audioNack) {
        this.audioNack = audioNack;
    }

    @CalledByNative
    public boolean getAudioNack() {
        return audioNack;
    }

    public void setAudioRedundancy(boolean audioRedundancy) {
        this.audioRedundancy = audioRedundancy;
    }

    @CalledByNative
    public boolean getAudioRedundancy() {
        return audioRedundancy;
    }

    public void setVideoLevel(VideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }

    @CalledByNative
    public VideoLevel getVideoLevel() {
        return videoLevel;
    }

    @CalledByNative
    public String getAnalysis() {
        return this.analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    /**
     * Private, so within Java only this class can call it; the CalledByNative mark exposes it to
     * native code as a raw Map of string values.
     */
    @CalledByNative
    private Map getAudioProcessConfig() {
        return audioProcessConfig;
    }

    public void setDegradationPreference(VloudDegradationPreference degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    @CalledByNative
    public VloudDegradationPreference getDegradationPreference() {
        return degradationPreference;
    }

    /**
     * One video layer: a resolution plus a bitrate. The Builder uses -1 as the bitrate for a layer
     * added without one. Instances have no setters, so their values never change after
     * construction.
     */
    public static class VideoInfo implements Comparable<VideoInfo> {
        private int width;
        private int height;
        private int bitrate;

        @CalledByNative("VideoInfo")
        public VideoInfo(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        @CalledByNative("VideoInfo")
        public int getWidth() {
            return width;
        }

        @CalledByNative("VideoInfo")
        public int getHeight() {
            return height;
        }

        @CalledByNative("VideoInfo")
        public int getBitrate() {
            return bitrate;
        }

        @Override
        public int compareTo(VideoInfo videoInfo) {
            // Orders by pixel area. For 1280x720 against 640x360 this gives 921600 - 230400 =
            // 691200, a positive result, so Collections.sort puts the larger layer later. Equal
            // areas, such as 640x480 and 480x640, compare as 0.
            return width * height - videoInfo.width * videoInfo.height;
        }
    }

    public enum VideoLevel {
        MAIN,
        MID,
        LOW,
        TINY,
        NONE;

        /**
         * Indexes values() directly with no range check: 0 gives MAIN, up to 4 giving NONE, and
         * any other index throws ArrayIndexOutOfBoundsException. Reordering the constants changes
         * what each native index means.
         */
        @CalledByNative("VideoLevel")
        static VideoLevel fromNativeIndex(int nativeIndex) {
            return VideoLevel.values()[nativeIndex];
        }
    }

    public enum VideoStreamType {
        SUB,
        BIG;

        @CalledByNative("VideoStreamType")
        static VideoStreamType fromNativeIndex(int nativeIndex) {
            // Only 0 (SUB) and 1 (BIG) are accepted; any other index, such as 5 or -1, yields BIG.
            if (nativeIndex == SUB.ordinal() || nativeIndex == BIG.ordinal()) {
                return VideoStreamType.values()[nativeIndex];
            } else {
                return VideoStreamType.values()[BIG.ordinal()];
            }
        }
    }

    public enum VloudDegradationPreference {
        DISABLED,
        MAINTAIN_FRAMERATE,
        MAINTAIN_RESOLUTION,
        BALANCED;
        @CalledByNative("VloudDegradationPreference")
        static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
            // Indices 0 to 3 map in declaration order; anything outside that range, such as 4 or
            // -1, yields BALANCED.
            if(nativeIndex>=DISABLED.ordinal()&&nativeIndex<=BALANCED.ordinal()){
                return VloudDegradationPreference.values()[nativeIndex];
            }else {
                return  VloudDegradationPreference.values()[BALANCED.ordinal()];
            }

        }
    }


    /**
     * Mutable collector of settings. Every setter returns the same instance for chaining, and
     * getConfig turns the current state into a VloudStreamConfig.
     */
    public static class Builder {
        private String streamId; //自定义的流名称
        private boolean hasVideo;
        private boolean hasAudio;
        private boolean videoEnable;
        private boolean audioEnable;
        private String audioCodec = "";
        private String videoCodec = "";
        private int audioBandWidth;
        private int videoBandWidth;
        /**
         * Set only by the deprecated width and height setters, and turned into a layer only inside
         * getConfig.
         */
        private int width = 0;
        private int height = 0;
        private int fps;
        private ArrayList<VideoInfo> videoInfos;
        /**
         * The BIG default is the same value that getConfig substitutes for null and that
         * VideoStreamType.fromNativeIndex returns for unknown indices.
         */
        private VideoStreamType videoStreamType = VideoStreamType.BIG;
        private boolean audioProcessing = true;
        private boolean audioNack = false;
        private boolean audioRedundancy = false;
        /**
         * Left null unless set. getConfig passes it through as is, replacing the "" default of the
         * config's own field.
         */
        private String analysis;
        private Map<String, String> audioProcessConfig;
        private VloudDegradationPreference degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;

        /**
         * Both media kinds start present and enabled. The list and map are created here, so the
         * adders and getConfig never find them null.
         */
        private Builder() {
            this.hasVideo = true;
            this.hasAudio = true;
            this.videoEnable = true;
            this.audioEnable = true;
            videoInfos = new ArrayList<>();
            audioProcessConfig = new HashMap<>();
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        public Builder setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
            return this;
        }

        public Builder setAudioEnable(boolean audioEnable) {
            this.audioEnable = audioEnable;
            return this;
        }

        public Builder setVideoEnable(boolean videoEnable) {
            this.videoEnable = videoEnable;
            return this;
        }


        public Builder setAudioCodec(String audioCodec) {
            this.audioCodec = audioCodec;
            return this;
        }

        public Builder setVideoCodec(String videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public Builder setAudioBandWidth(int audioBandWidth) {
            this.audioBandWidth = audioBandWidth;
            return this;
        }

        @Deprecated
        public Builder setVideoBandWidth(int videoBandWidth) {
            this.videoBandWidth = videoBandWidth;
            return this;
        }

        @Deprecated
        public Builder addVideoResolution(int width, int height) {
            // -1 marks the layer as having no bitrate, which makes getConfig keep the explicit
            // video bandwidth instead of summing bitrates.
            addVideoInfo(width, height, -1);
            return this;
        }

        public Builder addVideoInfo(int width, int height, int bitrate) {
            videoInfos.add(new VideoInfo(width, height, bitrate));
            return this;
        }

        @Deprecated
        public Builder setVideoWidth(int width) {
            this.width = width;
            return this;
        }

        @Deprecated
        public Builder setVideoHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }


        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setVideoStreamType(VideoStreamType videoStreamType) {
            this.videoStreamType = videoStreamType;
            return this;
        }

        public Builder setAudioProcessing(boolean audioProcessing) {
            this.audioProcessing = audioProcessing;
            return this;
        }

        public Builder setAudioNack(boolean audioNack) {
            this.audioNack = audioNack;
            return this;
        }

        public Builder setAudioRedundancy(boolean audioRedundancy) {
            this.audioRedundancy = audioRedundancy;
            return this;
        }

        public Builder setAnalysis(String analysis) {
            this.analysis = analysis;
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it: keys already present are
         * overwritten, other keys are kept, and each Boolean is stored as "true" or "false". A
         * null map or a null value throws NullPointerException.
         */
        public Builder setAudioProcessConfig(Map<String, Boolean> config) {
            for (Map.Entry<String, Boolean> entry : config.entrySet()) {
                audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        public Builder setVloudDegradationPreference(VloudDegradationPreference degradationPreference) {
            this.degradationPreference = degradationPreference;
            return this;
        }

        public VloudStreamConfig getConfig() {
            // A layer from setVideoWidth and setVideoHeight is added only when both are nonzero.
            // Both are then cleared, so a second getConfig on the same builder does not add the
            // layer twice.
            if (height != 0 && width != 0) {
                addVideoInfo(width, height, -1);
                width = 0;
                height = 0;
            }
            // Sorts the builder's own list in ascending area order via VideoInfo.compareTo, so the
            // array, the count and later toString calls all see the smallest layer first.
            Collections.sort(videoInfos);
            int videoStreamCount = videoInfos.size();
            VideoInfo[] video = new VideoInfo[videoStreamCount];
            videoInfos.toArray(video);
            // when any stream has no bitrate, the explicitly set bandwidth is kept
            boolean required = false;
            int videoBandWidth = 0;
            // The sum also counts each -1, but that total is thrown away whenever a -1 is present.
            // For example, 640x360 at 500 and 1280x720 at 1500 give 2000; if the second layer had
            // -1, the value from setVideoBandWidth would be used instead.
            for (VideoInfo info : video) {
                if (info.getBitrate() == -1) {
                    required = true;
                }
                videoBandWidth += info.getBitrate();
            }
            // With no layers at all, required stays false and the bandwidth becomes 0, overriding
            // any value from setVideoBandWidth. The result is also written back to the builder
            // field, so toString and later builds see it.
            this.videoBandWidth = required ? this.videoBandWidth : videoBandWidth;

            // setVideoStreamType accepts null, so null is replaced here with the BIG default.
            if (videoStreamType == null) {
                videoStreamType = VideoStreamType.BIG;
            }
            // Logs after sorting and bandwidth derivation, so the log shows the values actually
            // passed on.
            LogUtil.i(TAG, toString());
            // A newly built config always gets the video level NONE. The layer array is copied by
            // the constructor, so later layer additions on the builder do not affect it. The
            // audioProcessConfig map is passed by reference, however, so later
            // setAudioProcessConfig calls on this builder also change configs already built.
            return new VloudStreamConfig(streamId, hasVideo, hasAudio, videoEnable, audioEnable, audioCodec,
                    videoCodec, fps, audioBandWidth, this.videoBandWidth, video, videoStreamCount, videoStreamType,
                    audioProcessing, audioNack, audioRedundancy, VideoLevel.NONE, analysis, audioProcessConfig, degradationPreference);

        }

        @Override
        public String toString() {
            // Prints resolutions but not bitrates, and takes the stream count from the current
            // list, so its output can differ before and after getConfig adds a width and height
            // layer.
            StringBuilder s = new StringBuilder();
            s.append("streamId: ").append(streamId).append("; ").
                    append("hasVideo: ").append(hasVideo).append("; ").
                    append("hasAudio: ").append(hasAudio).append("; ").
                    append("videoEnable: ").append(videoEnable).append("; ").
                    append("audioEnable: ").append(audioEnable).append("; ").
                    append("audioCodec: ").append(audioCodec).append("; ").
                    append("videoCodec: ").append(videoCodec).append("; ").
                    append("audioBandWidth: ").append(audioBandWidth).append("; ").
                    append("videoBandWidth: ").append(videoBandWidth).append("; ").
                    append("fps: ").append(fps).append("; ");
            s.append("resolutions: ");
            for (VideoInfo info : videoInfos) {
                s.append("[");
                s.append(info.getWidth()).append("x").append(info.getHeight());
                s.append("]");
            }
            s.append("; ");
            s.append("videoStreamCount: ").append(videoInfos.size()).append("; ").
                    append("videoStreamType: ").append(videoStreamType).append("; ").
                    append("audioProcessing: ").append(audioProcessing).append("; ").
                    append("audioNack: ").append(audioNack).append("; ").
                    append("analysis: ").append(analysis).append("; ").
                    append("audioRedundancy: ").append(audioRedundancy).append("; ").
                    append("degradationPreference: ").append(degradationPreference).append("; ");
            return s.toString();
        }
    }

}
