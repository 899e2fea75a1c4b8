/*
 * Replays a recorded class next to its video. onCreate fetches the room's file locations from the
 * cloud on a background thread and downloads the signal file into the cache. open then runs on the
 * UI thread: it builds the replay room and its document view, subscribes to chat and online users,
 * and sets up the player and controls. Each playing-time tick advances the room second by second
 * through nextSecond, and seeking or changing speed moves the player and the room together.
 * onDestroy disposes the subscriptions and releases what open created.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baijiayun.cloud.PlaybackCloud;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.bean.models.imodels.IUserModel;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.playback.ppt.PPTView;
import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;
import com.baijiayun.videoplayer.player.BJYMediaPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.BJYRenderTextureView;
import com.soldetec.www.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A recorded class: the video, and beside it the class as it was at that moment (chat, the document page
 * with its whiteboard shapes, who was online). Seeking and speed are passed to the replay engine.
 * Extras: pb_room_id, pb_room_token, pb_room_session_id.
 */
public class PBRoomActivity extends Activity {
    /**
     * Rates the speed button cycles through. The room's step is the rate cast to int, so 1 and 1.5
     * step one second and 2 steps two.
     */
    private static final float[] SPEEDS = {1f, 1.5f, 2f};
    /**
     * Holds the chat and online-user subscriptions so onDestroy can end them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private PBRoomImpl room;
    private BJYMediaPlayer player;
    private PPTView pptView;
    private TextView statusView;
    private TextView timeView;
    private TextView usersView;
    private Button playButton;
    private Button speedButton;
    private SeekBar seekBar;
    private ArrayAdapter<String> chatAdapter;
    /**
     * Index into SPEEDS of the rate in use; it starts at 1x.
     */
    private int speedIndex;
    /** The first second of the class that the engine has not been handed yet. */
    private int nextSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_room);
        statusView = findViewById(R.id.pb_status);
        timeView = findViewById(R.id.pb_time);
        usersView = findViewById(R.id.pb_users);
        playButton = findViewById(R.id.pb_play);
        speedButton = findViewById(R.id.pb_speed);
        seekBar = findViewById(R.id.pb_seek);
        chatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.pb_chat)).setAdapter(chatAdapter);
        // Matches the initial speedIndex of 0.
        speedButton.setText(getString(R.string.pb_speed, SPEEDS[0]));

        String roomId = getIntent().getStringExtra("pb_room_id");
        String token = getIntent().getStringExtra("pb_room_token");
        String sessionId = getIntent().getStringExtra("pb_room_session_id");
        File cache = getCacheDir();
        // Network and file work stays off the UI thread; the results come back through
        // runOnUiThread.
        new Thread(() -> {
            try {
                PlaybackCloud.Room cloudRoom = PlaybackCloud.getPlaybackRoom(roomId, token);
                File signalFile = new File(cache, "pb_signal_" + roomId + ".json");
                new PlayerDataLoader().download(cloudRoom.signalUrl, signalFile);
                MsgFileSegment[] segments = new MsgFileSegment[cloudRoom.messageUrls.length];
                for (int i = 0; i < segments.length; i++) {
                    // One segment per message url, each with its own cache file named by room and
                    // index.
                    segments[i] = new MsgFileSegment(-2, 0, new File(cache, "pb_msg_" + roomId + "_" + i + ".json"));
                    segments[i].url = cloudRoom.messageUrls[i];
                }
                runOnUiThread(() -> open(Long.parseLong(roomId), token, sessionId, cloudRoom.videoUrl, signalFile, segments));
            } catch (IOException | RuntimeException e) {
                // On failure open never runs, and the status text shows the error.
                runOnUiThread(() -> statusView.setText(getString(R.string.pb_load_failed, e.getMessage())));
            }
        }).start();
    }

    private void open(long roomId, String token, String sessionId, String videoUrl, File signalFile, MsgFileSegment[] segments) {
        // The fetch can finish after the user has left; then nothing is built.
        if (isFinishing() || isDestroyed()) return;
        room = new PBRoomImpl(this, roomId, token, sessionId, signalFile, null, segments);
        pptView = new PPTView(this);
        ((FrameLayout) findViewById(R.id.pb_ppt_container)).addView(pptView);
        pptView.attachPBRoom(room);
        // Chat updates replace the whole list, while user updates re-read the users from the view
        // model instead of using the emitted list.
        disposables.add(room.getChatVM().getObservableOfNotifyDataChange().subscribe(this::showChat));
        disposables.add(room.getOnlineUserVM().getObservableOfOnlineUser().subscribe(users -> showUsers()));
        room.start();

        player = new BJYMediaPlayer();
        try {
            player.setDataSource(videoUrl);
        } catch (IOException e) {
            statusView.setText(getString(R.string.pb_load_failed, e.getMessage()));
            return;
        }
        BJYRenderTextureView renderView = new BJYRenderTextureView(this);
        ((FrameLayout) findViewById(R.id.pb_video_container)).addView(renderView, 0);
        renderView.bindPlayer(player);
        renderView.updateVideoSize(player.getVideoWidth(), player.getVideoHeight());
        // second arrives in whole seconds. Example at 2x: with nextSecond 10 and a tick at 13, the
        // room gets 10 and 12 and nextSecond becomes 14; at 1x or 1.5x it gets 10, 11, 12 and 13.
        player.addOnPlayingTimeChangeListener((second, progress) -> {
            // The engine sends [s, s + (int) speed) for a position s: hand it each such stretch up to this second.
            for (; nextSecond <= second; nextSecond += (int) SPEEDS[speedIndex]) room.updatePosition(nextSecond);
            showTime();
        });
        // The button shows pause only while playing.
        player.addOnPlayerStatusChangeListener(status ->
                playButton.setText(status == PlayerStatus.STATE_STARTED ? R.string.pb_pause : R.string.pb_play));
        player.prepare();
        // The bar counts whole seconds; the duration is divided by 1000, like the position in
        // showTime.
        seekBar.setMax(player.getDuration() / 1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            // Seeks once, when the drag ends, instead of on every progress change.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo(bar.getProgress());
            }
        });
        playButton.setOnClickListener(v -> {
            if (player.getPlayerStatus() == PlayerStatus.STATE_STARTED) {
                player.pause();
                return;
            }
            // played again after its end: the class starts again from its beginning
            if (player.getPlayerStatus() == PlayerStatus.STATE_PLAYBACK_COMPLETED) seekTo(0);
            player.play();
        });
        speedButton.setOnClickListener(v -> {
            // Cycles 1x, 1.5x, 2x and back to 1x. The player and the room get the same rate, so
            // the class state keeps pace with the video.
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            player.setPlayRate(SPEEDS[speedIndex]);
            room.setSpeed(SPEEDS[speedIndex]);
            speedButton.setText(getString(R.string.pb_speed, SPEEDS[speedIndex]));
        });
        playButton.setEnabled(true);
        statusView.setVisibility(View.GONE);
        showTime();
        // Playback starts on its own once everything is wired.
        player.play();
    }

    /**
     * Moves both player and room to second. The room goes from the first second it has not been
     * given yet to the target, and ticks resume from second + 1. Example: with nextSecond 120,
     * seekTo(30) calls room.seekTo(120, 30) and sets nextSecond to 31.
     */
    public void seekTo(int second) {
        int from = nextSecond;
        nextSecond = second + 1;
        player.seek(second * 1000);
        room.seekTo(from, second);
    }

    private void showTime() {
        // Milliseconds to whole seconds for the bar and the label.
        int position = player.getCurrentPosition() / 1000;
        seekBar.setProgress(position);
        timeView.setText(getString(R.string.pb_time, clock(position), clock(player.getDuration() / 1000)));
    }

    private static String clock(int seconds) {
        // Minutes are not wrapped into hours, so 3725 seconds shows as 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void showChat(List<IMessageModel> messages) {
        List<String> lines = new ArrayList<>();
        // Iterates over a copy of the list; a message without a sender shows an empty name.
        for (IMessageModel message : new ArrayList<>(messages)) {
            String name = message.getFrom() == null ? "" : message.getFrom().getName();
            lines.add(getString(R.string.pb_chat_line, name, message.getContent()));
        }
        // The adapter is rebuilt on every change rather than appended to.
        chatAdapter.clear();
        chatAdapter.addAll(lines);
    }

    private void showUsers() {
        List<String> names = new ArrayList<>();
        // The count shown includes users skipped below for a missing user or name.
        int count = room.getOnlineUserVM().getUserCount();
        for (int i = 0; i < count; i++) {
            IUserModel user = room.getOnlineUserVM().getUser(i);
            if (user != null && user.getName() != null) names.add(user.getName());
        }
        usersView.setText(getString(R.string.pb_online_users, count, String.join(", ", names)));
    }

    @Override
    protected void onDestroy() {
        // Subscriptions end first so no update reaches views being torn down; each release is
        // guarded because open may never have run or may have stopped early.
        disposables.dispose();
        if (player != null) player.release();
        if (pptView != null) pptView.destroy();
        if (room != null) room.destroy();
        super.onDestroy();
    }
}
