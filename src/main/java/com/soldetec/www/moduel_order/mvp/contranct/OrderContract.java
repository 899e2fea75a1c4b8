/*
 * Declares the roles for a paged order list. The presenter loads one page for a payment state,
 * requests refunds and course returns, and posts comments. The view receives the list, a switch
 * for loading more, and completion callbacks. The model's refund and rebackCourse take only a
 * string order id and return an untyped Result, so the presenter has to take that id from the
 * OrderData it receives.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {
    interface OrderView extends MvpView {
        void SuccessData(List<OrderData> list);

        void finishRefund(int rebate, OrderData orderData);

        void finishComment();

        void LoadMore(boolean enable);
    }

    abstract class OrderPresenter extends BasePreaenter<OrderView, OrderModel> {
        public abstract void getOrderList(String payStates, int page);

        public abstract void refund(int rebate, OrderData orderData);

        public abstract void rebackCourse(int rebate, OrderData orderData);

        public abstract void postComment(String orderId, String userId, String handleType, String dataList);
    }

    interface OrderModel extends BaseModel {
        Observable<Result<OrderBean>> getOrderList(String payStates,int page);

        Observable<Result> refund(String orderId);

        Observable<Result> rebackCourse(String orderId);
    }
}
