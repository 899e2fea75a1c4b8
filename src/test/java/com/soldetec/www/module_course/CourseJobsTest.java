/*
 * Drives module_course screens under Robolectric against an ApiServer started on a free port for
 * each test, whose address is published through the "app.base.url" system property before any
 * screen is built. Each test that needs a user logs in by calling the login endpoint directly with
 * OkHttp and saving the returned profile through AppLoginUserInfoUtils. It then builds an activity
 * or hosts a fragment and polls with waitFor, which idles the main looper between checks so that
 * callbacks posted to it get to run. Some outcomes are checked by querying the server again with
 * the saved token, through call, commentLiked and orderPriced.
 */
package com.soldetec.www.module_course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.live.ui.activity.LiveRoomBaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldetec.www.module_course.bean.DiscoveryDetailBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.adapter.CommentAdapter;
import com.soldetec.www.module_course.fragment.CourseMainFragment;
import com.soldetec.www.module_main.adapter.MyLearnCourceAdapter;
import com.soldetec.www.module_main.fragment.MyLearnCourseFragment;
import com.soldetec.www.module_course.ui.CourseDetailsActivity;
import com.soldetec.www.module_course.ui.DiscoveryAgainOrderActivity;
import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_course.ui.CourseSelectClassActivity;
import com.soldetec.www.module_course.ui.CourseTestActivity;
import com.soldetec.www.module_course.ui.DiscoveryDetailActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.event.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.ApiServer;

/** module_course's jobs against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
    /**
     * A new server for every test, assigned in startServer and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        // Port 0 lets the server choose a free port, and the property is set before any activity
        // in the test is built.
        server = ApiServer.start(0);
        System.setProperty("app.base.url", server.url());
    }

    @After
    public void stopServer() {
        // The server is stopped and the property cleared so that one test's address cannot carry
        // over into the next.
        server.stop();
        System.clearProperty("app.base.url");
    }

    /**
     * Sends a GET when form is null and a POST otherwise, and adds the "token" header only for a
     * non-null token. The whole body is parsed as a JSON object, and try-with-resources closes the
     * response once the body has been read.
     */
    private JsonObject call(String path, FormBody form, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path);
        if (form != null) b.post(form);
        if (token != null) b.header("token", token);
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Logs in as a seed user and keeps the login (with the profile the app checks) as the app does. */
    private UserLoginBean login(String mobile, String password) throws Exception {
        // The "data" object must hold id, remember_token, user_nickname, sex and school, or
        // getAsString fails on a null; area_id is optional and becomes an empty string.
        JsonObject data = call("api/app/login", new FormBody.Builder().add("mobile", mobile).add("user_pass", password).build(), null)
                .getAsJsonObject("data");
        UserLoginBean user = new UserLoginBean();
        user.setUid(data.get("id").getAsString());
        user.setUserToken(data.get("remember_token").getAsString());
        user.setUserNiceName(data.get("user_nickname").getAsString());
        user.setUserSex(data.get("sex").getAsString());
        user.setSchool(data.get("school").getAsString());
        user.setArea(data.has("area_id") ? data.get("area_id").getAsString() : "");
        // Saving the bean is what makes later screens see this user as logged in; the bean is also
        // returned so tests can reuse its token.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        return user;
    }

    /**
     * Checks the condition first, then idles the main looper and sleeps 20 ms, for up to 10 s. The
     * final idle drains work posted by whatever made the condition true, so assertions that follow
     * see a settled screen.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void courseInfoShowsABoughtCourseWithItsTabs() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("course_id", "1");
        Activity a = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        // Course 1 must show the enrolled label before its pager is inspected; it has four pages,
        // and the fourth title begins with the comment tab's label.
        waitFor(() -> "已报名".equals(text(a, R.id.price_tv)));
        ViewPager pager = a.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().getPageTitle(3).toString().startsWith("评价"));
    }

    @Test
    public void enrollingAFreeCourseShowsItInMyLearning() throws Exception {
        login("13800000003", "abc123");
        // A bare FragmentActivity hosts the learning list. Its adapter is captured once it has
        // items, so the later check can see the same adapter pick up the new enrolment.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyLearnCourseFragment()).commitNow();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        MyLearnCourceAdapter mine = (MyLearnCourceAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("course_id", "5");
        Activity a = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        // The enrol button is tapped only once it shows its label and is enabled, so the click is
        // not lost on a half-loaded screen.
        waitFor(() -> "立即报名".equals(text(a, R.id.isbuy_tv)) && a.findViewById(R.id.isbuy_tv).isEnabled());
        a.findViewById(R.id.isbuy_tv).performClick();
        waitFor(() -> "已报名".equals(text(a, R.id.price_tv)));
        // After enrolling, the price text switches to the enrolled label and the button is
        // disabled.
        assertFalse(a.findViewById(R.id.isbuy_tv).isEnabled());
        // Advances the paused main-looper clock by two seconds so that any work posted with a
        // delay up to that long runs before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Course 5 must appear in the adapter that was captured before enrolling.
        waitFor(() -> mine.getItems().stream().anyMatch(item -> item.getId() == 5));
    }

    @Test
    public void myCourseListsUpcomingAndFinishedClasses() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("course_id", "1");
        Activity a = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // Waits only for the pager's adapter to be set, then expects exactly three pages.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp)).getAdapter() != null);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void liveListGroupsLessonsByDay() throws Exception {
        login("13800000001", "123456");
        Activity a = Robolectric.buildActivity(CourseTestActivity.class).setup().get();
        // Passes once the live-lesson list has at least one row.
        waitFor(() -> {
            RecyclerView list = a.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void pickingCategoriesPostsTheChosenIds() throws Exception {
        // Receives every String posted on the RxBus while this test runs.
        List<String> posted = new ArrayList<>();
        Activity a = openCategories("3", posted);
        // Confirming with category 3 preselected must post exactly "3" once and finish the screen.
        a.findViewById(R.id.qd_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals(1, posted.size());
        assertEquals("3", posted.get(0));
    }

    @Test
    public void selectAllAfterPickingOneCategorySelectsThemAll() throws Exception {
        List<String> posted = new ArrayList<>();
        // An empty preselection; the grid then offers three categories.
        Activity a = openCategories("", posted);
        GridView grid = a.findViewById(R.id.course_gv);
        assertEquals(3, grid.getAdapter().getCount());
        // A fresh item view is inflated from the adapter and its button tapped to pick one
        // category, before select-all is tapped.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.class_bt).performClick();
        a.findViewById(R.id.all_select_ll).performClick();
        a.findViewById(R.id.qd_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals(1, posted.size());
        // The posted ids are comma separated and compared as sets, so "3,1,2" passes as well as
        // "1,2,3", while a duplicated or missing id does not.
        assertEquals(Set.of("1", "2", "3"), Set.of(posted.get(0).split(",")));
    }

    /** The category picker opened with the given ids chosen, its posts collected, once its categories are shown. */
    private static Activity openCategories(String current, List<String> posted) {
        // The subscription is made before the activity starts so no post from it is missed.
        RxBus.getIntanceBus().doSubscribe(String.class, posted::add, Throwable::printStackTrace);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSelectClassActivity.class).putExtra("currentPostClassfly", current);
        Activity a = Robolectric.buildActivity(CourseSelectClassActivity.class, intent).setup().get();
        GridView grid = a.findViewById(R.id.course_gv);
        // Returns only once the grid shows at least one category.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return a;
    }

    @Test
    public void discoveryAlbumShowsItsPeriods() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryDetailActivity.class)
                .putExtra("courseId", "1").putExtra("classifyId", "3").putExtra("subjectId", "31");
        Activity a = Robolectric.buildActivity(DiscoveryDetailActivity.class, intent).setup().get();
        // The album screen is ready once its pager has three pages.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter() != null
                && ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount() == 3);
    }

    /**
     * Opens course info on its default tab (to_outline false) and waits for the enrolled label, so
     * it suits only a course that the logged-in user already owns.
     */
    private CourseInfoActivity courseInfo(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class)
                .putExtra("course_id", courseId).putExtra("to_outline", false);
        CourseInfoActivity a = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        waitFor(() -> "已报名".equals(text(a, R.id.price_tv)));
        return a;
    }

    /**
     * Pops the next intent the application was asked to start; each call consumes one, and null
     * means none is pending.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As this seed user, taps 进入教室 on course 1's live lesson in its outline; the room screen that opens. */
    private LiveRoomBaseActivity enterTheLiveLesson(String mobile, String password) throws Exception {
        login(mobile, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class)
                .putExtra("course_id", "1").putExtra("to_outline", true);
        CourseInfoActivity a = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        // to_outline true opens the outline; the wait lasts until its expandable list has an
        // adapter.
        waitFor(() -> a.findViewById(R.id.course_exl) != null
                && ((ExpandableListView) a.findViewById(R.id.course_exl)).getExpandableListAdapter() != null);
        ExpandableListView outline = a.findViewById(R.id.course_exl);
        // the lesson after it, in two days at 19:00 for 90 minutes, shows its times as dates
        String day = LocalDate.now().plusDays(2).toString();
        // Group 1, child 1 is the following lesson; 19:00 plus 90 minutes gives the 20:30 end,
        // with the date formatted as LocalDate.toString prints it.
        TextView times = outline.getExpandableListAdapter().getChildView(1, 1, false, null, outline).findViewById(R.id.course_time);
        assertEquals(day + " 19:00 ~ " + day + " 20:30", times.getText().toString());
        // Group 1, child 0 is the live lesson, whose type label must read as the enter-classroom
        // action.
        TextView enter = outline.getExpandableListAdapter().getChildView(1, 0, false, null, outline).findViewById(R.id.course_type);
        assertEquals("进入教室", enter.getText().toString());
        enter.performClick();
        // A one-element array lets the lambda keep the intent it popped, since nextStarted does
        // not return it twice.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        // The room is built by hand from the captured intent, because Robolectric only records
        // started activities and does not launch them.
        return Robolectric.buildActivity(LiveRoomBaseActivity.class, started[0]).setup().get();
    }

    @Test
    public void aLiveLessonOfTheOutlineEntersItsRoom() throws Exception {
        LiveRoomBaseActivity room = enterTheLiveLesson("13800000001", "123456");
        // With the first seed user, the room's toolbox stays hidden.
        assertEquals(View.GONE, room.findViewById(com.baijiayun.live.ui.R.id.live_toolbox).getVisibility());
    }

    @Test
    public void theLessonsTeacherEntersItsRoomWithTheToolbox() throws Exception {
        LiveRoomBaseActivity room = enterTheLiveLesson("13800000002", "123456");
        // With the second seed user the toolbox is shown.
        assertEquals(View.VISIBLE, room.findViewById(com.baijiayun.live.ui.R.id.live_toolbox).getVisibility());
    }

    @Test
    public void likingACommentCountsOnTheServer() throws Exception {
        UserLoginBean user = login("13800000001", "123456");
        CourseInfoActivity a = courseInfo("1");
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(3);
        waitFor(() -> a.findViewById(R.id.recyclerView) != null && ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        CommentAdapter adapter = (CommentAdapter) list.getAdapter();
        int at = -1;
        // Scans every item for the comment whose id is "1"; if several match, the last one wins.
        for (int i = 0; i < adapter.getItemCount(); i++) if ("1".equals(adapter.getItem(i).getId())) at = i;
        // A holder is created and bound by hand with view type 0, so the click does not depend on
        // the RecyclerView having laid out that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, at);
        holder.itemView.findViewById(R.id.ll_like).performClick();
        // Success is judged by the server's own record of the like, not by the row's look.
        waitFor(() -> commentLiked(user));
    }

    @Test
    public void aMaterialIsDownloadedThenOpenedAndShared() throws Exception {
        // Grants storage permissions and registers 1000 total, free and available blocks for
        // external storage so that the download finds room.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        login("13800000001", "123456");
        CourseInfoActivity a = courseInfo("1");
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(2);
        waitFor(() -> a.findViewById(R.id.listview) != null && ((ListView) a.findViewById(R.id.listview)).getAdapter() != null);
        ListView list = a.findViewById(R.id.listview);
        // Clicking material 0 downloads it and then asks to open it with an ACTION_VIEW intent
        // typed as PDF.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent[] view = new Intent[1];
        waitFor(() -> (view[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        File saved = new File(Environment.getExternalStorageDirectory(), "hqs/material/函数讲义.pdf");
        // The saved file must match the served file byte for byte; that path is resolved from the
        // test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/standin/server/files/material.pdf").toPath()), Files.readAllBytes(saved.toPath()));

        // Sharing is tapped on a freshly inflated view of material 0; the confirm button of the
        // dialog that follows must lead to the success toast.
        list.getAdapter().getView(0, null, list).findViewById(R.id.course_sharefile).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Fetches course 1's info with the user's token and reports whether comment 1 has is_click 1.
     * It returns false when that comment is absent and rethrows failures unchecked, so it can sit
     * inside a BooleanSupplier.
     */
    private boolean commentLiked(UserLoginBean user) {
        try {
            for (com.google.gson.JsonElement e : call("api/app/courseInfo/basis_id=1/st=1", null, user.getUserToken())
                    .getAsJsonObject("data").getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() == 1) return c.get("is_click").getAsInt() == 1;
            }
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void courseListOfACategoryPagesItsCourses() {
        // No login here: the course tab must still load categories and list at least one course in
        // its paged list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CourseMainFragment.newInstance()).commitNow();
        waitFor(() -> host.findViewById(R.id.viewpager) != null && ((ViewPager) host.findViewById(R.id.viewpager)).getAdapter() != null
                && host.findViewById(R.id.p_lv) != null && ((ListView) host.findViewById(R.id.p_lv)).getAdapter() != null
                && ((ListView) host.findViewById(R.id.p_lv)).getAdapter().getCount() > 0);
    }

    @Test
    public void buyingOneAlbumPeriodPricesItsOrder() throws Exception {
        UserLoginBean user = login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryDetailActivity.class)
                .putExtra("courseId", "1").putExtra("classifyId", "3").putExtra("subjectId", "31");
        DiscoveryDetailActivity detail = Robolectric.buildActivity(DiscoveryDetailActivity.class, intent).setup().get();
        // detailBean is a private field, read by reflection; it is non-null once the album's
        // details have arrived.
        waitFor(() -> ReflectionHelpers.getField(detail, "detailBean") != null);
        DiscoveryDetailBean bean = ReflectionHelpers.getField(detail, "detailBean");
        // The first period of chapter 1 is bought directly through the activity's buy method.
        DiscoveryPeriodsBean period = bean.getChapterList().get(1).getChild().get(0);
        detail.buy(period);
        Intent[] order = new Intent[1];
        waitFor(() -> (order[0] = nextStarted()) != null);
        assertEquals(DiscoveryAgainOrderActivity.class.getName(), order[0].getComponent().getClassName());
        Activity again = Robolectric.buildActivity(DiscoveryAgainOrderActivity.class, order[0]).setup().get();
        // The order screen is tapped only once it shows a pay price.
        waitFor(() -> text(again, R.id.tv_pay_price).length() > 0);
        again.findViewById(R.id.tv_pay).performClick();
        // the order is priced on the server; /order/pay (PayOrderActivity, module order) then takes over
        waitFor(() -> orderPriced(user));
    }

    private boolean orderPriced(UserLoginBean user) {
        try {
            // JsonObject.toString prints compact JSON without spaces, so an unquoted
            // "order_price":990 substring matches only a numeric price of 990.
            return call("api/order", new FormBody.Builder().add("pay_states", "1").build(), user.getUserToken()).toString()
                    .contains("\"order_price\":990");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aFailedLiveListRequestShowsTheErrorView() {
        // The server is stopped before the screen starts, so its live-list request fails and the
        // error view must appear.
        server.stop();
        Activity a = Robolectric.buildActivity(CourseTestActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.msv_error_view) != null);
    }
}
