/*
 * Callers set the coupon data and listener through chained setters, then show the fragment; both
 * live only in fields. onCreateDialog supplies a bottom-anchored window, onStart sizes it, and
 * onCreateView builds two CouponFragment pages on a ViewPager driven by ViewPagerIndicator. A
 * selection from the usable page comes back through onCouponSelect, is forwarded to the listener
 * and closes the dialog.
 */
package com.wb.baselib.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.wb.baselib.R;
import com.wb.baselib.adapter.ViewPageAdapter;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.fragment.CouponFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 下单时选择优惠券的底部弹窗：两页，可用优惠券（可选中后点“使用”）和不可用优惠券。
 * 点“使用”后回调 OnCouponSelectDialogListener.onCouponItemSelected 并关闭。
 */
public class SelectCouponDialog extends DialogFragment implements CouponFragment.OnCouponSelectListener {

    private CouponInfoBean couponInfoBean;
    private OnCouponSelectDialogListener listener;

    public SelectCouponDialog setCouponInfoBean(CouponInfoBean couponInfoBean) {
        this.couponInfoBean = couponInfoBean;
        return this;
    }

    public SelectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.CommonBottomDialog);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom of the screen; width and height are set later in
        // onStart.
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and 60% of screen height: a 2000px-tall screen gives 1200px.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().heightPixels * 0.6f));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_select_coupon, container, false);
        // A null bean gives null lists, which count as 0 in the titles and are passed on as they
        // are.
        List<CouponBean> usable = couponInfoBean == null ? null : couponInfoBean.getIs_can__use();
        List<CouponBean> unusable = couponInfoBean == null ? null : couponInfoBean.getIs_notcan_use();
        ((TextView) view.findViewById(R.id.tv_coupon_usable)).setText(getString(R.string.base_coupon_usable, usable == null ? 0 : usable.size()));
        ((TextView) view.findViewById(R.id.tv_coupon_unusable)).setText(getString(R.string.base_coupon_unusable, unusable == null ? 0 : unusable.size()));

        CouponFragment usableFragment = CouponFragment.newInstance(usable, true);
        // Only the usable page reports selections; the unusable page has no listener.
        usableFragment.setOnCouponSelectListener(this);
        CouponFragment unusableFragment = CouponFragment.newInstance(unusable, false);
        ViewPager viewPager = view.findViewById(R.id.coupon_view_pager);
        // The child fragment manager ties the pages to this dialog's lifecycle.
        viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), Arrays.asList(usableFragment, unusableFragment)));
        ViewPagerIndicator indicator = view.findViewById(R.id.coupon_indicator);
        indicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.base_pager_indicator));
        // Called after the adapter is set so the pager can move to page 0.
        indicator.setViewPager(viewPager, 0);
        return view;
    }

    @Override
    public void onCouponSelect(CouponBean couponBean, int position) {
        if (listener != null) {
            // The position argument is not forwarded; only the coupon bean is.
            listener.onCouponItemSelected(couponBean);
        }
        // Closes even when no listener is set.
        dismiss();
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(CouponBean couponBean);
    }
}
