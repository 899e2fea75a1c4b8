/*
 * Declares the roles for a single-order detail screen. The presenter fetches one order by id and
 * issues refund, course return, comment and cancel requests, and the view receives the loaded
 * OrderInfoBean or a comment-finished signal. Unlike the list contract, the model's action methods
 * take int ids, and rebackCourse returns a raw Observable with no Result type.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface OrderInfoContract {
    interface OrderInfoView extends MvpView {
        void SuccessOrderData(OrderInfoBean orderInfoBean);

        void finishComment();
    }

    abstract class OrderInfoPresenter extends BasePreaenter<OrderInfoView, OrderInfoModel> {
        public abstract void getOrderInfo(String orderId);

        public abstract void refund(int refund);

        public abstract void rebackCourse(int rebackCourse);

        public abstract void postComment(int rebateOrder, String workName, String workIntr, String dataList);

        public abstract void cancelOrder(int cancelOrder);
    }

    interface OrderInfoModel extends BaseModel {
        Observable<Result<OrderInfoBean>> getOrderInfo(String orderId);

        Observable<Result> refund(int refund);

        Observable rebackCourse(int rebate);

        Observable<Result> cancelOrder(int cancelOrder);
    }
}
