/*
 * Shows the detail page of one order, chosen by the "orderId" intent extra, and lets the user
 * continue a payment, request or cancel a refund, and rate the course. initView binds every view
 * and asks the presenter for the order. The presenter answers through SuccessOrderData, which
 * stores the order in orderInfoDatas and decides which sections are visible from the pay state.
 * The click handlers set in setListener all read orderInfoDatas, so they expect a successful load
 * to have happened first. The order is loaded again after a comment is posted (finishComment) and
 * when a login event of type 909 arrives on the RxBus.
 */
package com.soldetec.www.moduel_order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.adapter.CommentAdapter;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.bean.OrderInfoData;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.soldetec.www.moduel_order.mvp.presenter.OrderInfoPresenter;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.utils.PriceUtil;
import com.wb.baselib.view.MultipleStatusView;
import com.wb.baselib.view.MyRatingBar;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情
 **/
public class OrderInfoActivity extends MvpActivity<OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {

    //顶部菜单
    private TopBarView topbarview;
    //切换状态view
    private MultipleStatusView multipleStatusView;
    private TextView order_time_tv, order_title;
    private ImageView course_img, iv_complete;
    private TextView order_price_tv, pay_price_tv, order_num_tv, order_creat_tv,
            order_yfk_tv, order_yfk_symbol_tv, order_yfk_desc_tv, order_status,
            pay_type, tv_action, tv_refund, jxpay_tv,
            courseSellerTv;
    /**
     * Order key read from the intent; every getOrderInfo call uses it, including the reloads after
     * commenting and after a 909 login event.
     */
    private String orderId;
    /**
     * Last order returned by the presenter. It is null until the first SuccessOrderData, and
     * showCouponDiscount and every click handler read it.
     */
    private OrderInfoData orderInfoDatas;
    //主要action layout
    private LinearLayout ll_bottom, ll_comment,couponDiscountLayout;
    private RelativeLayout rl_action;
    //评论的listview
    private ListView lv_comment;

    private TextView orderSubTitleTv;
    /**
     * True when the caller flags a chapter order; such orders never show the cover image or the
     * refund button.
     */
    private boolean isChapterOrder;
    //收货人
    private TextView receiveNameTv;
    //收货电话
    private TextView receivePhoneTv;
    //收货地址
    private TextView receiveAddressTv;
    //优惠
    private TextView couponDiscountTv;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.order_orderinfo_layout);
        orderId = getIntent().getStringExtra("orderId");
        isChapterOrder = getIntent().getBooleanExtra("isChapterOrder", false);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        topbarview = (TopBarView) getViewById(R.id.topbarview);
        // The content layer is shown and then replaced at once by the loading state, which lasts
        // until SuccessOrderData calls showContent or the presenter reports no network, no data or
        // an error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        orderSubTitleTv = (TextView) getViewById(R.id.tv_order_sub_title);

        course_img = (ImageView) getViewById(R.id.course_img);
        order_time_tv = (TextView) getViewById(R.id.order_time_tv);
        order_title = (TextView) getViewById(R.id.order_title);
        order_price_tv = (TextView) getViewById(R.id.order_price_tv);
        pay_price_tv = (TextView) getViewById(R.id.pay_price_tv);
        order_num_tv = (TextView) getViewById(R.id.order_num_tv);
        order_creat_tv = (TextView) getViewById(R.id.order_created_tv);
        order_yfk_tv = (TextView) getViewById(R.id.order_yfk_tv);
        jxpay_tv = (TextView) getViewById(R.id.jxpay_tv);
        order_yfk_symbol_tv = (TextView) getViewById(R.id.order_yfk_symbol_tv);
        order_yfk_desc_tv = (TextView) getViewById(R.id.order_yfk_desc_tv);
        order_status = (TextView) getViewById(R.id.order_status);
        pay_type = (TextView) getViewById(R.id.pay_type);
        ll_bottom = getViewById(R.id.ll_bottom);
        iv_complete = (ImageView) getViewById(R.id.iv_complete);
        ll_comment = getViewById(R.id.ll_comment);
        lv_comment = (ListView) getViewById(R.id.lv_comemnt);
        rl_action = getViewById(R.id.rl_action);
        tv_action = getViewById(R.id.tv_action);
        tv_refund = getViewById(R.id.tv_refund);
        //收货人
        receiveNameTv = getViewById(R.id.tv_receive_name);
        //收货电话
        receivePhoneTv = getViewById(R.id.tv_receive_phone);
        //收货地址
        receiveAddressTv = getViewById(R.id.tv_receive_address);
        //商品提供方
        courseSellerTv = getViewById(R.id.tv_course_seller);

        // 优惠券抵扣
        couponDiscountLayout = getViewById(R.id.ll_coupon_discount);
        couponDiscountTv = getViewById(R.id.tv_coupon_discount);

        // Sent only after every view is bound, because the success callback writes into all of
        // them.
        mPresenter.getOrderInfo(orderId);

        RxBus.getIntanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Only login events of type 909 reload the order; all other login types are
                // ignored.
                if (rxLoginBean.getLoginType() == 909) {
                    Log.e("info: ", "909");
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });

    }


    /**
     * 指定状态下逻辑
     * 3：超时 4：删除 5：退课发起 6.退课完成 7 已支付 (完成) 8取消订单
     *
     * @param orderBean
     */
    @Override
    public void SuccessOrderData(OrderInfoBean orderBean) {
        OrderInfoData orderInfo = orderBean.getInfo();
        orderInfoDatas = orderBean.getInfo();
        // created_at holds seconds, and appending "000" as text turns it into milliseconds for
        // getStrTime. For example, 12 becomes "12000", which is 12 seconds after the epoch.
        order_creat_tv.setText("下单时间：" + getStrTime(orderInfo.getCreated_at() + "000"));
        order_title.setText(orderInfo.getShop_name());
        order_price_tv.setText(String.valueOf(orderInfo.getOrder_price()));

        order_num_tv.setText("订单编号：" + orderInfo.getOrder_number());
        order_time_tv.setText(orderInfo.getPrompt());
        // A price of "0.0" is shown as free in the content color, and any other price is shown as
        // returned.
        if ("0.0".equals(orderInfo.getOrder_price())) {
            order_yfk_tv.setText("免费");
            order_yfk_tv.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
            order_yfk_symbol_tv.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
        } else {
            order_yfk_tv.setText(String.valueOf(orderInfo.getOrder_price()));
        }

        // Every optional section is hidden first, so a reload after a state change never leaves a
        // control from the earlier state on screen. The state branches below then reveal only what
        // each state needs.
        order_time_tv.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        order_status.setVisibility(View.VISIBLE);
        iv_complete.setVisibility(View.GONE);
        ll_comment.setVisibility(View.GONE);
        rl_action.setVisibility(View.GONE);
        tv_refund.setVisibility(View.GONE);
        tv_action.setVisibility(View.GONE);
        jxpay_tv.setVisibility(View.GONE);
        // 优惠抵扣的隐藏
        couponDiscountLayout.setVisibility(View.GONE);
        // Label for the amount. It reads "amount due" in every state except 7, where it becomes
        // "amount paid", and it is written to two views further down.
        String descStr = "应付款：";
        int payState = orderInfo.getPay_states();
        // Pay type 1 is shown as WeChat, 2 as Alipay, and any other value as online payment.
        if (orderInfo.getPay_type() == 1) {
            pay_type.setText("微信");
        } else if (orderInfo.getPay_type() == 2) {
            pay_type.setText("支付宝");
        } else {
            pay_type.setText("在线支付");
        }

        //订单详情状态
        order_status.setTextColor(ContextCompat.getColor(this, R.color.main_text_content));
        //3：超时 4：删除 5：退课发起 6.退课完成 7 已支付 (完成) 8取消订单
        if (payState == 1) {
            //待支付
            order_status.setText("待支付");
            // Pending payment: the status turns red, and the prompt, the cancel button and the
            // continue-to-pay button appear, while the generic action button stays hidden.
            order_status.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_red));
            order_time_tv.setVisibility(View.VISIBLE);
            rl_action.setVisibility(View.VISIBLE);
            tv_action.setVisibility(View.GONE);
            tv_refund.setVisibility(View.VISIBLE);
            tv_refund.setText("取消订单");
            jxpay_tv.setVisibility(View.VISIBLE);
            showCouponDiscount();
        } else if (payState == 2) {
            //已支付
            order_status.setText("已支付");
            // 优惠抵扣
            showCouponDiscount();
        } else if (payState == 3) {
            order_status.setText("已超时");
        } else if (payState == 4) {
            order_status.setText("已删除");
        } else if (payState == 5) {
            // Refund in progress: the action button reads "cancel refund", and its click handler
            // calls rebackCourse for this state.
            rl_action.setVisibility(View.VISIBLE);
            tv_action.setVisibility(View.VISIBLE);
            tv_action.setText("取消退课");
            order_status.setText("退课中");
        } else if (payState == 6) {
            order_status.setText("已退课");
        } else if (payState == 7) {
            //支付成功，显示代表完成
            iv_complete.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the status text's space in the layout while the completion stamp
            // takes its place.
            order_status.setVisibility(View.INVISIBLE);

            rl_action.setVisibility(View.VISIBLE);
            tv_action.setVisibility(View.VISIBLE);
            // In state 7 the action button opens the rating dialog, and the refund button is added
            // except for chapter orders.
            tv_action.setText("评价");
            // 是否展示退课的逻辑
            if (!isChapterOrder) {
                tv_refund.setVisibility(View.VISIBLE);
                tv_refund.setText("退课");
            }
            descStr = "已付款：";
            // 优惠抵扣
            showCouponDiscount();
        } else if (payState == 8) {
            order_status.setText("已取消");
        }

        // Past comments are listed only for states 5, 6 and 7, and only when the list is non-null
        // and non-empty. Otherwise the comment block stays hidden from the reset above.
        if ((payState == 7 || payState == 6 || payState == 5) && orderInfo.getComment() != null && orderInfo.getComment().size() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(orderInfo.getComment(), this);
            lv_comment.setAdapter(commentAdapter);
        }
        pay_price_tv.setText(descStr);
        order_yfk_desc_tv.setText(descStr);
        //章节订单不显示课程封面
        if (!isChapterOrder) {
            // The cover is loaded with rounded corners of radius 5, and the course drawable is
            // used as the placeholder.
            course_img.setVisibility(View.VISIBLE);
            GlideManager.getInstance().setRoundPhoto(course_img, R.drawable.course, this, orderInfo.getCourse_cover(), 5);
        }else {
            course_img.setVisibility(View.GONE);
        }

        multipleStatusView.showContent();
        // 展示地址相关的内容
        if (orderInfo.getAddress() != null) {
            // The receiver views are made visible only inside showAddressInfo. Without an address
            // they keep whatever visibility the layout gives them.
            showAddressInfo(orderInfo.getAddress());
        }
    }

    /**
     * 展示地址相关信息
     *
     * @param address
     */
    private void showAddressInfo(AddressBean address) {
        receiveNameTv.setText("收货人：" + address.getUser_name());
        receivePhoneTv.setText("收货电话：" + address.getMobile());
        receiveAddressTv.setText("收货地址：" + address.getAddress());
        receiveNameTv.setVisibility(View.VISIBLE);
        receivePhoneTv.setVisibility(View.VISIBLE);
        receiveAddressTv.setVisibility(View.VISIBLE);
    }

    /**
     * 展示优惠券抵扣费用
     */
    private void showCouponDiscount() {
        // 优惠抵扣
        if (orderInfoDatas.getAccount() != 0){
            // Reached only for a non-zero account. It reads orderInfoDatas, which is why
            // SuccessOrderData assigns that field before running the state branches.
            couponDiscountLayout.setVisibility(View.VISIBLE);
            couponDiscountTv.setText(PriceUtil.getCommonPrice(orderInfoDatas.getAccount()));
        }
    }

    /**
     * 评论完成
     */
    @Override
    public void finishComment() {
        //刷新数据
        mPresenter.getOrderInfo(orderId);
        // The dialog field holds the last comment dialog; it is closed only if it is still on
        // screen.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void setListener() {
        topbarview.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2：左侧返回按钮
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        jxpay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order number, price and pay type of the loaded order to the payment
                // screen. This button is visible only in state 1.
                Intent intent = new Intent(OrderInfoActivity.this, PayOrderActivity.class);
                intent.putExtra("orderNum", orderInfoDatas.getOrder_number());
                intent.putExtra("orderPrice", orderInfoDatas.getOrder_price());
                intent.putExtra("PayType", orderInfoDatas.getPay_type());
                startActivity(intent);
            }
        });
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action asks for confirmation before calling the presenter: state 1 cancels
                // the order and state 7 requests a refund, while any other state does nothing. The
                // second dialog button only dismisses the loading indicator.
                if (orderInfoDatas.getPay_states() == 1) {
                    StyledDialog.buildIosAlert("", "确定取消订单?", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            mPresenter.cancelOrder(orderInfoDatas.getOrder_id());
                        }

                        @Override
                        public void onSecond() {
                            StyledDialog.dismissLoading();
                        }
                    }).show();
                } else if (orderInfoDatas.getPay_states() == 7) {
                    StyledDialog.buildIosAlert("", "确定申请退课?", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            mPresenter.refund(orderInfoDatas.getOrder_id());
                        }

                        @Override
                        public void onSecond() {
                            StyledDialog.dismissLoading();
                        }
                    }).show();
                }

            }
        });
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same button, two meanings: in state 7 it opens the rating dialog, and in state 5
                // it withdraws the refund request.
                if (orderInfoDatas.getPay_states() == 7) {
                    //对课程评论
                    userComment(orderInfoDatas);
                } else if (orderInfoDatas.getPay_states() == 5) {
                    mPresenter.rebackCourse(orderInfoDatas.getOrder_id());
                }
            }
        });

    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    // 记录评分情况
    private int currentPf = 5;
    /**
     * Comment dialog currently or last shown. It is kept as a field so that finishComment can
     * close it once the presenter reports that posting succeeded.
     */
    private Dialog dialog;

    /**
     * 对课程进行评论
     * 显示pop
     */
    private void userComment(final OrderInfoData orderInfoDatas) {
        // A fresh view is inflated on every call, so text and rating from an earlier dialog are
        // never carried over.
        View view = LayoutInflater.from(this).inflate(R.layout.common_comment_layout, null);
        MyRatingBar ratingBar = view.findViewById(R.id.mRatingBar);
        final EditText comment_context_ed = view.findViewById(R.id.comment_context_ed);
        TextView postCommentTv = view.findViewById(R.id.post_comment_tv);
        ImageView cancelImg = view.findViewById(R.id.cancel_img);
        final TextView tv_length = view.findViewById(R.id.tv_length);
        //评分监听
        ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The float rating is truncated, so 4.5 stars is sent as 4. currentPf is reset to
                // 5 before the dialog opens, so a user who never touches the bar sends 5.
                currentPf = (int) ratingCount;
            }
        });
        //重置评分
        currentPf = 5;
        //居中显示评论弹窗
        dialog = StyledDialog.buildCustom(view, Gravity.CENTER).show();
        //取消评论
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard for a click that arrives after the dialog field has gone null or the
                // dialog is already closed.
                if (dialog == null)
                    return;
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        //输入评论内容监听
        comment_context_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Updates the character counter only, e.g. 37 characters shows "37/200"; no limit
                // is enforced here.
                tv_length.setText(length + "/200");
            }
        });

        postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentStr = comment_context_ed.getText().toString().trim();
                if (commentStr == null || commentStr.equals("")) {
                    showToastMsg("请输入评价内容！");
                } else {
                    // The rating travels as a string, e.g. "5", together with the shop id and
                    // periodsId of the order being rated.
                    mPresenter.postComment(orderInfoDatas.getShop_id(), commentStr, currentPf + "", orderInfoDatas.getPeriodsId());
                }
            }
        });
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    protected OrderInfoPresenter onCreatePresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    //毫秒转时间
    public String getStrTime(String cc_time) {
        String re_StrTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        // Long.valueOf throws NumberFormatException on non-digit input. The result is formatted in
        // the device's default time zone, with four spaces between date and time.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

}
