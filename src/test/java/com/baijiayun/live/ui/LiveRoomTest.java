package com.baijiayun.live.ui;

import static org.junit.Assert.assertEquals;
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

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private LiveRoomBaseActivity enter(LPConstants.LPUserType type) {
        Application app = RuntimeEnvironment.getApplication();
        LiveSDKWithUI.enterRoom(app, new LPSignEnterRoomModel(21L, "我", "1001", "", 0, type, "sign"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveRoomBaseActivity activity = Robolectric.buildActivity(LiveRoomBaseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void enteringTheRoomShowsTheTeacherInTheSpeakersPanel() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.from(0));
        ViewGroup panel = activity.findViewById(R.id.live_speak_list);
        assertEquals(1, panel.getChildCount());
        assertEquals("老师", ((TextView) panel.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.live_toolbox).getVisibility());
    }

    @Test
    public void teacherRollCallListsWhoAnsweredWhenItsTimeIsOver() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Teacher);
        activity.findViewById(R.id.live_toolbox).performClick();
        PopupWindow toolbox = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        toolbox.getContentView().findViewsWithText(found, "点名", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rollCall");
        assertNotNull(dialog);
        View panel = dialog.requireView();
        panel.findViewById(com.baijiayun.liveuibase.R.id.tv_20s).performClick();
        panel.findViewById(com.baijiayun.liveuibase.R.id.tv_confirm).performClick();
        assertEquals("20秒后点名结束", text(panel, com.baijiayun.liveuibase.R.id.tv_countdown_tip));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("未答到(1)", text(panel, com.baijiayun.liveuibase.R.id.tv_roll_call_nack_count));
        assertEquals("已答到(3)", text(panel, com.baijiayun.liveuibase.R.id.tv_roll_call_ack_count));
        assertEquals(false, panel.findViewById(com.baijiayun.liveuibase.R.id.tv_roll_call).isEnabled());
        found.clear();
        panel.findViewsWithText(found, "王芳", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void classEndShowsTheNoticeInPlaceOfTheSpeakers() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Student);
        activity.routerViewModel.getLiveRoom().endClass();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_tv_class_end).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.live_speak_list)).getChildCount());
    }

    @Test
    public void aSpeakerTappedToTheMainScreenGoesBackToThePanelWhenTheMainScreenIsTapped() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Student);
        ViewGroup panel = activity.findViewById(R.id.live_speak_list);
        ViewGroup main = activity.findViewById(R.id.live_ppt_view);
        View teacher = panel.getChildAt(0);
        teacher.performClick();
        assertEquals(0, panel.getChildCount());
        assertEquals(main, teacher.getParent());
        main.performClick();
        assertEquals(panel, teacher.getParent());
    }

    @Test
    public void kickOutClosesTheRoom() {
        LiveRoomBaseActivity activity = enter(LPConstants.LPUserType.Student);
        activity.routerViewModel.getLiveRoom().kickOut();
        assertTrue(activity.isFinishing());
    }
}
