/*
 * Confirms a repeat purchase of one course period. It reads a DownOrderBean from the "data" extra,
 * shows the period's title, teachers and price, and asks the presenter for coupons for that
 * course. The presenter answers through the view callbacks: the coupon count, the pick dialog, and
 * a discount that is either taken off the shown pay price or removed. Tapping pay sends the order
 * number and the period ids to the presenter, whose pay callback either opens the pay route or
 * posts an RxBus event. An RxLoginBean of type PAY_FINISH closes this screen.
 */
package com.soldetec.www.module_course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryAgainOrderContranct;
import com.soldetec.www.module_course.mvp.presenter.DiscoveryAgainOrderPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.view.SelectCouponDialog;
import com.wb.baselib.view.TeacherLayout;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

public class DiscoveryAgainOrderActivity extends MvpActivity<DiscoveryAgainOrderContranct.DiscoveryAgainOrderPresenter> implements DiscoveryAgainOrderContranct.DiscoveryAgainOrderView {

    private SelectCouponDialog selectCouponDialog;

    private TopBarView topBarView;
    private TextView courseNameTv, priceTv, payPriceTv, payTv, couponTv;
    private TeacherLayout teacherLayout;

    /**
     * Set in processLogic. The pay click listener reads it and periodsInfo, so pay clicks depend
     * on processLogic having run.
     */
    private DownOrderBean data;
    private DiscoveryPeriodsBean periodsInfo;

    @Override
    protected DiscoveryAgainOrderContranct.DiscoveryAgainOrderPresenter onCreatePresenter() {
        return new DiscoveryAgainOrderPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_discovery_again_order);
        topBarView = findViewById(R.id.top_bar_view);
        courseNameTv = findViewById(R.id.course_name_tv);
        teacherLayout = findViewById(R.id.teacher_layout);
        priceTv = findViewById(R.id.tv_price);
        payPriceTv = findViewById(R.id.tv_pay_price);
        payTv = findViewById(R.id.tv_pay);
        couponTv = findViewById(R.id.tv_coupon);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // 2: back button
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                }
            }
        });

        couponTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.showCouponDialog();
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the order number from the earlier order together with the course basis id
                // and chapter id of the period.
                mPresenter.setIsBuyBack(data.getOrderData().getOrder_number(), "0", periodsInfo.getCourseBasisId(), periodsInfo.getCourseChapterId());
            }
        });

        // Subscribes on the app-wide bus. Any RxLoginBean of type PAY_FINISH closes this screen,
        // whichever screen posted it.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == RxLoginBean.PAY_FINISH) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        data = getIntent().getParcelableExtra("data");
        // The coupon lookup is keyed on the course basis id of the period being bought.
        mPresenter.getCouponList(data.getPeriodsInfo().getCourseBasisId());
        periodsInfo = data.getPeriodsInfo();
        // The list price and the pay price start out the same. The pay price changes only in
        // showCouponDiscount.
        priceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(periodsInfo.getPrice())));
        teacherLayout.addTeacher(periodsInfo.getTeacher());
        courseNameTv.setText(periodsInfo.getTitle());
        payPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(periodsInfo.getPrice())));
    }

    @Override
    public void showCouponInfo(int couponNum, int couponMoney) {
        // With zero coupons the coupon view is disabled, so tapping it cannot open the coupon
        // dialog.
        if (couponNum != 0) {
            couponTv.setText(getString(R.string.course_usable_coupon_format, couponNum));
            couponTv.setEnabled(true);
        } else {
            couponTv.setText(R.string.order_no_usable_coupon);
            couponTv.setEnabled(false);
        }
    }

    @Override
    public void showCouponSelectDialog(CouponInfoBean couponInfoBean) {
        // A new dialog is built on every request and replaces the stored reference. A chosen
        // coupon goes back to the presenter, which decides which discount callback to call.
        selectCouponDialog = new SelectCouponDialog().setCouponInfoBean(couponInfoBean).setOnCouponSelectDialogListener(new SelectCouponDialog.OnCouponSelectDialogListener() {
            @Override
            public void onCouponItemSelected(CouponBean couponBean) {
                mPresenter.handleSelectCoupon(couponBean);
            }
        });
        selectCouponDialog.show(getSupportFragmentManager(), "s");
    }

    @Override
    public void showCouponDiscount(int couponMoney) {
        couponTv.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(couponMoney)));
        // For example, a price of "5000" with couponMoney 1000 shows
        // PriceUtil.getCommonPrice(4000). The period price must be an integer string for parseInt
        // to succeed.
        payPriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(Integer.parseInt(periodsInfo.getPrice()) - couponMoney)));
    }

    @Override
    public void hideCouponDiscount(int couponNum) {
        // Puts the usable-coupon count back into the coupon label after a discount is dropped.
        couponTv.setText(getString(R.string.course_usable_coupon_format, couponNum));
    }

    @Override
    public void pay(String orderId, String orderPrice, String orderPayType) {
        // Pay type "1" opens "/order/pay" with the order number and the price in yuan, and type "7"
        // posts RxLoginBean(901). Any other type does nothing.
        if ("1".equals(orderPayType)) {
            String price = "" + Integer.parseInt(orderPrice) / 100F;
            ARouter.getInstance().build("/order/pay").withString("orderNum", orderId).withString("orderPrice", price).navigation();
        } else if ("7".equals(orderPayType)) {
            RxBus.getIntanceBus().post(new RxLoginBean(901));
        }
    }
}
