/*
 * Checks that SelectCouponDialog lets the user pick a usable coupon, hands it to the listener and
 * closes. The test fills a CouponInfoBean with two usable coupons and one unusable one, then shows
 * the dialog. It lays out the RecyclerView by hand, taps the second row and then the use button.
 * Finally it checks the coupon the listener received and that the dialog is no longer added.
 */
package com.wb.baselib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.R;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponDialogTest {

    /**
     * Builds a coupon with the given name and an account of 1000; only the name is checked later.
     */
    private static CouponBean coupon(String name) {
        CouponBean bean = new CouponBean();
        bean.setName(name);
        bean.setAccount(1000);
        return bean;
    }

    @Test
    public void usingTheCheckedUsableCouponHandsItBackAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CouponInfoBean info = new CouponInfoBean();
        info.setIs_can__use(new ArrayList<>(Arrays.asList(coupon("满100减10"), coupon("满200减30"))));
        info.setIs_notcan_use(new ArrayList<>(Arrays.asList(coupon("已过期"))));
        List<CouponBean> chosen = new ArrayList<>();
        SelectCouponDialog dialog = new SelectCouponDialog().setCouponInfoBean(info)
                .setOnCouponSelectDialogListener(chosen::add);
        dialog.show(activity.getSupportFragmentManager(), "s");
        // Idling the main looper lets the show transaction run, so getDialog returns the created
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getDialog().getWindow().getDecorView();
        View use = root.findViewById(R.id.use_txt);
        // The use button starts disabled while no coupon is checked.
        assertFalse(use.isEnabled());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // An explicit measure and layout at 1080 by 1920 makes the list create its row view
        // holders, so the next lookup by position can find one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second usable coupon, 满200减30, which the listener must receive.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(use.isEnabled());
        use.performClick();
        // Idles again so the dismiss takes effect before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("满200减30", chosen.get(0).getName());
        assertFalse(dialog.isAdded());
    }
}
