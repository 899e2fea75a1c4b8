package org.jaltavia.sdk.utils;

import java.nio.ShortBuffer;

/**
 * 由 16 位 PCM 计算音量（0-100，每个周期取峰值）
 */
public class VolumeUtil {
    public static class VolumeState {
        /** 上个周期的音量 */
        public int currentLevel;
        /** 本周期已计算的次数，到 resultLimit 归 0，此时上报 */
        public int count;
        public int resultLimit;
        private int periodPeak;
    }

    /** Reads the first channel of the interleaved samples; the period closes every resultLimit calls. */
    public static VolumeState ComputeLevel(ShortBuffer pcm, int channels, VolumeState state) {
        if (state == null) {
            state = new VolumeState();
        }
        int peak = 0;
        for (int i = pcm.position(); i < pcm.limit(); i += Math.max(1, channels)) {
            peak = Math.max(peak, Math.abs((int) pcm.get(i)));
        }
        int level = Math.min(100, peak * 100 / Short.MAX_VALUE);
        state.periodPeak = Math.max(state.periodPeak, level);
        state.count = state.resultLimit > 0 ? (state.count + 1) % state.resultLimit : 0;
        if (state.count == 0) {
            state.currentLevel = state.periodPeak;
            state.periodPeak = 0;
        }
        return state;
    }
}
