/*
 * Drives the user-centre screens against a server that UserRig starts inside each test and that
 * tearDown stops afterwards. Each start logs in the chosen seed phone and password. Activities are
 * built directly with Robolectric, and clicks go to views found by id. Started activities are read
 * back from the starting activity's shadow, or from the application's shadow for the row routed
 * through ARouter. Server replies arrive after the click, so each test first waits with
 * UserRig.waitFor for a visible result. That result may be the activity finishing, an SMS code
 * held by the server, a next started activity or the login store emptying. Outcomes are then
 * checked both in the local login store and by logging in again with UserRig.login.
 */
package com.soldetec.www.module_usering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldetec.www.module_public.UserRig;
import com.soldetec.www.module_public.ui.PwdSetActivity;
import com.soldetec.www.module_usering.ui.AboutWeActivity;
import com.soldetec.www.module_usering.ui.AccountSecurityActivity;
import com.soldetec.www.module_usering.ui.ChangePhoneActivity;
import com.soldetec.www.module_usering.ui.ChangePhoneVerifiedActivity;
import com.soldetec.www.module_usering.ui.FeedBackactivity;
import com.soldetec.www.module_usering.ui.MySetActivity;
import com.soldetec.www.module_usering.ui.SupervisionActivity;
import com.soldetec.www.module_usering.ui.UnRegiestActivity;
import com.soldetec.www.module_usering.ui.UnRegiestConfirmActivity;
import com.soldetec.www.module_usering.ui.UnregiestVerifiedActivity;
import com.soldetec.www.module_usering.ui.UserActivity;
import com.soldetec.www.module_usering.ui.VerifiedActivity;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserJobsTest {

    @After
    public void tearDown() {
        // Each test calls UserRig.start itself, because the tests log in different seed users.
        UserRig.stop();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume to visible, so its views exist
        // when the test looks them up.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Gives the list a fixed 600 by 2000 layout so it binds its rows; with no layout,
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void editProfileUploadsTheNewAvatar() throws Exception {
        UserRig.start("13800000001", "123456");
        // Grants camera and storage before the row is tapped, and the test then expects an
        // activity started for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity a = open(UserActivity.class);
        ListView rows = a.findViewById(R.id.lv_personal_list);
        rows.performItemClick(null, 0, 0);
        // Keeps the started picker intent so that receiveResult can answer that same request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG in the cache directory gives the picker's result a real file to
            // upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's path in a list under the "result" extra, answering the captured
        // picker intent.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((TopBarView) a.findViewById(R.id.topbarview)).getRightTextView().performClick();
        UserRig.waitFor(a::isFinishing);
        String avatar = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserAval();
        // After saving, the stored avatar is a URL under the server's files URL that starts with
        // "up".
        assertTrue(avatar, avatar.startsWith(UserRig.server.filesUrl() + "up"));
    }

    @Test
    public void realNameVerificationIsKeptAndThenShownAsPassed() throws Exception {
        UserRig.start("13800000002", "123456");
        VerifiedActivity a = open(VerifiedActivity.class);
        type(a, R.id.et_auth_name, "李小红");
        type(a, R.id.et_auth_num, "110101201001010022");
        a.findViewById(R.id.btn_confirm).performClick();
        UserRig.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The ID number must be kept in the local login store once the screen closes with
        // RESULT_OK.
        assertEquals("110101201001010022", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getAuthNum());
        // A fresh login shows that the server kept the name as well.
        assertEquals("李小红", UserRig.login("13800000002", "123456").getAuthName());
    }

    @Test
    public void settingsLogOut() throws Exception {
        UserRig.start("13800000001", "123456");
        MySetActivity a = open(MySetActivity.class);
        // Checked with no wait: after the click, the login store is already empty and the screen
        // is finishing.
        a.findViewById(R.id.btn_logout).performClick();
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountSecurityRowsOpenPhonePasswordAndDeregistration() throws Exception {
        UserRig.start("13800000001", "123456");
        AccountSecurityActivity a = open(AccountSecurityActivity.class);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        clickRow(rows, 0);
        assertEquals(ChangePhoneVerifiedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Row 0 opens the phone change from the activity; row 1 opens the password screen from the
        // application, so the test waits on the application's shadow.
        clickRow(rows, 1); // through ARouter, from the application
        UserRig.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pwd = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PwdSetActivity.class.getName(), pwd.getComponent().getClassName());
        // A default of 0 means a missing "login" extra fails here, because the screen is opened
        // with 3.
        assertEquals(3, pwd.getIntExtra("login", 0));
        clickRow(rows, 2);
        assertEquals(UnRegiestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeTheBoundPhoneAfterVerifyingTheOldOne() throws Exception {
        UserRig.start("13800000001", "123456");
        ChangePhoneVerifiedActivity verify = open(ChangePhoneVerifiedActivity.class);
        verify.findViewById(R.id.btn_send_code).performClick();
        // The server keeps the code it sent for each number, and smsCode stays null until the send
        // has reached it.
        UserRig.waitFor(() -> UserRig.server.smsCode("13800000001") != null);
        type(verify, R.id.et_sms_code, UserRig.server.smsCode("13800000001"));
        verify.findViewById(R.id.btn_confirm).performClick();
        UserRig.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        // The verified screen's own intent is passed on, so any extras it set reach
        // ChangePhoneActivity.
        ChangePhoneActivity change = open(shadowOf(verify).getNextStartedActivity(), ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13700000077");
        change.findViewById(R.id.btn_send_code).performClick();
        UserRig.waitFor(() -> UserRig.server.smsCode("13700000077") != null);
        type(change, R.id.et_sms_code, UserRig.server.smsCode("13700000077"));
        change.findViewById(R.id.btn_confirm).performClick();
        // Changing the bound phone ends the session, so the test waits until the login store is
        // empty.
        UserRig.waitFor(() -> AppLoginUserInfoUtils.getInstance().getUserLoginInfo() == null);
        assertNotNull(UserRig.login("13700000077", "123456"));
        // The new number logs in with the old password, and the old number no longer logs in at
        // all.
        assertNull(UserRig.login("13800000001", "123456"));
    }

    @Test
    public void deregisterVerifiesThePhoneThenDeletesTheAccount() throws Exception {
        UserRig.start("13800000003", "abc123");
        UnRegiestActivity start = open(UnRegiestActivity.class);
        start.findViewById(R.id.btn_next).performClick();
        UnregiestVerifiedActivity verify = open(shadowOf(start).getNextStartedActivity(), UnregiestVerifiedActivity.class);
        verify.findViewById(R.id.btn_send_code).performClick();
        UserRig.waitFor(() -> UserRig.server.smsCode("13800000003") != null);
        type(verify, R.id.et_sms_code, UserRig.server.smsCode("13800000003"));
        verify.findViewById(R.id.btn_confirm).performClick();
        UserRig.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        UnRegiestConfirmActivity confirm = open(shadowOf(verify).getNextStartedActivity(), UnRegiestConfirmActivity.class);
        confirm.findViewById(R.id.btn_confirm).performClick();
        UserRig.waitFor(confirm::isFinishing);
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
        // Once the account is deleted, its phone and password no longer log in.
        assertNull(UserRig.login("13800000003", "abc123"));
    }

    @Test
    public void feedbackIsSentWithTheRightButton() throws Exception {
        UserRig.start("13800000001", "123456");
        FeedBackactivity a = open(FeedBackactivity.class);
        // The feedback text is typed, and the top bar's right text sends it.
        type(a, R.id.feedback_et_content, "希望增加夜间模式");
        ((TopBarView) a.findViewById(R.id.topbarview)).getRightTextView().performClick();
        UserRig.waitFor(a::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsAndParentalSupervisionLoadTheirPages() throws Exception {
        UserRig.start("13800000001", "123456");
        WebView about = open(AboutWeActivity.class).findViewById(R.id.webview);
        // The about screen's WebView must have loaded a page ending in /app_about.html.
        assertTrue(shadowOf(about).getLastLoadedUrl().endsWith("/app_about.html"));
        SupervisionActivity supervision = open(SupervisionActivity.class);
        // The supervision page's WebView is the first child of module_public's fl_container, and
        // its URL may carry a query after the page name.
        WebView page = (WebView) ((android.view.ViewGroup) supervision.findViewById(com.soldetec.www.module_public.R.id.fl_container)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(BaseAppConfig.H5URL + "/parentalSupervision.html"));
    }
}
