/*
 * Wraps the system AudioManager to switch the speakerphone, set the audio mode, and read or set
 * the volume on a 0-100 scale.
 */
package org.jaltavia.sdk.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 扬声器/听筒与音量控制，音量以 0-100 表示
 */
public class AudioModeManger {
    private final AudioManager audioManager;

    public AudioModeManger(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setSpeakerPhoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    /** AudioManager.MODE_NORMAL (0) or MODE_IN_COMMUNICATION (3) */
    public void setSystemVoiceMode(int mode) {
        audioManager.setMode(mode);
    }

    /**
     * The speakerphone uses the music stream and the earpiece uses the voice-call stream, so
     * volume reads and writes follow the current route.
     */
    private static int stream(boolean speakerOn) {
        return speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    public int getSpeakerVolume(boolean speakerOn) {
        int max = audioManager.getStreamMaxVolume(stream(speakerOn));
        // Scales the stream index to a percentage with integer division, so 7 of a maximum of 15
        // gives 700 / 15 = 46. A maximum of zero returns 0 instead of dividing by zero.
        return max == 0 ? 0 : audioManager.getStreamVolume(stream(speakerOn)) * 100 / max;
    }

    public void setSpeakerVolume(int volume) {
        int stream = stream(audioManager.isSpeakerphoneOn());
        int max = audioManager.getStreamMaxVolume(stream);
        // Clamps the input to 0-100 and then scales it to the stream's index range, so 50 on a
        // maximum of 15 gives 750 / 100 = 7. Flags of 0 mean no system volume UI is shown.
        audioManager.setStreamVolume(stream, Math.max(0, Math.min(100, volume)) * max / 100, 0);
    }
}
