/*
 * Drives the public module's account screens under Robolectric against a local API server that
 * UserRig.start launches fresh for each test, with its seed users and addresses. The flows covered
 * are password login, the agreement check, registration, WeChat login with phone binding, and the
 * address book. Each test builds an activity, types into views by id and clicks. It then pumps the
 * main looper through UserRig.waitFor until network replies land, and checks both the screen and
 * the saved login or the server's own data. A screen started by another is built by hand from the
 * captured Intent, and its result is handed back with receiveResult.
 */
package com.soldetec.www.module_public;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.soldetec.www.module_public.ui.AddressActivity;
import com.soldetec.www.module_public.ui.AddressEditActivity;
import com.soldetec.www.module_public.ui.BindPhoneActivity;
import com.soldetec.www.module_public.ui.LoginActivity;
import com.soldetec.www.module_public.ui.SignInActivity;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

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

/**
 * Robolectric creates BaseApplication as the Application for every test here instead of a default
 * one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountJobsTest {

    /**
     * Stops the server started by each test and clears app.base.url, so the next test's
     * UserRig.start begins with fresh seed data.
     */
    @After
    public void tearDown() {
        UserRig.stop();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Precondition: id must name an EditText in that activity's layout, or the cast fails.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Opens the login screen with isAgainLogin set, fills both fields and ticks cb_agree, because
     * an unticked box stops the login before any request. It returns at once, so callers must
     * waitFor the outcome.
     */
    private static LoginActivity logIn(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class,
                intent(LoginActivity.class).putExtra("isAgainLogin", true)).setup().get();
        type(a, R.id.et_phonenum, mobile);
        type(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        a.findViewById(R.id.btn_commit).performClick();
        return a;
    }

    /**
     * Seed user 13800000001 has password 123456. With 000000 the server's error text comes back as
     * a toast, no login is saved and the screen stays open. The right password then finishes the
     * screen and saves that user's profile, school included.
     */
    @Test
    public void wrongPasswordIsRefusedWithTheServersMessageAndTheRightOneLogsIn() throws Exception {
        UserRig.start(null, null);
        LoginActivity wrong = logIn("13800000001", "000000");
        // String.valueOf turns a missing toast into "null", so the condition just stays false
        // until a toast appears instead of throwing.
        UserRig.waitFor(() -> "手机号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
        assertTrue(!wrong.isFinishing());

        LoginActivity right = logIn("13800000001", "123456");
        UserRig.waitFor(right::isFinishing);
        assertEquals("张小明", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
        assertEquals("北京第一中学", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getSchool());
    }

    @Test
    public void theLoginScreenNeedsTheAgreementTicked() throws Exception {
        UserRig.start(null, null);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup().get();
        type(a, R.id.et_phonenum, "13800000001");
        type(a, R.id.et_password, "123456");
        a.findViewById(R.id.btn_commit).performClick();
        // The agreement check runs before any network call, so the toast is already there right
        // after the click.
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // With a condition that is already true, waitFor only idles the main looper once, without
        // advancing its clock. This runs anything already posted before checking that nothing was
        // saved.
        UserRig.waitFor(() -> true);
        assertNull(AppLoginUserInfoUtils.getInstance().getUserLoginInfo());
    }

    @Test
    public void aNewPhoneRegistersThenLogsIn() throws Exception {
        UserRig.start(null, null);
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, intent(SignInActivity.class).putExtra("login", 2)).setup().get();
        type(a, R.id.et_phonenum, "13900000009");
        a.findViewById(R.id.btn_sendcode).performClick();
        // The code can be typed only after the send-code request has reached the server, so the
        // test polls server.smsCode for it.
        UserRig.waitFor(() -> UserRig.server.smsCode("13900000009") != null);
        type(a, R.id.et_inputcode, UserRig.server.smsCode("13900000009"));
        type(a, R.id.et_inputpsd, "pass99");
        type(a, R.id.et_inputpsd_again, "pass99");
        a.findViewById(R.id.btn_commit).performClick();
        UserRig.waitFor(a::isFinishing);
        assertEquals("13900000009", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone());

        // Drops the session that registration saved, so the following login really goes through
        // the login screen. Its nickname 用户0009 ends with the number's last four digits.
        AppLoginUserInfoUtils.getInstance().clearAllInfo();
        LoginActivity login = logIn("13900000009", "pass99");
        UserRig.waitFor(login::isFinishing);
        assertEquals("用户0009", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
    }

    @Test
    public void wechatLoginOfAnUnboundAccountBindsAPhoneThenLogsIn() throws Exception {
        UserRig.start(null, null);
        PackageInfo wechat = new PackageInfo();
        // A package with this name in the shadow PackageManager makes the screen see WeChat as
        // installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup().get();
        a.findViewById(R.id.wechat_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // authorize
        // The unbound-account dialog is not an android.app.AlertDialog, so the test waits on
        // ShadowDialog's latest dialog and checks its type.
        UserRig.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog unbound = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该账号未绑定手机号", ((TextView) unbound.findViewById(android.R.id.message)).getText().toString());
        unbound.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // bind
        UserRig.waitFor(() -> true);
        // The bind screen is not actually launched; the captured intent, carrying loginType "1"
        // and an openId, is used to build it.
        Intent bindIntent = shadowOf(a).getNextStartedActivity();
        assertEquals("1", bindIntent.getStringExtra("loginType"));
        assertNotNull(bindIntent.getStringExtra("openId"));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.et_phonenum, "13800000002");
        bind.findViewById(R.id.btn_sendcode).performClick();
        UserRig.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        type(bind, R.id.et_inputcode, UserRig.server.smsCode("13800000002"));
        bind.findViewById(R.id.btn_commit).performClick();
        UserRig.waitFor(bind::isFinishing);
        assertEquals("李小红", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserNiceName());
    }

    /**
     * Waits for the expected row count, then measures and lays out the list at 600x1600 so that
     * RecyclerView creates view holders. Without the layout, findViewHolderForAdapterPosition
     * returns null.
     */
    private static RecyclerView addressList(AddressActivity a, int size) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        UserRig.waitFor(() -> list.getAdapter().getItemCount() == size);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1600);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void addressesListSetDefaultEditAddAndDelete() throws Exception {
        UserRig.start("13800000001", "123456");
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class, intent(AddressActivity.class)).setup().get();
        RecyclerView list = addressList(a, 2);
        assertEquals("张小明", name(list, 0));
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_default)).isChecked());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_default).performClick();
        // Ticking the default on row 1 moves 张妈妈 to the top, and the GET checks that the server's
        // list has the same order.
        UserRig.waitFor(() -> "张妈妈".equals(((com.soldetec.www.module_public.adapter.AddressAdapter) list.getAdapter()).getItem(0).getUser_name()));
        JsonArray onServer = UserRig.get("api/app/address").getAsJsonArray("data");
        assertEquals("张妈妈", onServer.get(0).getAsJsonObject().get("user_name").getAsString());

        // After that swap, row 1 holds 张小明.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_edit).performClick(); // 张小明
        // ShadowActivity.receiveResult finds the request code by this same intent object, so the
        // intent must be kept and passed back unchanged.
        Intent editIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        type(edit, R.id.et_name, "张大明");
        edit.findViewById(R.id.tv_save).performClick();
        UserRig.waitFor(edit::isFinishing);
        shadowOf(a).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Laying out again rebinds the visible holders to the updated adapter, so row 1 shows the
        // new name.
        list.layout(0, 0, 600, 1600);
        assertEquals("张大明", name(list, 1));

        a.findViewById(R.id.tv_add_address).performClick();
        Intent addIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        AddressEditActivity add = Robolectric.buildActivity(AddressEditActivity.class, addIntent).setup().get();
        type(add, R.id.et_name, "王阿姨");
        type(add, R.id.et_phone, "13600000000");
        type(add, R.id.et_detail, "体育西路1号");
        add.findViewById(R.id.tv_region).performClick();
        // Each level opens its own list dialog. The loop waits for a showing one and picks its
        // last item, three times, which fills tv_region.
        for (int level = 0; level < 3; level++) { // province, city, county: the last of each list
            UserRig.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(picker).clickOnItem(picker.getListView().getCount() - 1);
        }
        assertTrue(((TextView) add.findViewById(R.id.tv_region)).getText().length() > 0);
        add.findViewById(R.id.tv_save).performClick();
        UserRig.waitFor(add::isFinishing);
        shadowOf(a).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView three = addressList(a, 3);
        assertEquals("王阿姨", name(three, 2));

        // Deleting the new row at position 2 must shrink both the adapter and the server's list
        // back to 2.
        three.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_delete).performClick();
        UserRig.waitFor(() -> three.getAdapter().getItemCount() == 2);
        assertEquals(2, UserRig.get("api/app/address").getAsJsonArray("data").size());
    }
}
