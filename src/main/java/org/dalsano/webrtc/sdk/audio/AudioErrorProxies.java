/*
 * Forwards audio capture and playback errors from the JavaAudioDeviceModule to callbacks that can
 * be replaced at any time. One instance can be handed to the module once, while the real targets
 * are set, swapped or cleared later through the setters. Record events go to the record callback
 * and playback events to the track callback. Every forwarding method checks its target for null
 * and drops the event when none is set.
 */
package org.dalsano.webrtc.sdk.audio;

import com.baijiayun.audio.JavaAudioDeviceModule;

public class AudioErrorProxies
        implements JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {
    /**
     * Null until set; setting null again stops forwarding without touching the audio module.
     */
    private JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback = null;
    private JavaAudioDeviceModule.AudioTrackErrorCallback trackErrorCallback = null;

    public void setRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        recordErrorCallback = callback;
    }
    public void setTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
        trackErrorCallback = callback;
    }

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }
    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
                                              String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }
    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        if (recordErrorCallback != null) {
            recordErrorCallback.onWebRtcAudioRecordError(errorMessage);
        }
    }
    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackInitError(errorMessage);
        }
    }
    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackStartError(errorCode, errorMessage);
        }
    }
    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackError(errorMessage);
        }
    }
    /**
     * Forwarded through the track callback like the errors above.
     */
    @Override
    public void onWebRtcAudioTrackRun() {
        if (trackErrorCallback != null) {
            trackErrorCallback.onWebRtcAudioTrackRun();
        }
    }
}
