/*
 * Covers the public module's other user features under Robolectric against a fresh local API
 * server per test. These are password reset by SMS code, the send-code countdown, coupon tabs,
 * learning-card redemption with seller and address, messages, the promotion pages, and course
 * sharing when covers fail to load. Tests build an activity, fill and click views, then pump the
 * main looper through UserRig.waitFor until replies arrive. They verify the screen and, through
 * UserRig.login or UserRig.get, what the server now holds. Flows that span screens rebuild the
 * next activity from the captured Intent and return its result with receiveResult.
 */
package com.soldetec.www.module_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldetec.www.module_public.ui.AddressActivity;
import com.soldetec.www.module_public.ui.CouponActivity;
import com.soldetec.www.module_public.ui.LearningCardActivity;
import com.soldetec.www.module_public.ui.LearningCardConvertActivity;
import com.soldetec.www.module_public.ui.MessageDetailActivity;
import com.soldetec.www.module_public.ui.MessageNotifyActivity;
import com.soldetec.www.module_public.ui.PromotionActivity;
import com.soldetec.www.module_public.ui.PromotionListActivity;
import com.soldetec.www.module_public.ui.PwdSetActivity;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PublicJobsTest {

    /**
     * Ends the per-test server and clears app.base.url, so each test sees untouched seed data.
     */
    @After
    public void tearDown() {
        UserRig.stop();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Treats a missing list or adapter as 0 items, so waitFor conditions can be polled before the
     * screen has set its adapter.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void findPasswordWithTheSmsCodeThenLogsInWithTheNewOne() throws Exception {
        UserRig.start(null, null);
        // Seed user 13800000002 starts with password 123456. After the reset to 654321,
        // UserRig.login returns null for the old one, because any reply status other than 200
        // gives null, and a user for the new one.
        PwdSetActivity a = Robolectric.buildActivity(PwdSetActivity.class, intent(PwdSetActivity.class).putExtra("login", 1)).setup().get();
        type(a, R.id.et_phonenum, "13800000002");
        a.findViewById(R.id.btn_sendcode).performClick();
        UserRig.waitFor(() -> UserRig.server.smsCode("13800000002") != null);
        type(a, R.id.et_inputcode, UserRig.server.smsCode("13800000002"));
        type(a, R.id.et_inputpsd, "654321");
        a.findViewById(R.id.btn_commit).performClick();
        UserRig.waitFor(a::isFinishing);
        assertNull(UserRig.login("13800000002", "123456"));
        assertNotNull(UserRig.login("13800000002", "654321"));
    }

    @Test
    public void aSecondTapOnSendCodeRestartsTheCountdownWhichThenEnds() throws Exception {
        TestScheduler clock = new TestScheduler(); // the countdown's seconds
        // From here on, the computation scheduler is the TestScheduler, so the countdown's seconds
        // pass only on advanceTimeBy. It is set before the screen is built and reset in finally so
        // later tests get real schedulers even after a failure.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            UserRig.start(null, null);
            PwdSetActivity a = Robolectric.buildActivity(PwdSetActivity.class, intent(PwdSetActivity.class).putExtra("login", 1)).setup().get();
            type(a, R.id.et_phonenum, "13800000002");
            TimeButton send = a.findViewById(R.id.btn_sendcode);
            send.performClick();
            send.performClick(); // within the first second, while the button is still enabled
            // Each tap's request ends in a toast, so two toasts mean both sends were answered.
            UserRig.waitFor(() -> ShadowToast.shownToastCount() == 2);
            // Sixty one-second steps, each followed by a looper idle so ticks posted to the main
            // thread run. Afterwards the button must show its idle text and be enabled again.
            for (int second = 0; second < 60; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                UserRig.waitFor(() -> true);
            }
            assertEquals("获取验证码", send.getText().toString());
            assertTrue(send.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void couponsShowAllThenEachState() throws Exception {
        UserRig.start("13800000001", "123456");
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, intent(CouponActivity.class)).setup().get();
        // The seed user's coupons: 3 in all, split one each into usable, used and expired, in the
        // order of the indicator's tabs.
        int[] expected = {3, 1, 1, 1}; // all, usable, used, expired
        ViewGroup tabs = a.findViewById(R.id.view_pager_indicator);
        for (int page = 0; page < 4; page++) {
            tabs.getChildAt(page).performClick();
            // The wait needs at least one row on the page shown, then the exact count is checked.
            UserRig.waitFor(() -> count(shown(a)) > 0);
            assertEquals(expected[page], count(shown(a)));
        }
    }

    /** The list of the coupon page on screen. */
    private static RecyclerView shown(CouponActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Picks the first fragment that reports a user-visible hint and has a created view. If
            // there is none, the method returns null, which count reads as 0.
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    @Test
    public void learningCardsListThenRedeemingOneWithSellerAndAddress() throws Exception {
        UserRig.start("13800000001", "123456");
        LearningCardActivity list = Robolectric.buildActivity(LearningCardActivity.class, intent(LearningCardActivity.class)).setup().get();
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        UserRig.waitFor(() -> count(cards) == 1);

        LearningCardConvertActivity a = Robolectric.buildActivity(LearningCardConvertActivity.class, intent(LearningCardConvertActivity.class)).setup().get();
        // Runs tasks already posted during setup before the seller field gets focus.
        UserRig.waitFor(() -> true);
        a.findViewById(R.id.sale_number_edit).requestFocus();
        Dialog sellers = ShadowDialog.getLatestDialog();
        // The seller list's view id comes from the moduel_order module's R.
        RecyclerView sellerList = sellers.findViewById(com.soldetec.www.moduel_order.R.id.seller_recycler_view);
        // Measuring and laying out creates the holders, so row 1 can be clicked. That row fills in
        // the seller name 周顾问.
        sellerList.measure(0, 0);
        sellerList.layout(0, 0, 600, 600);
        sellerList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("周顾问", ((TextView) a.findViewById(R.id.sale_number_edit)).getText().toString());

        type(a, R.id.code_number_edit, "CARD1003");
        type(a, R.id.pwd_edit, "333333");
        a.findViewById(R.id.convert_txt).performClick();
        // Both checks are needed: the latest dialog must be showing and must be the one that holds
        // positive_txt.
        UserRig.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positive_txt) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_txt).performClick(); // set the address

        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView addressList = addresses.findViewById(R.id.recyclerView);
        UserRig.waitFor(() -> count(addressList) == 2);
        addressList.measure(0, 0);
        addressList.layout(0, 0, 600, 1200);
        addressList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a row finishes the address screen at once. Its result is then delivered by hand
        // with the same intent, so the confirm dialog can show the receiver.
        assertTrue(addresses.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("张妈妈", ((TextView) confirm.findViewById(R.id.tv_receiver)).getText().toString());
        confirm.findViewById(R.id.positive_txt).performClick();
        UserRig.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The redeemed card is listed second, after the one the seed user already had. The server
        // stores the seller and address picked above as ids "2".
        JsonArray mine = UserRig.get("api/app/studycard/usercard").getAsJsonArray("data");
        JsonObject redeemed = mine.get(1).getAsJsonObject();
        assertEquals("CARD1003", redeemed.get("number").getAsString());
        assertEquals("2", redeemed.get("address_id").getAsString());
        assertEquals("2", redeemed.get("saleser_id").getAsString());
    }

    @Test
    public void messageListOpensTheDetailWhichShowsTheMessage() throws Exception {
        UserRig.start("13800000001", "123456");
        MessageNotifyActivity a = Robolectric.buildActivity(MessageNotifyActivity.class, intent(MessageNotifyActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.p_lv);
        UserRig.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Clicks position 1 with id 1 and no item view. The intent it starts must carry that
        // message's id 3 and its unread flag 0.
        list.performItemClick(null, 1, 1); // the unread order message
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("id", -1));
        assertEquals(0, open.getIntExtra("isRead", -1));

        MessageDetailActivity d = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        TextView text = d.findViewById(R.id.notifydetail);
        UserRig.waitFor(() -> text.getText().length() > 0);
        assertEquals("你的订单已支付成功。", text.getText().toString());
        assertEquals("订单消息", ((TopBarView) d.findViewById(R.id.topbarview)).getCenterTextView().getText().toString());
    }

    @Test
    public void promotionCentreOpensThePromoterPageThenTheCourseList() throws Exception {
        UserRig.start("13800000001", "123456");
        PromotionActivity a = Robolectric.buildActivity(PromotionActivity.class, intent(PromotionActivity.class)).setup().get();
        android.view.ViewGroup container = a.findViewById(R.id.fl_container);
        UserRig.waitFor(() -> container.getChildCount() > 0);
        // The page is shown in a WebView added to fl_container. startsWith allows further query
        // parameters after the saved token, and the url doubles as the failure message.
        String url = shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BaseAppConfig.H5URL + "/promotion_index.html?token="
                + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken()));

        PromotionListActivity list = Robolectric.buildActivity(PromotionListActivity.class, intent(PromotionListActivity.class)).setup().get();
        RecyclerView courses = list.findViewById(R.id.recyclerView);
        // The list holds 4 of the seed courses.
        UserRig.waitFor(() -> count(courses) == 4); // the seed courses that cost something
    }

    @Test
    public void sharingACourseWhoseCoverFailsToLoadStillOffersThePlatforms() throws Exception {
        UserRig.start("13800000001", "123456");
        // Calls the server's "all" method by reflection for its seed courses and points every
        // cover at a missing file. The screen fetches its list afterwards, so all cover loads
        // fail.
        JsonArray seedCourses = ReflectionHelpers.callInstanceMethod(UserRig.server, "all", ClassParameter.from(String.class, "courses"));
        for (JsonElement c : seedCourses) c.getAsJsonObject().addProperty("course_cover", UserRig.server.filesUrl() + "gone.png");
        PromotionListActivity list = Robolectric.buildActivity(PromotionListActivity.class, intent(PromotionListActivity.class)).setup().get();
        RecyclerView courses = list.findViewById(R.id.recyclerView);
        UserRig.waitFor(() -> count(courses) == 4);
        courses.measure(0, 0);
        courses.layout(0, 0, 600, 2000);
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_share).performClick();
        UserRig.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Even with the cover missing, the share dialog opens and its first item is 微信.
        assertEquals("微信", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
    }
}
