/*
 * Builds a repeat-purchase order screen for a course. Course details arrive as intent extras, and
 * the presenter loads order data for the shop id. View callbacks from the presenter then fill in
 * prices, the replay choice, coupons, seller and delivery address. Price state lives in
 * currentPrice and discount, and every price change goes through originalPrice, which shows both
 * the undiscounted total and the total minus the coupon discount. Submitting requires a replay
 * choice, either made by the user or forced off when there is no replay price. An RxBus
 * subscription closes the screen on a payment-finished event and is removed in onDestroy.
 */
package com.soldetec.www.moduel_order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.bean.BuyBackBean;
import com.soldetec.www.moduel_order.bean.DownOrderData;
import com.soldetec.www.moduel_order.mvp.contranct.AgainOrderContract;
import com.soldetec.www.moduel_order.mvp.presenter.AgainOrderPresenter;
import com.soldetec.www.moduel_order.view.SellerPickDialog;
import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.adapter.CommonRecyclerAdapter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.utils.PriceUtils;
import com.wb.baselib.utils.StringUtils;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.SelectCouponDialog;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 再次购买
 */
@Route(path = "/order/again")
public class AgainOrderActivity extends MvpActivity<AgainOrderPresenter> implements AgainOrderContract.AgainOrderView {

    private ImageView course_icon;
    private TextView teacher_name_tv;
    private TextView title_tv;
    private TextView price_tv;
    private MultipleStatusView multiplestatusview;
    private TextView shpo_price_tv;
    private TextView post_order_tv;
    private TopBarView topBarView;
    private String shop_id;
    private String courseImg;
    private String teacherName;
    private String price;
    private String courseName;
    private TextView sj_price_tv;
    private DownOrderData downOrderData;
    private RelativeLayout rl_replay_buy;
    private TextView chapter_describes;
    private TextView price_description;
    private TextView price_description2;
    private TextView buy_replays;
    private TextView no_buy_replays;
    /**
     * Three states: null means the user has not chosen yet and blocks submission; it is set to
     * false automatically only when the order has no replay price.
     */
    private Boolean is_buy_back;
    private ImageView mSelectCouponImg;
    private TextView mCouponSizeTxt;
    private TextView mCouponPriceTxt;
    /**
     * 价格信息
     */
    private int currentPrice;
    /**
     * Coupon amount subtracted only from the amount shown in sj_price_tv; it stays 0 until
     * showCouponDiscount runs and is reset to 0 by hideCouponDiscount.
     */
    private int discount;//折扣
    /**
     * Request code matched in onActivityResult to recognise the result of the address picker.
     */
    private static final int REQ_SELECT_ADDRESS = 233;
    private RelativeLayout addressRl;
    private CheckBox mDefaultCb;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressDetailTv;
    private ImageView mAddressIv;
    private TextView mNewAddressTv;
    private SelectCouponDialog selectCouponDialog;
    private RelativeLayout sellerRl;
    private TextView selectSellerTv;
    private String type;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected AgainOrderPresenter onCreatePresenter() {
        return new AgainOrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_againorder_layout);
        // All five extras are read before any view is bound; if any of them is null, the check
        // further down stops loading and shows the error state.
        shop_id = getIntent().getStringExtra("shop_id");
        courseImg = getIntent().getStringExtra("courseImg");
        teacherName = getIntent().getStringExtra("teacherName");
        price = getIntent().getStringExtra("price");
        courseName = getIntent().getStringExtra("courseName");
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        shpo_price_tv = (TextView) getViewById(R.id.shpo_price_tv);
        sj_price_tv = (TextView) getViewById(R.id.sj_price_tv);
        post_order_tv = (TextView) getViewById(R.id.post_order_tv);
        price_tv = (TextView) getViewById(R.id.price_tv);
        teacher_name_tv = (TextView) getViewById(R.id.teacher_name_tv);
        title_tv = (TextView) getViewById(R.id.title_tv);
        price_description2 = (TextView) getViewById(R.id.price_description2);
        course_icon = (ImageView) getViewById(R.id.course_icon);
        topBarView = (TopBarView) getViewById(R.id.again_tb);
        mCouponSizeTxt = (TextView) getViewById(R.id.coupon_size_txt);
        mCouponPriceTxt = (TextView) getViewById(R.id.coupon_price_txt);
        mSelectCouponImg = (ImageView) getViewById(R.id.coupon_select_img);
        rl_replay_buy = (RelativeLayout) getViewById(R.id.rl_replay_buy);
        chapter_describes = (TextView) getViewById(R.id.chapter_describes);
        price_description = (TextView) getViewById(R.id.price_description);
        buy_replays = (TextView) getViewById(R.id.buy_replays);
        no_buy_replays = (TextView) getViewById(R.id.no_buy_replays);
        // Payment is completed on another screen, so this screen closes itself when a PAY_FINISH
        // login event is posted; other event types are ignored.
        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == RxLoginBean.PAY_FINISH) {
                    finish();
                }
            }
        });
        addressRl = (RelativeLayout) getViewById(R.id.rl_address);
        mDefaultCb = (CheckBox) getViewById(R.id.cb_default);
        mNameTv = (TextView) getViewById(R.id.tv_name);
        mPhoneTv = (TextView) getViewById(R.id.tv_phone);
        mAddressDetailTv = (TextView) getViewById(R.id.tv_address_detail);
        mAddressIv = (ImageView) getViewById(R.id.iv_address);
        mNewAddressTv = (TextView) getViewById(R.id.tv_new_address);
        sellerRl = (RelativeLayout) getViewById(R.id.seller_rl);
        selectSellerTv = (TextView) getViewById(R.id.tv_select_seller);

        teacher_name_tv.setText("讲师：" + teacherName);
        title_tv.setText(courseName);
        // Title, teacher and image are set before the null check, so they are filled in even when
        // the error state is shown afterwards.
        GlideManager.getInstance().setRoundPhoto(course_icon, R.drawable.course, this, courseImg, 5);
        if (shop_id == null || courseImg == null || teacherName == null || price == null || courseName == null) {
            multiplestatusview.showError();
            return;
        }
        multiplestatusview.showLoading();
        // The order data answer comes back through setDownOrderData, which replaces the loading
        // state with the content.
        mPresenter.getDownOrderData(shop_id);
    }

    @Override
    protected void setListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        post_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means the replay row was shown and neither option was picked;
                // setDownOrderData sets false itself when there is no replay to buy.
                if (is_buy_back == null) {
                    showShortToast("请先选择是否购买回放");
                    return;
                }
                // The flag sent is "0" when replays are bought and "1" when they are declined; the
                // presenter's answer arrives in setSuccess.
                if (is_buy_back) {
                    mPresenter.setIsBuyBack(downOrderData.getOrder_number(), "0", shop_id);
                } else {
                    mPresenter.setIsBuyBack(downOrderData.getOrder_number(), "1", shop_id);
                }
            }
        });
        buy_replays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_buy_replays.setSelected(false);
                buy_replays.setSelected(true);
                is_buy_back = true;
                // With chapter buying (flag 1) the server price excludes replays, so choosing
                // replays adds back_play_price: order 5000 and back 1000 give 6000. Otherwise the
                // server price already includes them and stays 5000.
                if (downOrderData.getIs_chapter_buy() == 1) {
                    originalPrice(addPrice());
                } else {
                    originalPrice(downOrderData.getOrder_price());
                }
            }
        });
        no_buy_replays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_buy_replays.setSelected(true);
                buy_replays.setSelected(false);
                is_buy_back = false;
                // Mirror of the buy case: with chapter buying the plain order price is kept
                // (5000), otherwise the replay price is removed, so 5000 minus 1000 gives 4000.
                if (downOrderData.getIs_chapter_buy() == 1) {
                    originalPrice(downOrderData.getOrder_price());
                } else {
                    originalPrice(reducedPrice());
                }
            }
        });
        mSelectCouponImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showCouponDialog();
            }
        });
        selectSellerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showSellerDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView so the RxBus consumer, which calls finish on
        // this activity, does not outlive it.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public void showLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void showErrorData() {
        multiplestatusview.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String loadMsg) {
        showLoadDiaLog(loadMsg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void setDownOrderData(DownOrderData downOrderData) {
        this.downOrderData = downOrderData;
        // Prices come in hundredths and are divided by 100F for display, so a chapter price of
        // 1250 shows as 12.5 per lesson.
        chapter_describes.setText("直播价格：¥" + downOrderData.getChapter_price() / 100F + "元/节\n" + "回放价格：¥" + downOrderData.getBack_price() / 100F + "元/节" +
                "\n" + "直播剩余：" + downOrderData.getPlay_num() + "节" + "\n" + "回放剩余：" + downOrderData.getBack_num() +
                "节" + "\n" + "课程总价=直播总价+回放总价");
        // A replay price of 0 means there is nothing to choose: the choice row is hidden and
        // is_buy_back is set to false, so submission is not blocked.
        if (downOrderData.getBack_play_price() == 0) {
            rl_replay_buy.setVisibility(View.GONE);
            this.is_buy_back = false;
            originalPrice(downOrderData.getOrder_price());
        } else {
            rl_replay_buy.setVisibility(View.VISIBLE);
            price_description.setText("本课含已结束课程回放,价值:¥" + downOrderData.getBack_play_price() / 100F);
            price_description2.setText("是否购买回放？");
            // Both branches show the plain order price; the choice made later in the buy and
            // no-buy listeners adjusts it.
            if (downOrderData.getIs_chapter_buy() == 1) {
                originalPrice(downOrderData.getOrder_price());
            } else {
                originalPrice(downOrderData.getOrder_price());
            }
        }
        // The address row starts in its empty placeholder state; picking an address opens the
        // address route for a result handled in onActivityResult.
        if (downOrderData.needAddress()) {
            addressRl.setVisibility(View.VISIBLE);
            addressRl.setEnabled(true);
            showEmptyAddress(true);
            addressRl.setOnClickListener(v -> ARouter.getInstance()
                    .build("/public/address")
                    .withString("select_address","anyString")
                    .navigation(AgainOrderActivity.this, REQ_SELECT_ADDRESS));
        } else {
            addressRl.setVisibility(View.GONE);
        }
        // Reached only after the whole screen is filled in, so the content appears in one step
        // after loading.
        multiplestatusview.showContent();
    }

    //初始化显示的金额
    private void originalPrice(int price) {
        // Stores the undiscounted price so coupon callbacks can re-render it. Example: price 6000
        // with discount 500 puts 5500 into sj_price_tv, while shpo_price_tv and price_tv both show
        // 6000.
        currentPrice = price;
        String orderPrice = PriceUtils.getInstance().getStringPrice(price);
        sj_price_tv.setText(PriceUtils.getInstance().getStringPrice(price - discount));
        shpo_price_tv.setText(orderPrice);
        price_tv.setText(orderPrice);
    }

    private int reducedPrice() {
        // The difference between the order price and the replay price is narrowed to int, because
        // originalPrice takes an int.
        int reducedPrice = (int) (downOrderData.getOrder_price() - downOrderData.getBack_play_price());
        return reducedPrice;
    }


    private int addPrice() {
        // Sum of the order price and the replay price, narrowed to int for originalPrice; used
        // only when chapter buying adds replays.
        int addPrice = (int) (downOrderData.getOrder_price() + downOrderData.getBack_play_price());
        return addPrice;
    }

    @Override
    public void setSuccess(BuyBackBean buyBackBean) {
        // Pay state "1" opens the payment screen and "7" only posts a 901 event; any other state
        // does nothing here.
        if ("1".equals(buyBackBean.getPay_states())) {
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("orderNum", buyBackBean.getOrder_number());
            // The order price string is parsed as an integer number of hundredths and divided by
            // 100F, so "4500" becomes "45.0". A non-integer string makes parseInt throw.
            intent.putExtra("orderPrice", "" + Integer.parseInt(buyBackBean.getOrder_price()) / 100F);
            startActivity(intent);
        } else if ("7".equals(buyBackBean.getPay_states())) {
            RxBus.getIntanceBus().post(new RxLoginBean(901));
        }
    }

    @Override
    public void orderSuccess() {
        // Posts the 901 event before finishing, so subscribers are notified even though this
        // screen closes.
        RxBus.getIntanceBus().post(new RxLoginBean(901));
        finish();
    }

    @Override
    public void showCouponInfo(int usable, int unusable) {
        //设置 优惠券信息
        if (usable != 0) {
            // With usable coupons only the count is shown. Without them, mCouponPriceTxt shows a
            // "no usable coupon" text with a 10dp end margin instead.
            mCouponSizeTxt.setText(getString(R.string.order_usable_coupon_format, usable));
            mCouponSizeTxt.setVisibility(View.VISIBLE);

        } else {//展示不可用优惠券信息
            mCouponPriceTxt.setText(R.string.order_no_usable_coupon);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCouponPriceTxt.getLayoutParams();
            params.setMarginEnd(DensityUtil.dp2px(10));
            mCouponPriceTxt.setVisibility(View.VISIBLE);
        }
        // The selector arrow is hidden only when there are no coupons of either kind, so unusable
        // coupons alone still let the dialog open.
        mSelectCouponImg.setVisibility((usable + unusable == 0) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCouponSelectDialog(CouponInfoBean couponInfoBean) {
        selectCouponDialog = new SelectCouponDialog()
                .setCouponInfoBean(couponInfoBean)
                .setOnCouponSelectDialogListener(new SelectCouponDialog.OnCouponSelectDialogListener() {
                    @Override
                    public void onCouponItemSelected(CouponBean bean) {
                        // The selection goes to the presenter, which decides whether to call
                        // showCouponDiscount or hideCouponDiscount.
                        mPresenter.handleSelectCoupon(bean);
                    }
                });
        selectCouponDialog.show(getSupportFragmentManager(), "s");
    }

    /**
     * 优惠明显展示
     */
    @Override
    public void showCouponDiscount(int price) {
        //展示优惠信息
        mCouponPriceTxt.setVisibility(View.VISIBLE);
        mCouponPriceTxt.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(price)));
        // Re-rendering from currentPrice rather than from the displayed text keeps repeated coupon
        // changes from stacking discounts.
        discount = price;
        originalPrice(currentPrice);
    }

    @Override
    public void hideCouponDiscount() {
        //隐藏优惠信息
        mCouponPriceTxt.setVisibility(View.GONE);
        discount = 0;
        originalPrice(currentPrice);
    }

    @Override
    public void showAddress(AddressBean address) {
        // The first address received switches the row out of its empty placeholder layout; later
        // addresses only replace the text.
        if (mNameTv.getVisibility() != View.VISIBLE) {
            showEmptyAddress(false);
        }
        addressRl.setEnabled(true);
        // The checkbox is disabled, so it only displays whether the address is the default and
        // cannot be toggled here.
        mDefaultCb.setEnabled(false);
        mDefaultCb.setChecked(address.isDefault());
        mNameTv.setText(address.getUser_name());
        // The mobile number is passed through getEncryptPhoneNum before display instead of being
        // shown as received.
        mPhoneTv.setText(StringUtils.getEncryptPhoneNum(address.getMobile()));
        mAddressDetailTv.setText(address.getFullAddress());
    }

    @Override
    public void showSellerDialog(List<SellerBean> sellerBeans, SellerBean currentSeller) {
        SellerPickDialog sellerPickDialog = new SellerPickDialog(this);
        sellerPickDialog.setSeller(sellerBeans, currentSeller)
                .setOnSellerPickListener(new CommonRecyclerAdapter.OnItemClickListener<SellerBean>() {
                    @Override
                    public void onItemClick(int position, View view, SellerBean data) {
                        mPresenter.handleSelectSeller(data);
                        // The dialog closes right after the pick is forwarded; the chosen name is
                        // shown later through showSeller.
                        sellerPickDialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void showSeller(SellerBean seller) {
        selectSellerTv.setText(seller.getName());
    }

    public void showEmptyAddress(boolean isEmpty) {
        addressRl.setEnabled(true);
        // Detail views use INVISIBLE so they keep their space, while the placeholder icon and "new
        // address" text use GONE and take no space when an address is shown.
        mDefaultCb.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mNameTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mPhoneTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressDetailTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mNewAddressTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored; a result without an address extra
        // is also skipped.
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == RESULT_OK) {
            AddressBean address = data.getParcelableExtra("address");
            if (address != null) {
                mPresenter.handleSelectAddress(address);
            }
        }
    }
}
