package com.soldetec.www.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_main.bean.ClassifyData;
import com.soldetec.www.module_main.fragment.MyLearnCourseFragment;
import com.soldetec.www.module_main.helper.ClassifyCacheHelper;
import com.soldetec.www.module_main.ui.MainActivity;
import com.wb.baselib.R;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.prase.GsonUtils;
import com.wb.rxbus.taskBean.RxLoginBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.device.Phone;

/** The launcher's main screen and its tabs, each showing what the API stand-in server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest {

    @BeforeClass
    public static void server() {
        MainTestRig.startServer();
    }

    @AfterClass
    public static void stop() {
        MainTestRig.stopServer();
    }

    /** Starts the app from its launcher and agrees to the first-run reminder. */
    private static Phone start(String mobile) throws Exception {
        MainTestRig.userTabRoute();
        MainTestRig.login(mobile, "123456");
        Phone phone = Phone.launch();
        assertTrue(phone.activity() instanceof MainActivity);
        return phone.tap("同意");
    }

    private static View tab(Phone phone, int index) {
        return ((ViewGroup) phone.activity().findViewById(R.id.bottom_bar_tabs)).getChildAt(index);
    }

    @Test
    public void opensOnTheHomeTabWithTheServersCourses() throws Exception {
        Phone phone = start(null);
        String screen = phone.screen();
        // no grade chosen yet: 初三 is picked, its subjects become tabs, the recommended page lists courses
        assertTrue(screen, screen.contains("\"初三\""));
        assertTrue(screen, screen.contains("\"物理\""));
        assertTrue(screen, screen.contains("初三数学冲刺班"));
        assertTrue(screen, screen.contains("初三物理基础课"));
        assertTrue(screen, screen.contains("免费"));
        assertTrue(SharedPrefsUtil.getValue(phone.activity(), "app_config", "reminder_key", false));

        // a subject tab lists that subject's courses of the grade
        phone.tap("物理");
        Fragment home = ((MainActivity) phone.activity()).getSupportFragmentManager().findFragmentByTag("bottom_bar_0");
        String physics = texts(home.getChildFragmentManager().getFragments().get(2).getView());
        assertTrue(physics, physics.contains("初三物理基础课"));
        assertFalse(physics, physics.contains("初三数学冲刺班"));

        // the grade picker: another grade brings its own subjects
        screen = phone.tap("select_tv").tap("初二").screen();
        assertTrue(screen, screen.contains("select_tv AppCompatTextView \"初二\""));
        assertTrue(screen, screen.contains("\"英语\""));
        assertFalse(screen, screen.contains("\"化学\""));
        // and its own courses: the new adapter's pages show, not the first grade's
        assertTrue(screen, screen.contains("初二数学同步课"));
        assertFalse(screen, screen.contains("初三数学冲刺班"));

        // the learning tab needs a login: the tab does not change
        phone.tap("学习");
        assertTrue(tab(phone, 0).isSelected());
    }

    @Test
    public void refusingTheFirstRunReminderClosesTheApp() throws Exception {
        MainTestRig.userTabRoute();
        MainTestRig.login(null, null);
        Phone phone = Phone.launch().tap("不同意");
        assertNull(phone.activity());
        assertFalse(SharedPrefsUtil.getValue(RuntimeEnvironment.getApplication(), "app_config", "reminder_key", false));
    }

    /** The texts of the TextViews under a view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void learnTabShowsTheUsersCoursesAndVideos() throws Exception {
        Phone phone = start("13800000001").tap("学习");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("初三数学冲刺班"));
        assertTrue(screen, screen.contains("初二数学同步课"));
        // the user's courses count their learners (a parsed item is a course)
        assertTrue(screen, screen.contains("320人学习"));
        Fragment learn = ((MainActivity) phone.activity()).getSupportFragmentManager().findFragmentByTag("bottom_bar_1");
        Fragment courseList = learn.getChildFragmentManager().getFragments().get(0);
        assertTrue(courseList instanceof MyLearnCourseFragment);
        RecyclerView courses = courseList.getView().findViewById(R.id.recyclerView);
        // a reload (login change) replaces the list instead of adding to it
        RxBus.getIntanceBus().post(new RxLoginBean(1002));
        phone.settle();
        assertEquals(2, courses.getAdapter().getItemCount());

        phone.tap("视频");
        String videos = texts(learn.getChildFragmentManager().getFragments().get(1).getView());
        assertTrue(videos, videos.contains("中考数学压轴题精讲"));
        assertFalse(videos, videos.contains("初三数学真题汇编"));
    }

    @Test
    public void discoveryTabListsTheAlbumsOfTheChosenSubject() throws Exception {
        Phone phone = start(null);
        // another screen reopens the main screen on a tab through the "page" extra
        phone.activity().startActivity(new Intent(phone.activity(), MainActivity.class).putExtra("page", 2));
        phone.settle();
        assertTrue(tab(phone, 2).isSelected());
        phone.tap("初三").tap("数学").tap("开始发现");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("初三数学"));
        assertTrue(screen, screen.contains("火枪手视频包"));
        assertTrue(screen, screen.contains("中考数学压轴题精讲"));
        assertTrue(screen, screen.contains("火枪手资料包"));
        assertTrue(screen, screen.contains("初三数学真题汇编"));
        assertFalse(screen, screen.contains("初三物理实验视频"));
    }

    @Test
    public void discoveryTabWithASubjectChosenBeforeListsItsAlbums() throws Exception {
        ClassifyData grade = GsonUtils.newInstance().parseJson("{\"id\": \"3\", \"title\": \"初三\", \"child\": [{\"id\": \"31\", \"title\": \"数学\"}]}", ClassifyData.class);
        ClassifyCacheHelper.saveDiscoveryClassify(RuntimeEnvironment.getApplication(), grade);
        Phone phone = start(null);
        String screen = phone.tap("发现").screen();
        assertTrue(screen, screen.contains("火枪手视频包"));
        assertTrue(screen, screen.contains("中考数学压轴题精讲"));
    }

    @Test
    public void calendarTabShowsTodaysLessonsAndTheUnreadDot() throws Exception {
        Phone phone = start("13800000001");
        // two unread messages: the dot on the calendar tab
        assertEquals(View.VISIBLE, tab(phone, 3).findViewById(R.id.bottom_tab_dot).getVisibility());
        String screen = phone.tap("日历").screen();
        assertTrue(screen, screen.contains("初三数学冲刺班"));
        assertTrue(screen, screen.contains("三角形全等"));
        assertTrue(screen, screen.contains("进入教室"));
        // the lesson is live: its room opens
        phone.tap("进入教室");
        assertEquals("LiveRoomBaseActivity", phone.activity().getClass().getSimpleName());
    }
}
