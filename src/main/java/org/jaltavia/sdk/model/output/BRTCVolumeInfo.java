/*
 * Pairs a user id with that user's volume level for volume callbacks.
 */
package org.jaltavia.sdk.model.output;

/**
 * 音频音量大小回调
 */
public class BRTCVolumeInfo {

    /**
     * 用户 ID
     */
    public String userId;
    /**
     * 用户音量
     */
    public int volume;

    public BRTCVolumeInfo(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }
}
