/*
 * Binds an order-comment view to a new OrderCommentModel and adds no behaviour beyond that
 * constructor.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import com.soldetec.www.moduel_order.mvp.contranct.OrderCommentContract;
import com.soldetec.www.moduel_order.mvp.model.OrderCommentModel;

public class OrderCommentPresenter extends OrderCommentContract.IOrderCommentPresenter {

    public OrderCommentPresenter(OrderCommentContract.IOrderCommentView mView) {
        this.mView = mView;
        this.mModel = new OrderCommentModel();
    }
}
