/*
 * Checks base-library features as they appear through the app's screens. These are push messages
 * becoming notifications and navigation, and the push device token stored at login and removed at
 * logout. They also cover a 203 reply sending the app back to login, the agreement links, the
 * eye-protection overlay and collecting a course coupon. UserRig starts a server per test, either
 * with a seed user logged in or, given nulls, with nobody; tearDown stops it. Phone taps views by
 * id or text and settles the main looper. Some tests also read the server directly with OkHttp or
 * UserRig.get to see what was stored.
 */
package com.wb.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_course.ui.CourseInfoActivity;
import com.soldetec.www.module_public.UserRig;
import com.soldetec.www.module_public.ui.CouponActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_usering.ui.MySetActivity;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.helper.PushHelper;
import com.wb.baselib.ui.WebViewActivity;
import com.wb.rxbus.taskBean.RxMessageBean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import standin.device.Phone;
import standin.push.PushSender;
import standin.server.ApiServer;

/** The base library's own jobs as the app joins them: push, device alias, forced logout, help pages, eye mask, coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class BaseJobsTest {

    @After
    public void tearDown() {
        UserRig.stop();
    }

    @Test
    public void aPushShowsItsNotificationOnceAndOpeningItLandsOnItsScreen() throws Exception {
        UserRig.start("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = Phone.launch();
        List<Integer> posted = new ArrayList<>();
        // Collects the message types the app posts on RxBus while the push is handled; the
        // subscription is dropped near the end of the test.
        RxBus.getIntanceBus().registerRxBus(this, RxMessageBean.class, bean -> posted.add(bean.getMessageType()));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both pushes below carry this same extra string, so they describe one message with type 4
        // and type_id "0".
        String extra = "{\"salt\":\"m-1\",\"type\":4,\"type_id\":\"0\"}";

        PushSender.jpush(app, "优惠券到账", "一张新券已放入账户", extra);
        phone.settle();
        // The first push gives exactly one notification, on channel "push", and receiving it posts
        // type 2 on the bus.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("push", shown.getChannelId());
        assertEquals("优惠券到账", shadowOf(shown).getContentTitle().toString());
        assertTrue(posted.contains(2));
        // the same message again (the other push service's copy) is dropped
        manager.cancelAll();
        // This delivery path wraps title and text in a body object and carries the extra as a
        // quoted JSON string.
        PushSender.umeng(app, "{\"body\":{\"title\":\"优惠券到账\",\"text\":\"一张新券已放入账户\"},\"extra\":"
                + org.json.JSONObject.quote(extra) + "}");
        phone.settle();
        // cancelAll emptied the manager, so a count of 0 means the duplicate was never shown.
        assertEquals(0, shadowOf(manager).size());

        // Opening the notification fires its content intent, which should land on CouponActivity
        // and post type 4.
        shown.contentIntent.send();
        // ARouter resolves the route off the main thread
        UserRig.waitFor(() -> phone.settle().activity() instanceof CouponActivity);
        RxBus.getIntanceBus().unSubscribe(this);
        assertTrue(posted.contains(4));
    }

    @Test
    public void theDeviceTokenIsKeptAfterLoginAndDroppedAtLogout() throws Exception {
        // Null phone and password start the server with nobody logged in, so the login screen does
        // the login.
        UserRig.start(null, null);
        // Static fields keep their values across tests in the same JVM, so the flag is reset
        // before this login.
        ReflectionHelpers.setStaticField(PushHelper.class, "isSetDeviceToken", false);
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = Phone.open(new Intent(app, LoginActivity.class).putExtra("isAgainLogin", true));
        // The agreement box is ticked before commit.
        phone.type("et_phonenum", "13800000001").type("et_password", "123456").tap("cb_agree").tap("btn_commit");
        String token = app.getSharedPreferences("umeng_push", 0).getString("device_token", null);
        assertEquals(token, deviceOnServer());
        Phone.open(new Intent(app, MySetActivity.class)).tap("btn_logout");
        assertEquals(null, deviceOnServer());
    }

    private static String deviceOnServer() throws Exception {
        // Reads user 1 back from the server; an absent device_id counts as null.
        Request request = new Request.Builder().url(UserRig.server.url() + "api/app/showone/id=1").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            return user.has("device_id") ? user.get("device_id").getAsString() : null;
        }
    }

    @Test
    public void aReplyOfStatus203ReturnsTheAppToTheLoginScreen() throws Exception {
        UserRig.start("13800000001", "123456");
        Phone phone = Phone.launch();
        // a fresh server at the same address no longer knows the app's login token: its coupon list answers 203
        int port = URI.create(UserRig.server.url()).getPort();
        UserRig.server.stop();
        UserRig.server = ApiServer.start(port);
        phone.activity().startActivity(new Intent(phone.activity(), CouponActivity.class));
        phone.settle();
        assertTrue(phone.screen(), phone.activity() instanceof LoginActivity);
        // Besides showing LoginActivity, the 203 reply must clear the local login store.
        assertEquals(null, AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void theAgreementLinksOfLoginAndSettingsShowTheirPages() throws Exception {
        UserRig.start(null, null);
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        TextView privacy = phone.activity().findViewById(com.soldetec.www.module_public.R.id.tv_privacy);
        // On the 360 by 640 dp screen, both the privacy text and the forgotten-password link must
        // fall within the visible area.
        assertTrue(privacy.getGlobalVisibleRect(new Rect()));
        assertTrue(phone.activity().findViewById(com.soldetec.www.module_public.R.id.tx_forgetpsd).getGlobalVisibleRect(new Rect()));
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The second clickable span of the privacy text opens the 隐私政策 page in WebViewActivity.
        links[1].onClick(privacy);
        phone.settle();
        assertTrue(phone.activity() instanceof WebViewActivity);
        assertTrue(phone.screen(), phone.screen().contains("隐私政策"));
        phone.back();
        phone.activity().startActivity(new Intent(phone.activity(), MySetActivity.class));
        // The settings row 用户协议 opens the user agreement in the same web screen.
        phone.settle().tap("用户协议");
        assertTrue(phone.activity() instanceof WebViewActivity);
        assertTrue(phone.screen(), phone.screen().contains("用户协议"));
    }

    @Test
    public void theEyeProtectionSwitchShowsAndRemovesTheMaskAndIsRemembered() throws Exception {
        UserRig.start("13800000001", "123456");
        // Allows overlays, so turning the switch on can add the mask window.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MySetActivity.class));
        phone.tap("cb_switch");
        assertEquals(1, masks(windows));
        phone.back();
        // A new settings screen shows whether the switch state was kept; the eye row is the list's
        // third child.
        phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MySetActivity.class));
        RecyclerView list = phone.activity().findViewById(com.soldetec.www.module_usering.R.id.recyclerView);
        CompoundButton eyes = list.getChildAt(2).findViewById(com.soldetec.www.module_usering.R.id.cb_switch);
        assertTrue(eyes.isChecked());
        phone.tap("cb_switch");
        assertFalse(eyes.isChecked());
        assertEquals(0, masks(windows));
    }

    private static int masks(ShadowWindowManagerImpl windows) {
        int n = 0;
        for (View view : windows.getViews()) {
            // Counts windows whose params type is TYPE_APPLICATION_OVERLAY, which is the mask's
            // type.
            n += ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aCouponOfTheCourseIsCollectedFromItsStrip() throws Exception {
        UserRig.start("13800000001", "123456");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class)
                .putExtra("course_id", "1"));
        phone.tap("coupon_img");
        ListView coupons = findList();
        assertTrue(phone.screen(), phone.screen().contains("数学课程券10元"));
        // The user's coupon count before collecting, so the assertion below expects exactly one
        // more.
        int kept = UserRig.get("api/app/getUserCouponList").getAsJsonObject("data").getAsJsonArray("list").size();
        // the first coupon was collected before (one a user): its row takes no tap; the second has one more to give
        coupons.performItemClick(null, 0, 0);
        phone.settle();
        // A tap that takes no action leaves no toast, so the latest toast stays null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        coupons.performItemClick(null, 1, 1);
        phone.settle();
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(kept + 1, UserRig.get("api/app/getUserCouponList").getAsJsonObject("data").getAsJsonArray("list").size());
        // Once collected, the second coupon can no longer be taken.
        assertFalse(((CouponBean) coupons.getAdapter().getItem(1)).isCanGet());
    }

    private static ListView findList() {
        // The coupon dialog opened by coupon_img is the latest one shown, and its list is looked
        // up by the base library's own R id.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog.findViewById(R.id.coupon_select_dialog_listView);
    }
}
