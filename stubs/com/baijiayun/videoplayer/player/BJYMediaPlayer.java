// Stand-in for the vendor's media player (BJYMediaPlayer over its native decoder). It decodes nothing: it
// reads a YUV4MPEG2 (.y4m) file's header and frame count for the video's size and duration, keeps position
// and state over (looper) time at the chosen speed, and reports the player events and listeners the
// playback code uses: -99001 init, -99018 prepare, -99004 first play, -99006 play, -99005 pause,
// -99013 seek start, -99011 seek end, -99053 speed, -99016 complete, -99007 stop.
package com.baijiayun.videoplayer.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.baijiayun.player.IDisplayCallback;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BJYMediaPlayer implements IPlayer, IBJYVideoPlayer {

    public interface OnPlayerEventListener {
        void onPlayerEvent(int event, Bundle param);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private OnPlayerEventListener eventListener;
    private IDisplayCallback displayCallback;
    private TextureView display;
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private int durationMs;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    private long positionMs;
    private long startedAt;
    private boolean played;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int position = getCurrentPosition();
            if (durationMs > 0 && position >= durationMs) {
                positionMs = durationMs;
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
                notifyTime();
                event(-99016, new Bundle());
                return;
            }
            notifyTime();
            handler.postDelayed(this, 1000);
        }
    };

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        eventListener = listener;
    }

    public void setDisplayCallback(IDisplayCallback callback) {
        displayCallback = callback;
    }

    @Override
    public void setDisplayForBJYMediaPlayer(TextureView textureView) {
        display = textureView;
    }

    public void setDataSource(String path) throws IOException {
        File file = new File(path.startsWith("file:") ? path.substring(5) : path);
        try (InputStream in = new FileInputStream(file)) {
            StringBuilder header = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') header.append((char) c);
            if (!header.toString().startsWith("YUV4MPEG2")) throw new IOException("not a y4m video: " + path);
            float fps = 25;
            for (String token : header.toString().split(" ")) {
                if (token.startsWith("W")) videoWidth = Integer.parseInt(token.substring(1));
                if (token.startsWith("H")) videoHeight = Integer.parseInt(token.substring(1));
                if (token.startsWith("F")) {
                    String[] f = token.substring(1).split(":");
                    fps = Float.parseFloat(f[0]) / Float.parseFloat(f[1]);
                }
            }
            long frameBytes = "FRAME\n".getBytes(StandardCharsets.US_ASCII).length + videoWidth * videoHeight * 3L / 2;
            long frames = (file.length() - header.length() - 1) / frameBytes;
            durationMs = Math.round(frames * 1000 / fps);
        }
        setStatus(PlayerStatus.STATE_INITIALIZED);
        Bundle init = new Bundle();
        init.putString("string_data", "uuid=" + UUID.randomUUID());
        event(-99001, init);
    }

    public void prepare() {
        event(-99018, new Bundle());
        setStatus(PlayerStatus.STATE_PREPARED);
    }

    public void play() {
        if (status == PlayerStatus.STATE_STARTED || status == PlayerStatus.STATE_IDLE || status == PlayerStatus.STATE_ERROR) return;
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) positionMs = 0;
        startedAt = SystemClock.uptimeMillis();
        setStatus(PlayerStatus.STATE_STARTED);
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg2", (int) positionMs);
        event(played ? -99006 : -99004, bundle);
        played = true;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (status != PlayerStatus.STATE_STARTED) return;
        positionMs = getCurrentPosition();
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_PAUSED);
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg1", (int) positionMs);
        event(-99005, bundle);
    }

    public void seek(int ms) {
        int old = getCurrentPosition();
        event(-99013, new Bundle());
        positionMs = Math.max(0, durationMs > 0 ? Math.min(ms, durationMs) : ms);
        startedAt = SystemClock.uptimeMillis();
        event(-99011, new Bundle());
        for (OnSeekCompleteListener l : new ArrayList<>(seekListeners)) l.onSeekComplete(old / 1000, (int) (positionMs / 1000));
        notifyTime();
    }

    public void setPlayRate(float rate) {
        positionMs = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        speed = rate;
        Bundle bundle = new Bundle();
        bundle.putFloat("float_data", rate);
        event(-99053, bundle);
    }

    public void stop() {
        positionMs = getCurrentPosition();
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_STOPPED);
        event(-99007, new Bundle());
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        statusListeners.clear();
        seekListeners.clear();
        timeListeners.clear();
        eventListener = null;
        displayCallback = null;
        display = null;
    }

    @Override
    public int getCurrentPosition() {
        if (status != PlayerStatus.STATE_STARTED) return (int) positionMs;
        long now = positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return (int) (durationMs > 0 ? Math.min(now, durationMs) : now);
    }

    public int getDuration() {
        return durationMs;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public PlayerStatus getPlayerStatus() {
        return status;
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListeners.add(listener);
    }

    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.add(listener);
    }

    private void setStatus(PlayerStatus newStatus) {
        status = newStatus;
        for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(newStatus);
    }

    private void notifyTime() {
        int position = getCurrentPosition();
        int progress = durationMs > 0 ? (int) (position * 100L / durationMs) : 0;
        for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange(position / 1000, progress);
    }

    private void event(int code, Bundle bundle) {
        if (eventListener != null) eventListener.onPlayerEvent(code, bundle);
    }
}
