/*
 * Drives PBRoomActivity under Robolectric through the intent the app itself builds from a token
 * reply. It then moves the main looper's clock forward to play the recorded class and checks the
 * chat list, the users line, the time label and the status. openedFor turns a parcelled
 * BjyTokenData into that intent through VideoPlayHelper, and opened waits until the play button is
 * enabled. await and play are shared with VideoPlayActivityTest. The cases cover following
 * playback, seeking back and forward, replaying after the end, 1.5x speed, a second room and a
 * room that does not exist.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldetec.www.R;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.helper.VideoPlayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PBRoomActivityTest {

    /**
     * Polls at most 250 times, idling the main looper and sleeping 20 ms between checks so results
     * posted from other threads can land; this bounds the wait to roughly 5 s. The closing assert
     * fails the test if the condition still does not hold.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each round moves the main looper's clock on by one second and runs what falls due, sleeps 60
     * ms for work on other threads, then idles again to run what that work posted. So play(12)
     * stands for twelve seconds of playback.
     */
    static void play(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The intent the app sends for a token reply of this type, sub type and room (or video) id.
     */
    static Intent openedFor(int type, String subType, String roomId, boolean landscape) {
        // Values are written in the order BjyTokenData.CREATOR reads them, and setDataPosition(0)
        // rewinds before the read. A change to that parcel layout must be mirrored here.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(type);
        parcel.writeString(subType);
        parcel.writeString(roomId);
        parcel.writeString("token");
        parcel.writeString("student");
        parcel.writeLong(5);
        parcel.writeString("");
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeString("");
        parcel.setDataPosition(0);
        BjyTokenData data = BjyTokenData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // handleTokenData is given a live Activity to start from; the intent it fires is then
        // taken from the application's queue of started activities.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayHelper.handleTokenData(from, data, false, landscape);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The recorded class of this room, opened as the app opens it, once it can play. */
    private static ActivityController<PBRoomActivity> opened(String roomId) throws InterruptedException {
        Intent intent = openedFor(1, VideoPlayHelper.TYPE_PLAY_BACK, roomId, false);
        ActivityController<PBRoomActivity> controller = Robolectric.buildActivity(PBRoomActivity.class, intent).setup();
        // An enabled play button marks that the room has loaded and can play.
        await(() -> controller.get().findViewById(R.id.pb_play).isEnabled());
        return controller;
    }

    @Test
    public void theRecordedClassFollowsTheVideo() throws Exception {
        ActivityController<PBRoomActivity> controller = opened("9101");
        PBRoomActivity activity = controller.get();
        ListView chat = activity.findViewById(R.id.pb_chat);
        TextView users = activity.findViewById(R.id.pb_users);

        play(12);
        await(() -> chat.getCount() == 4 && users.getText().toString().contains("Alice, Bob"));
        assertEquals("Teacher Wang: Page two: the key point", chat.getItemAtPosition(3));
        assertEquals("00:12 / 00:30", ((TextView) activity.findViewById(R.id.pb_time)).getText().toString());

        SeekBar seekBar = activity.findViewById(R.id.pb_seek);
        // setProgress alone does not fire onStopTrackingTouch, so the listener is called by hand
        // as a released drag would. The seek to progress 4 then cuts the chat back to its first
        // two lines.
        seekBar.setProgress(4);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        await(() -> chat.getCount() == 2);
        assertEquals("Alice: Hello teacher", chat.getItemAtPosition(1));

        // on to 7 s, then forward to 20 s: what the engine had shows once, what was skipped shows
        play(3);
        await(() -> chat.getCount() == 3);
        seekBar.setProgress(20);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // After the forward jump the total is only bounded below, while the fourth line must be
        // the same one seen at 12 s.
        await(() -> chat.getCount() >= 5);
        assertEquals("Teacher Wang: Page two: the key point", chat.getItemAtPosition(3));
        controller.destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void playedAgainAfterItsEndTheClassStartsOverAndTheChatShowsItsNewestLine() throws Exception {
        ActivityController<PBRoomActivity> controller = opened("9101");
        PBRoomActivity activity = controller.get();
        ListView chat = activity.findViewById(R.id.pb_chat);
        TextView users = activity.findViewById(R.id.pb_users);

        // 31 s runs one second past the 30 s length shown in the time label, so playback has
        // ended.
        play(31);
        await(() -> chat.getCount() == 7);
        assertEquals(6, chat.getLastVisiblePosition());

        // Pressing play after the end starts the class over, so after 4 s only the first two lines
        // are back.
        activity.findViewById(R.id.pb_play).performClick();
        play(4);
        await(() -> chat.getCount() == 2 && users.getText().toString().contains("Alice, Bob"));
        assertEquals("Alice: Hello teacher", chat.getItemAtPosition(1));
        controller.destroy();
    }

    @Test
    public void atOneAndAHalfTimesNoSecondOfTheClassIsSkipped() throws Exception {
        ActivityController<PBRoomActivity> controller = opened("9101");
        PBRoomActivity activity = controller.get();
        activity.findViewById(R.id.pb_speed).performClick();
        ListView chat = activity.findViewById(R.id.pb_chat);

        // 8 s at 1.5x: the positions read are 1, 3, 4, 6, 7, 9, 10, 12; the messages of seconds 2 and 11 show too
        play(8);
        await(() -> chat.getCount() == 4);
        assertEquals("Teacher Wang: Welcome to lesson 1", chat.getItemAtPosition(0));
        controller.destroy();
    }

    @Test
    public void eachLessonShowsItsOwnClassAndOneWithoutARecordingTheError() throws Exception {
        ActivityController<PBRoomActivity> controller = opened("9301");
        PBRoomActivity activity = controller.get();
        ListView chat = activity.findViewById(R.id.pb_chat);
        TextView users = activity.findViewById(R.id.pb_users);

        play(5);
        await(() -> chat.getCount() == 2 && users.getText().toString().contains("Mike, Nina"));
        assertEquals("Mike: What is (a+b)(a-b)?", chat.getItemAtPosition(1));
        assertEquals("00:05 / 00:20", ((TextView) activity.findViewById(R.id.pb_time)).getText().toString());
        controller.destroy();

        // The activity is built directly rather than through opened, because opened would wait for
        // an enabled play button and here it must stay disabled.
        Intent intent = openedFor(1, VideoPlayHelper.TYPE_PLAY_BACK, "9999", false);
        PBRoomActivity missing = Robolectric.buildActivity(PBRoomActivity.class, intent).setup().get();
        TextView status = missing.findViewById(R.id.pb_status);
        await(() -> status.getText().toString().equals("Can't open this class: room 9999 does not exist"));
        assertEquals(false, missing.findViewById(R.id.pb_play).isEnabled());
    }
}
