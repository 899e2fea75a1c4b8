/*
 * Plays recorded videos in VideoPlayActivity, opened through the same token-reply intent as
 * PBRoomActivityTest but with type 2 and TYPE_RECORD. While the main looper's clock is moved on
 * with play and await, it checks the subtitle line, the play button's label and the time label. A
 * video id that does not exist must leave the error in the status line.
 */
package com.baijiayun.videoplayer.ui.activity;

import static com.baijiayun.videoplayer.ui.activity.PBRoomActivityTest.await;
import static com.baijiayun.videoplayer.ui.activity.PBRoomActivityTest.play;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldetec.www.R;
import com.wb.baselib.helper.VideoPlayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /** The video of this id, opened as the app opens it, once it can play. */
    private static ActivityController<VideoPlayActivity> opened(String videoId) throws InterruptedException {
        Intent intent = PBRoomActivityTest.openedFor(2, VideoPlayHelper.TYPE_RECORD, videoId, false);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        await(() -> controller.get().findViewById(R.id.vp_play).isEnabled());
        return controller;
    }

    @Test
    public void playPauseSeekAndSubtitleCues() throws Exception {
        ActivityController<VideoPlayActivity> controller = opened("7001");
        VideoPlayActivity activity = controller.get();
        TextView play = activity.findViewById(R.id.vp_play);
        TextView subtitle = activity.findViewById(R.id.vp_subtitle);
        TextView time = activity.findViewById(R.id.vp_time);

        play(6);
        await(() -> "The key area".equals(subtitle.getText().toString()));
        // While playing, the button offers Pause; after one click it offers Play.
        assertEquals("Pause", play.getText().toString());

        play.performClick();
        // Three seconds pass while paused, yet the label still reads 00:06, so the clock stops
        // with the video.
        play(3);
        assertEquals("00:06 / 00:30", time.getText().toString());
        assertEquals("Play", play.getText().toString());

        SeekBar seekBar = activity.findViewById(R.id.vp_seek);
        seekBar.setProgress(21);
        // Progress 21 takes effect only when onStopTrackingTouch is called, which setProgress
        // alone does not do. Playback then resumes from there, and one second later the subtitle
        // for that part shows.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        play.performClick();
        play(1);
        await(() -> "Whiteboard time".equals(subtitle.getText().toString()));
        controller.destroy();
    }

    @Test
    public void eachVideoPlaysWithItsOwnSubtitleAndOneThatIsMissingShowsTheError() throws Exception {
        ActivityController<VideoPlayActivity> controller = opened("7201");
        VideoPlayActivity activity = controller.get();
        TextView subtitle = activity.findViewById(R.id.vp_subtitle);

        play(9);
        await(() -> "Read the spring scale".equals(subtitle.getText().toString()));
        // Video 7201 is 24 s long, unlike the 30 s of 7001.
        assertEquals("00:09 / 00:24", ((TextView) activity.findViewById(R.id.vp_time)).getText().toString());
        controller.destroy();

        Intent intent = PBRoomActivityTest.openedFor(2, VideoPlayHelper.TYPE_RECORD, "7999", false);
        // Built directly, without opened, because opened waits for an enabled play button, which
        // this case does not expect.
        VideoPlayActivity missing = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        TextView status = missing.findViewById(R.id.vp_status);
        await(() -> status.getText().toString().equals("Can't open this class: video 7999 does not exist"));
    }
}
