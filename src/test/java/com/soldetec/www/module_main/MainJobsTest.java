/*
 * Exercises module_main's search, messages list and video player on a phone-sized configuration
 * against one server shared by the whole class, started and stopped through MainTestRig. The
 * screen tests drive a Phone helper that types into views, taps them by id or text and reads the
 * screen back as text. The paging test avoids the server entirely: it injects PagedModel into
 * MyLearnDiscoveryPresenter by reflection and records the pages asked for and the load-more flags
 * the presenter reports to its view.
 */
package com.soldetec.www.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldetec.www.module_main.fragment.MessageFragment;
import com.soldetec.www.module_main.mvp.contranct.MyLearnDiscoveryContranct;
import com.soldetec.www.module_main.mvp.presenter.MyLearnDiscoveryPresenter;
import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.soldetec.www.module_main.ui.PlayerActivity;
import com.soldetec.www.module_main.ui.SearchActivity;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxMessageBean;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JzvdStd;
import io.reactivex.Observable;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import standin.device.Phone;

/** Search, the messages list, the plain player, and the paging rule of the my-learning lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainJobsTest {

    /**
     * Runs once for the class, so every test shares one server.
     */
    @BeforeClass
    public static void server() {
        MainTestRig.startServer();
    }

    @AfterClass
    public static void stop() {
        MainTestRig.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from a login made with null credentials; the messages test then logs in
        // a seed user itself.
        MainTestRig.login(null, null);
    }

    @Test
    public void searchFindsCoursesByKeywordAndEndsPaging() {
        Phone phone = Phone.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchActivity.class));
        // The keyword must bring up both maths courses and leave out the physics one.
        phone.type("et_search", "数学").tap("tv_search");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("初三数学冲刺班"));
        assertTrue(screen, screen.contains("初二数学同步课"));
        assertFalse(screen, screen.contains("初三物理基础课"));
        // two results of a 15-item page: nothing more to load
        SmartRefreshLayout refresh = phone.activity().findViewById(R.id.refreshLayout);
        // enableLoadMore is a private field of the refresh layout, read by reflection.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "enableLoadMore"));

        // A keyword that matches nothing replaces the results with the empty-state text.
        phone.type("et_search", "没有这门课").tap("tv_search");
        assertTrue(phone.screen().contains("暂无数据"));
    }

    @Test
    public void messagesListShowsTheUsersMessagesAndAsksForTheUnreadCount() throws Exception {
        MainTestRig.login("13800000001", "123456");
        List<Integer> posted = new ArrayList<>();
        // Records the type of every RxMessageBean posted while the fragment loads; the
        // registration is removed once the list is full, so later posts are not counted.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, bean -> posted.add(bean.getMessageType()));
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        ListView list = host.get().findViewById(R.id.p_lv);
        // Waits for the list to hold exactly four messages.
        MainTestRig.waitFor(() -> list != null && list.getAdapter().getCount() == 4);
        RxBus.getIntanceBus().unSubscribe(this);
        View first = list.getAdapter().getView(0, null, list);
        // newest first: the course-material message (read), then the unread order message with its dot
        assertEquals("《初二数学同步课》新增课程资料。", ((TextView) first.findViewById(R.id.message_tv_content)).getText().toString());
        assertEquals("课程消息", ((TextView) first.findViewById(R.id.message_tv_title)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("订单消息", ((TextView) second.findViewById(R.id.message_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.message_iv_dot).getVisibility());
        // Loading the messages must have posted a message of type 1700.
        assertTrue(posted.contains(1700));
    }

    @Test
    public void playerPlaysTheGivenUrlAndBackClosesIt() {
        // The player only needs a URL to take; the file at that URL is not a video and is never
        // played.
        String url = MainTestRig.server.filesUrl() + "material.pdf";
        Phone phone = Phone.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("videoUrl", url));
        JzvdStd player = phone.activity().findViewById(R.id.videoplayer);
        // The player's data source must hold exactly the URL passed in the "videoUrl" extra.
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        PlayerActivity activity = (PlayerActivity) phone.activity();
        phone.tap("back_iv");
        assertTrue(activity.isFinishing());
    }

    /** Records the pages asked for; each reply is a full page of 10, so paging goes on. */
    private static class PagedModel implements MyLearnDiscoveryContranct.MyLearnDiscoveryModel {
        /**
         * Page numbers, in the order the presenter asked for them.
         */
        final List<Integer> pages = new ArrayList<>();

        @Override
        public Observable<ListResult<DiscoveryLearnItem>> getLearnList(int cateType, int page) {
            pages.add(page);
            ListResult<DiscoveryLearnItem> result = new ListResult<>();
            List<DiscoveryLearnItem> items = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                items.add(new DiscoveryLearnItem());
            }
            // ListResult's data is set through reflection to ten empty items, a full page.
            ReflectionHelpers.setField(result, "data", items);
            // The result is emitted when the presenter subscribes; any thread switching is the
            // presenter's, which is why the test waits for each reply.
            return Observable.just(result);
        }
    }

    @Test
    public void myLearningPagesGoOnFromTheLastPageReceived() {
        List<Boolean> canLoadMore = new ArrayList<>();
        // Only finishRefresh records anything: the load-more flag the presenter reports after each
        // reply.
        MyLearnDiscoveryContranct.MyLearnDiscoveryView view = new MyLearnDiscoveryContranct.MyLearnDiscoveryView() {
            public void showContent(List<DiscoveryLearnItem> data, boolean isLoadMore) { }
            public void finishRefresh(boolean more) { canLoadMore.add(more); }
            public void showLoadView() { }
            public void NoNetWork() { }
            public void showNoData() { }
            public void showErrorData() { }
            public void showLoadV(String msg) { }
            public void closeLoadV() { }
            public void showToastMsg(String msg) { }
        };
        MyLearnDiscoveryPresenter presenter = new MyLearnDiscoveryPresenter(view);
        PagedModel model = new PagedModel();
        // Replacing the private mModel makes the presenter read from PagedModel instead of the
        // network.
        ReflectionHelpers.setField(presenter, "mModel", model);
        // The first call with (true, false) asks for page 1, the next two with (false, true) ask
        // for pages 2 and 3, and a later (false, false) starts again at page 1.
        presenter.getLearList(1, true, false);
        // Each call waits for its own finishRefresh before the next is made, so the replies cannot
        // overlap and the page counter moves in order.
        MainTestRig.waitFor(() -> canLoadMore.size() == 1);
        presenter.getLearList(1, false, true);
        MainTestRig.waitFor(() -> canLoadMore.size() == 2);
        presenter.getLearList(1, false, true);
        MainTestRig.waitFor(() -> canLoadMore.size() == 3);
        presenter.getLearList(1, false, false);
        MainTestRig.waitFor(() -> canLoadMore.size() == 4);
        assertEquals(List.of(1, 2, 3, 1), model.pages);
        // Every reply was a full page of ten, so each of the four reports must allow loading more.
        assertEquals(List.of(true, true, true, true), canLoadMore);
    }
}
