/*
 * Runs the order screens against a fresh StandInSession for each test. The cases cover listing
 * unpaid orders, placing an order with an adviser and a coupon, a payment that is not completed,
 * cancelling, asking for and withdrawing a refund, rating a course and editing the profile.
 * Screens are built with Robolectric from the extras they read, and taps go through performClick
 * and dialog helpers. StandInSession.until waits for the server's replies, and several tests read
 * the server's state back with session.post to check what the screens sent.
 */
package com.soldetec.www.moduel_order;

import static com.soldetec.www.StandInSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.soldetec.www.StandInSession;
import com.soldetec.www.moduel_order.ui.AgainOrderActivity;
import com.soldetec.www.moduel_order.ui.OrderInfoActivity;
import com.soldetec.www.moduel_order.ui.OrderMainActivity;
import com.soldetec.www.moduel_order.ui.PayOrderActivity;
import com.soldetec.www.moduel_order.ui.PersonalDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StandInSession session;

    @Before
    public void setUp() throws Exception {
        session = new StandInSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens an order's details and waits until its title is filled, which marks that the order has
     * loaded.
     */
    private static OrderInfoActivity details(String orderId) {
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("isChapterOrder", false);
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        until(() -> text(a, R.id.order_title).length() > 0);
        return a;
    }

    /**
     * Presses the positive button of the latest dialog and idles the main looper, so work posted
     * by the click runs before the test goes on.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Fetches page 1 of the orders filtered by pay_states 0 as the logged-in user and returns the
     * pay_states of the order with this number, or null when it is not on that page.
     */
    private String payStates(String orderNumber) throws Exception {
        for (JsonElement o : session.post("api/order", "pay_states", "0", "page", "1").getAsJsonObject("data").getAsJsonArray("data"))
            if (o.getAsJsonObject().get("order_number").getAsString().equals(orderNumber))
                return o.getAsJsonObject().get("pay_states").getAsString();
        return null;
    }

    @Test
    public void unpaidOrdersTabListsTheUnpaidSeedOrder() {
        OrderMainActivity a = Robolectric.buildActivity(OrderMainActivity.class, new Intent().putExtra("page", 1)).setup().get();
        until(() -> {
            ListView list = a.findViewById(R.id.p_lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        ListView list = a.findViewById(R.id.p_lv);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds the row straight from the adapter, so its texts can be read without
        // laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("初一语文阅读课", ((TextView) row.findViewById(R.id.order_title)).getText().toString());
        assertEquals("立即支付", ((TextView) row.findViewById(R.id.jxpay_tv)).getText().toString());
    }

    @Test
    public void buyingACourseWithAdviserAndCouponLeavesAnUnpaidOrderWhenThePaymentIsNotMade() throws Exception {
        Intent intent = new Intent().putExtra("shop_id", "6").putExtra("courseImg", session.server.filesUrl() + "cover.png")
                .putExtra("teacherName", "刘老师").putExtra("price", "129.0").putExtra("courseName", "初一语文阅读课");
        AgainOrderActivity a = Robolectric.buildActivity(AgainOrderActivity.class, intent).setup().get();
        until(() -> text(a, R.id.coupon_size_txt).length() > 0);
        a.findViewById(R.id.no_buy_replays).performClick();
        // Kept for comparison: a changed price after the coupon is applied shows that the coupon
        // took effect.
        String withoutCoupon = text(a, R.id.sj_price_tv);

        a.findViewById(R.id.tv_select_seller).performClick();
        Dialog sellers = ShadowDialog.getLatestDialog();
        RecyclerView list = sellers.findViewById(R.id.seller_recycler_view);
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand at 1080×1920. Without that, findViewHolderForAdapterPosition finds no holder
        // for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> text(a, R.id.tv_select_seller).equals("陈顾问"));

        a.findViewById(R.id.coupon_select_img).performClick();
        // The coupon picker is a DialogFragment added under tag s. Its RecyclerView is laid out
        // the same way before the first coupon is chosen and use_txt applies it.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("s") != null);
        View coupons = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("s")).getDialog().getWindow().getDecorView();
        RecyclerView couponList = coupons.findViewById(com.wb.baselib.R.id.recyclerView);
        couponList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        couponList.layout(0, 0, 1080, 1920);
        couponList.findViewHolderForAdapterPosition(0).itemView.performClick();
        coupons.findViewById(com.wb.baselib.R.id.use_txt).performClick();
        until(() -> !text(a, R.id.sj_price_tv).equals(withoutCoupon));

        a.findViewById(R.id.post_order_tv).performClick();
        // A one-element array lets the lambda store the intent it sees, since a captured local
        // must be effectively final.
        Intent[] pay = new Intent[1];
        until(() -> (pay[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(PayOrderActivity.class.getName(), pay[0].getComponent().getClassName());
        String orderNumber = pay[0].getStringExtra("orderNum");
        // pay_states 1 is the unpaid state this test expects right after placing the order, and it
        // must not change when the payment is not completed.
        assertEquals("1", payStates(orderNumber));

        PayOrderActivity payScreen = Robolectric.buildActivity(PayOrderActivity.class, pay[0]).setup().get();
        payScreen.findViewById(R.id.alpay_ll).performClick();
        payScreen.findViewById(R.id.post_order_tv).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付未完成"));
        assertEquals("1", payStates(orderNumber));
        assertTrue(!payScreen.isFinishing() && !a.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetails() {
        // Order 3 starts unpaid, so tv_refund is shown as the cancel action, which asks for
        // confirmation first.
        OrderInfoActivity a = details("3");
        assertEquals("待支付", text(a, R.id.order_status));
        TextView cancel = a.findViewById(R.id.tv_refund);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        confirm();
        until(() -> text(a, R.id.order_status).equals("已取消"));
    }

    @Test
    public void aRefundIsAskedAndWithdrawnOnAPaidOrder() {
        OrderInfoActivity a = details("1");
        assertEquals("退课", text(a, R.id.tv_refund));
        // the bottom bar shows the amount and both actions whole
        for (int id : new int[]{R.id.order_yfk_tv, R.id.tv_refund, R.id.tv_action}) {
            Rect shown = new Rect();
            View v = a.findViewById(id);
            assertTrue(v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth());
        }
        a.findViewById(R.id.tv_refund).performClick();
        confirm();
        // Once the refund is requested, tv_action becomes the withdraw button. Withdrawing turns
        // it into the rating action and shows iv_complete.
        until(() -> text(a, R.id.order_status).equals("退课中"));
        assertEquals("取消退课", text(a, R.id.tv_action));
        a.findViewById(R.id.tv_action).performClick();
        until(() -> text(a, R.id.tv_action).equals("评价"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_complete).getVisibility());
    }

    @Test
    public void aPaidCourseIsRatedAndTheCommentShows() {
        OrderInfoActivity a = details("1");
        // On order 1, tv_action opens the comment dialog, and sending it must add exactly one row
        // to the comment list.
        a.findViewById(R.id.tv_action).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_context_ed)).setText("讲得很清楚");
        dialog.findViewById(R.id.post_comment_tv).performClick();
        until(() -> {
            ListView comments = a.findViewById(R.id.lv_comemnt);
            return comments.getAdapter() != null && comments.getAdapter().getCount() == 1;
        });
        ListView comments = a.findViewById(R.id.lv_comemnt);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("讲得很清楚", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void personalDataIsEditedAndSaved() throws Exception {
        // The screen reads the profile from the json extra; row 2 is the school row edited below.
        String json = "{\"user_nickname\":\"张小明\",\"sex\":\"0\",\"school\":\"北京第一中学\",\"wechat\":\"zxm2010\"}";
        PersonalDataActivity a = Robolectric.buildActivity(PersonalDataActivity.class, new Intent().putExtra("json", json)).setup().get();
        ListView rows = a.findViewById(R.id.listview);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input dialog's EditText is found by walking its decor view rather than by id.
        findEdit(input.getWindow().getDecorView()).setText("北京第二中学");
        confirm();
        assertEquals("北京第二中学", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_personal_word)).getText().toString());
        // The toolbar's right text saves the profile; on success the screen finishes and shows its
        // toast.
        a.findViewById(com.wb.baselib.R.id.tbv_right_text).performClick();
        until(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The reply to an update post with no fields is read back as the stored profile, which
        // must now hold the new school.
        String profile = session.post("api/app/postupdateInfo").toString();
        assertTrue(profile, profile.contains("北京第二中学"));
    }

    /**
     * Searches depth-first, visiting children in order, and returns the first EditText met, or
     * null when the tree has none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }
}
