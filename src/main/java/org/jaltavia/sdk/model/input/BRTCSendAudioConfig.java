/*
 * Holds the audio send settings as public, mutable fields with defaults: echo cancellation, noise
 * suppression and high-pass filter on, 32 kbps and Opus; toString prints every field on one line.
 */
package org.jaltavia.sdk.model.input;

/**
 * 音频编码配置
 */
public class BRTCSendAudioConfig {
    public enum AudioCodec {
        OPUS, ISAC, PCMU
    }

    public boolean enableAec = true;
    public boolean enableNs = true;
    public boolean enableHighpassFilter = true;
    /** kbps */
    public int bitrate = 32;
    public AudioCodec codec = AudioCodec.OPUS;

    @Override
    public String toString() {
        return "BRTCSendAudioConfig{aec:" + enableAec + ", ns:" + enableNs + ", highpass:" + enableHighpassFilter
                + ", bitrate:" + bitrate + ", codec:" + codec + "}";
    }
}
