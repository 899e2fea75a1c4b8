/*
 * Plays one cloud video with subtitles. onCreate looks up the video and subtitle urls on a
 * background thread. open then sets up the player, its render view and a SubtitleEngine bound to
 * the player, whose cue changes update the subtitle text. It wires the seek bar and play button
 * before starting playback, and onDestroy releases the subtitle engine and the player.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.cloud.PlaybackCloud;
import com.baijiayun.videoplayer.player.BJYMediaPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.BJYRenderTextureView;
import com.baijiayun.videoplayer.subtitle.Cue;
import com.baijiayun.videoplayer.subtitle.SubtitleEngine;
import com.soldetec.www.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Plays one video with its subtitle. Extras: token, videoId (long), isOffline, video_play_landscape.
 */
public class VideoPlayActivity extends Activity {
    private BJYMediaPlayer player;
    private SubtitleEngine subtitleEngine;
    private TextView statusView;
    private TextView subtitleView;
    private TextView timeView;
    private Button playButton;
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is forced only when the extra asks for it; otherwise the orientation is left
        // alone.
        if (getIntent().getBooleanExtra("video_play_landscape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_video_play);
        statusView = findViewById(R.id.vp_status);
        subtitleView = findViewById(R.id.vp_subtitle);
        timeView = findViewById(R.id.vp_time);
        playButton = findViewById(R.id.vp_play);
        seekBar = findViewById(R.id.vp_seek);

        // A missing videoId reads as 0 and is passed to the lookup unchanged.
        long videoId = getIntent().getLongExtra("videoId", 0);
        String token = getIntent().getStringExtra("token");
        new Thread(() -> {
            try {
                PlaybackCloud.Room video = PlaybackCloud.getVideo(videoId, token);
                runOnUiThread(() -> open(video.videoUrl, video.subtitleUrl));
            } catch (IOException e) {
                runOnUiThread(() -> statusView.setText(getString(R.string.pb_load_failed, e.getMessage())));
            }
        }).start();
    }

    private void open(String videoUrl, String subtitleUrl) {
        // The lookup can finish after the user has left; then nothing is built.
        if (isFinishing() || isDestroyed()) return;
        player = new BJYMediaPlayer();
        try {
            player.setDataSource(videoUrl);
        } catch (IOException e) {
            statusView.setText(getString(R.string.pb_load_failed, e.getMessage()));
            return;
        }
        BJYRenderTextureView renderView = new BJYRenderTextureView(this);
        ((FrameLayout) findViewById(R.id.vp_video_container)).addView(renderView, 0);
        renderView.bindPlayer(player);
        renderView.updateVideoSize(player.getVideoWidth(), player.getVideoHeight());

        subtitleEngine = new SubtitleEngine(player);
        subtitleEngine.addCubChangeListener(this::showCues);
        if (subtitleUrl != null) {
            Uri uri = Uri.parse(subtitleUrl);
            subtitleEngine.setSubtitlePath("file".equals(uri.getScheme()) ? uri.getPath() : subtitleUrl);
        }
        player.addOnPlayingTimeChangeListener((second, progress) -> showTime());
        player.addOnPlayerStatusChangeListener(status ->
                playButton.setText(status == PlayerStatus.STATE_STARTED ? R.string.pb_pause : R.string.pb_play));
        player.prepare();
        seekBar.setMax(player.getDuration() / 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks once, when the drag ends; the bar counts seconds and the player takes
                // milliseconds.
                player.seek(bar.getProgress() * 1000);
            }
        });
        playButton.setOnClickListener(v -> {
            // Toggles between pause and play based on the current status.
            if (player.getPlayerStatus() == PlayerStatus.STATE_STARTED) player.pause();
            else player.play();
        });
        playButton.setEnabled(true);
        statusView.setVisibility(View.GONE);
        showTime();
        player.play();
    }

    private void showCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        // Null (sent past the last cue) and an empty list both clear the text; several cues show
        // on separate lines.
        if (cues != null) {
            for (Cue cue : cues) {
                if (text.length() > 0) text.append('\n');
                text.append(cue.text);
            }
        }
        subtitleView.setText(text);
    }

    private void showTime() {
        int position = player.getCurrentPosition() / 1000;
        seekBar.setProgress(position);
        timeView.setText(getString(R.string.pb_time, clock(position), clock(player.getDuration() / 1000)));
    }

    private static String clock(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // Guarded because open may not have run, or may have stopped before creating the engine.
        if (subtitleEngine != null) subtitleEngine.destroy();
        if (player != null) player.release();
        super.onDestroy();
    }
}
