/*
 * Loads one order's details and runs follow-up actions on it: refund, course return, comment and
 * cancel. getOrderInfo caches the loaded bean in infoBean. On success, refund, rebackCourse and
 * cancelOrder change its pay state in place, render it again and post an RxBus event, so they
 * depend on getOrderInfo having succeeded first. Every success and failure callback returns early
 * when mView is null. In the action methods, a non-200 status inside a successful response is
 * turned into an ApiException and handled by the same onFail path.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import android.text.TextUtils;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.soldetec.www.moduel_order.mvp.model.OrderInfoModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.rxbus.taskBean.RxLoginBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class OrderInfoPresenter extends OrderInfoContract.OrderInfoPresenter {
    /**
     * The last order loaded successfully; the action methods change its info and hand it back to
     * the view, so it stays null until getOrderInfo succeeds.
     */
    private OrderInfoBean infoBean;

    public OrderInfoPresenter(OrderInfoContract.OrderInfoView mView) {
        this.mView = mView;
        this.mModel = new OrderInfoModel();
    }

    @Override
    public void getOrderInfo(String orderId) {
        // No request is made when there is no view.
        if(mView==null)
            return;
        HttpManager.newInstance().commonRequest(mModel.getOrderInfo(orderId), new BaseObserver<Result<OrderInfoBean>>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result<OrderInfoBean> t) {
                if(mView==null)
                    return;
                OrderInfoBean bean = t.getData();
                // A response with no bean, or a bean with no info, counts as an error and leaves
                // infoBean unchanged.
                if(bean==null||bean.getInfo()==null){
                    mView.showErrorData();
                }else{
                    infoBean = bean;
                    mView.SuccessOrderData(bean);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView==null)
                    return;
                // A failed load shows both the error state and the message.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());

            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void refund(int orderId) {
        HttpManager.newInstance().commonRequest(mModel.refund(orderId), new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result t) {
                if(mView==null)
                    return;
                // Only status 200 counts as success: the local pay state is set to 5 without
                // reloading the order, the view is rendered again, and an RxLoginBean with code
                // 911 is posted for other listeners.
                if(t.getStatus()==200){
                    infoBean.getInfo().setPay_states(5);
                    mView.SuccessOrderData(infoBean);
                    RxBus.getIntanceBus().post(new RxLoginBean(911));
                }else{
                    // Any other status goes to onFail with the server's status and message, so it
                    // ends in the same toast as a failed request.
                    this.onFail(new ApiException(t.getStatus(),t.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView==null)
                    return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void rebackCourse(int orderId) {
        HttpManager.newInstance().commonRequest(mModel.rebackCourse(orderId), new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result t) {
                if(mView==null)
                    return;
                if(t.getStatus()==200){
                    // Same flow as refund, except the pay state becomes 7.
                    infoBean.getInfo().setPay_states(7);
                    mView.SuccessOrderData(infoBean);
                    RxBus.getIntanceBus().post(new RxLoginBean(911));
                }else{
                    this.onFail(new ApiException(t.getStatus(),t.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView==null)
                    return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void postComment(int courseId, String content, String grade, String chapterId) {
        OrderApiService service = HttpManager.newInstance()
                .getService(OrderApiService.class);
        Observable observable;
        // A non-empty chapterId selects the chapter comment call with a four-field map; a null or
        // empty one falls back to the course-level call with three arguments.
        if (!TextUtils.isEmpty(chapterId)) {
            HashMap<String, String> params = new HashMap<>(4);
            params.put("course_id", String.valueOf(courseId));
            params.put("course_chapter_id",chapterId);
            params.put("content", content);
            params.put("grade", String.valueOf(grade));
            observable = service.postDiscoveryComment(params);
        } else {
            observable = service.postComment(String.valueOf(courseId), content, grade);
        }

        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()){
            @Override
            public void onSuccess(Result t) {
                if(mView==null)
                    return;
                if(t.getStatus()==200){
                    // finishComment is only called for status 200; other statuses end in a toast.
                    mView.finishComment();
                }else{
                    this.onFail(new ApiException(t.getStatus(),t.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView==null)
                    return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void cancelOrder(int orderId) {
        HttpManager.newInstance().commonRequest(mModel.cancelOrder(orderId), new BaseObserver<Result>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result t) {
                if(mView==null)
                    return;
                if(t.getStatus()==200){
                    // Same flow as refund, except the pay state becomes 8 after cancelling.
                    infoBean.getInfo().setPay_states(8);
                    mView.SuccessOrderData(infoBean);
                    RxBus.getIntanceBus().post(new RxLoginBean(911));
                }else{
                    this.onFail(new ApiException(t.getStatus(),t.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if(mView==null)
                   return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
