/*
 * Robolectric tests that drive the live room screen from entering to leaving. Each test enters
 * through LiveSDKWithUI.enterRoom, builds the activity from the Intent it starts, and checks
 * views, dialogs and toasts after running the main looper. idleFor advances the paused looper's
 * clock, so timers fire without real waiting. Every entered activity is recorded so that the
 * @After method can finish and destroy it. Expected names, counts and timings depend on the room
 * data served behind ApiServer.
 */
package com.baijiayun.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.baijiayun.live.ui.activity.LiveRoomBaseActivity;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Holds every controller built by enter, in order, so that leave can tear them all down. Tests
     * that enter more than once rely on this to close every device.
     */
    private final List<ActivityController<LiveRoomBaseActivity>> entered = new ArrayList<>();

    /**
     * Defaults to room 21 as user number 1001. Because several tests reuse this pair, a second
     * call counts as the same user.
     */
    private LiveRoomBaseActivity enter(LPConstants.LPUserType type) {
        return enter(21L, "1001", type);
    }

    /** Enters the room as this user on a device of its own. */
    private LiveRoomBaseActivity enter(long roomId, String userNumber, LPConstants.LPUserType type) {
        // enterRoom only starts an activity. The test takes the started Intent from the
        // application shadow and builds that activity itself, with setup running it through
        // resume.
        Application app = RuntimeEnvironment.getApplication();
        LiveSDKWithUI.enterRoom(app, new LPSignEnterRoomModel(roomId, "我", userNumber, "", 0, type, "sign"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<LiveRoomBaseActivity> controller = Robolectric.buildActivity(LiveRoomBaseActivity.class, intent).setup();
        entered.add(controller);
        // Runs the work posted to the main thread, so the room has been entered and its views
        // filled before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Leaves the rooms, as the app does when its screen closes. */
    @After
    public void leave() {
        for (ActivityController<LiveRoomBaseActivity> controller : entered) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    /**
     * Assumes the id names a TextView in root; a missing view throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void enteringTheRoomShowsTheTeacherInTheSpeakersPanel() {
        // For a user type built from code 0, the speakers panel holds exactly one child, the
        // teacher label, and the toolbox button is hidden.
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.from(0));
        ViewGroup panel = activity.findViewById(R.id.live_speak_list);
        assertEquals(1, panel.getChildCount());
        assertEquals("老师", ((TextView) panel.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.live_toolbox).getVisibility());
    }

    @Test
    public void teacherRollCallListsWhoAnsweredWhenItsTimeIsOver() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Teacher);
        // Opening the toolbox shows a PopupWindow. The test finds the roll-call label in it and
        // clicks the label's parent item.
        activity.findViewById(R.id.live_toolbox).performClick();
        PopupWindow toolbox = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        toolbox.getContentView().findViewsWithText(found, "点名", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its fragment tag only after idle() has run the fragment
        // transaction.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rollCall");
        assertNotNull(dialog);
        View panel = dialog.requireView();
        // Choosing the 20-second option before confirming makes the tip read a 20-second
        // countdown.
        panel.findViewById(com.baijiayun.liveuibase.R.id.tv_20s).performClick();
        panel.findViewById(com.baijiayun.liveuibase.R.id.tv_confirm).performClick();
        assertEquals("20秒后点名结束", text(panel, com.baijiayun.liveuibase.R.id.tv_countdown_tip));

        // Advancing the clock 20 seconds ends the round. The counts of one unanswered and three
        // answered users, and the single named entry, come from the seed room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("未答到(1)", text(panel, com.baijiayun.liveuibase.R.id.tv_roll_call_nack_count));
        assertEquals("已答到(3)", text(panel, com.baijiayun.liveuibase.R.id.tv_roll_call_ack_count));
        // The tv_roll_call view is disabled once the round is over.
        assertEquals(false, panel.findViewById(com.baijiayun.liveuibase.R.id.tv_roll_call).isEnabled());
        found.clear();
        panel.findViewsWithText(found, "王芳", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void aRollCallGoesOnWhenItsDialogIsClosedFromOutside() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Teacher);
        activity.findViewById(R.id.live_toolbox).performClick();
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "点名", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rollCall");
        dialog.requireView().findViewById(com.baijiayun.liveuibase.R.id.tv_confirm).performClick();
        // closed as back or a tap outside closes it, not through its close button
        dialog.requireDialog().cancel();

        // Three seconds after the cancel, the router view model must still report Going, so
        // dismissing the dialog this way does not end the roll call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RollCallStatus.Going, activity.getRouterViewModel().getRollCallStatus());
    }

    @Test
    public void theClassEndsWithItsNoticeInPlaceOfTheSpeakersWhenTheLessonIsOver() {
        // room 9103: the seed's live lesson, 90 minutes from 10 minutes before the app's server started
        ApiServer.start(0).stop();
        LiveRoomBaseActivity activity = enter(9103L, "1001", LPConstants.LPUserType.Student);
        // The lesson ends 80 minutes after the server starts (90 minutes minus the 10-minute
        // lead). At 79 minutes the end notice is still hidden and the teacher is still in the
        // panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(79));
        assertEquals(View.GONE, activity.findViewById(R.id.live_tv_class_end).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.live_speak_list)).getChildCount());
        // Two more minutes passes the 80-minute end, so the class-end notice shows and the
        // speakers panel empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_tv_class_end).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.live_speak_list)).getChildCount());
    }

    @Test
    public void aSpeakerTappedToTheMainScreenGoesBackToThePanelWhenTheMainScreenIsTapped() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Student);
        ViewGroup panel = activity.findViewById(R.id.live_speak_list);
        ViewGroup main = activity.findViewById(R.id.live_ppt_view);
        View teacher = panel.getChildAt(0);
        // Tapping the teacher moves that same View object into the main screen, leaving the panel
        // empty. Tapping the main screen moves it back, so the checks compare parents rather than
        // counting copies.
        teacher.performClick();
        assertEquals(0, panel.getChildCount());
        assertEquals(main, teacher.getParent());
        main.performClick();
        assertEquals(panel, teacher.getParent());
    }

    @Test
    public void theSameUserEnteringFromAnotherDeviceClosesTheRoomOnTheFirst() {
        // The first and the second entry share user number 1001 in room 21, while the other user
        // has 1002. Only the second entry as 1001 finishes the first activity and shows the
        // removal toast; the new entry and the other user stay open.
        LiveRoomBaseActivity first = enter(LPConstants.LPUserType.Student);
        LiveRoomBaseActivity otherUser = enter(21L, "1002", LPConstants.LPUserType.Student);
        assertFalse(first.isFinishing());
        LiveRoomBaseActivity second = enter(LPConstants.LPUserType.Student);
        assertTrue(first.isFinishing());
        assertEquals("你已被移出直播间", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertFalse(otherUser.isFinishing());
    }
}
