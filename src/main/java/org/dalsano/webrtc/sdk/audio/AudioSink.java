/*
 * Callback that receives an audio buffer together with its format, sample rate and channel count.
 */
package org.dalsano.webrtc.sdk.audio;

import com.baijiayun.CalledByNative;

import java.nio.ByteBuffer;

public interface AudioSink {
    @CalledByNative
    void onData(ByteBuffer buffer, int bitsPerSample, int sampleRate, int numberOfChannels, int audioFormat);
}
