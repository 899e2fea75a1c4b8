/*
 * Routed at /order/comment, this screen only inflates the comment layout and creates an
 * OrderCommentPresenter bound to itself.
 */
package com.soldetec.www.moduel_order.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.moduel_order.R;
import com.soldetec.www.moduel_order.mvp.contranct.OrderCommentContract;
import com.soldetec.www.moduel_order.mvp.presenter.OrderCommentPresenter;
import com.wb.baselib.base.activity.MvpActivity;

/**
 * 订单页面的评价页面
 */
@Route(path = "/order/comment")
public class OrderCommentActivity extends MvpActivity<OrderCommentContract.IOrderCommentPresenter> implements OrderCommentContract.IOrderCommentView {
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected OrderCommentContract.IOrderCommentPresenter onCreatePresenter() {
        return new OrderCommentPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_activity_order_comment);
    }

    @Override
    protected void setListener() {

    }

    /**
     * None of the presenter's loading or toast callbacks change the screen, so loading and
     * messages are never shown to the user.
     */
    @Override
    public void showLoadV(String loadMsg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void showToastMsg(String msg) {

    }
}
