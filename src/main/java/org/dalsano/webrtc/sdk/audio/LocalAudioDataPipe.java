/*
 * Fans recorded microphone samples out to registered AudioSinks on one dedicated HandlerThread.
 * addSink, removeSink and each sample batch are all posted to that thread's handler, so the sink
 * list is only touched there and needs no locking. Because the posts run in order, a sink added
 * after a batch was posted still gets that batch.
 */
package org.dalsano.webrtc.sdk.audio;

import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.audio.JavaAudioDeviceModule;

import java.nio.ByteBuffer;
import java.util.LinkedList;

public class LocalAudioDataPipe implements JavaAudioDeviceModule.SamplesReadyCallback {
    private final Handler handler;

    private final LinkedList<AudioSink> sinks;

    public LocalAudioDataPipe() {
        HandlerThread thread = new HandlerThread("LocalAudioDataPipe");
        thread.start();
        handler = new Handler(thread.getLooper());
        sinks = new LinkedList<>();
    }

    public void addSink(AudioSink sink) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sinks.add(sink);
            }
        });
    }

    public void removeSink(AudioSink sink) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                sinks.remove(sink);
            }
        });
    }

    @Override
    public void onWebRtcAudioRecordSamplesReady(final JavaAudioDeviceModule.AudioSamples samples) {
        // Copies the recorded samples into a direct buffer and hands them to every sink on the pipe thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the copy when nobody is listening.
                if (sinks.size() == 0) {
                    return;
                }
                // A new direct buffer is allocated for each batch and the same instance is passed
                // to every sink in turn.
                ByteBuffer buffer = ByteBuffer.allocateDirect(samples.getData().length);
                buffer.put(samples.getData());
                buffer.flip();
                for ( AudioSink e : sinks) {
                    // Bits per sample is always passed as 16 rather than taken from the samples.
                    e.onData(buffer, 16, samples.getSampleRate(), samples.getChannelCount(), samples.getAudioFormat());
                }
            }
        });

    }
}
