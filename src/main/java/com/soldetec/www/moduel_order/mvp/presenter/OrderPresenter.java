/*
 * Turns order-screen requests into network calls and reports the outcomes back to the view. Each
 * method builds an Observable, from OrderModel or directly from OrderApiService, and hands it to
 * HttpManager.commonRequest with an anonymous BaseObserver that calls back into mView. Replies
 * from postComment, refund and rebackCourse count as successful only with status 200, and any
 * other status goes through the same onFail path as a transport error.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import android.text.TextUtils;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.OrderData;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.soldetec.www.moduel_order.mvp.model.OrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter extends OrderContract.OrderPresenter {
    /**
     * Stores the view in the inherited mView field and gives each presenter its own OrderModel,
     * which getOrderList, refund and rebackCourse build their requests from.
     */
    public OrderPresenter(OrderContract.OrderView mView) {
        this.mView = mView;
        this.mModel = new OrderModel();
    }

    @Override
    public void getOrderList(final String status, final int page) {
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getOrderList(status, page), new BaseObserver<Result<OrderBean>>(AppUtils.getContext()) {
            // The Disposable is not kept, so the request cannot be cancelled from here, and every
            // callback re-checks mView before using it.
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result<OrderBean> result) {
                if (mView == null) return;
                // An empty or missing list means different things by page: on page 1 there are no
                // orders to show, while on a later page the list has run out, so load-more is
                // switched off.
                if (result.getData() == null || result.getData().getData().size() == 0){
                    if (page == 1){
                        mView.showNoData();
                    }else {
                        mView.LoadMore(false);
                    }
                }else {
                    // Each page is treated as 10 items. With a total of 25, page 2 gives 25 - 20 =
                    // 5 > 0, so more can load. Page 3 gives 25 - 30 < 0, so load-more stops.
                    if (result.getData().getTotal() - page * 10 > 0){
                        mView.LoadMore(true);
                    }else {
                        mView.LoadMore(false);
                    }
                    mView.SuccessData(result.getData().getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                // A failed first page replaces the screen with the error state, while a failed
                // later page keeps the rows already shown and only toasts the message.
                if (page == 1){
                    mView.showErrorData();
                }else {
                    mView.showToastMsg(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void postComment(String course_id, String content, String grade,String course_chapter_id) {
        Observable<Result> postApi = null;
        OrderApiService orderApiService = HttpManager.newInstance().getService(OrderApiService.class);
        // A non-empty chapter id selects the endpoint that takes a field map including the
        // chapter. A null or empty one falls back to the course-only call.
        if (!TextUtils.isEmpty(course_chapter_id)){
            Map<String, String> map = new HashMap<>(4);
            map.put("course_id", String.valueOf(course_id));
            map.put("course_chapter_id", course_chapter_id);
            map.put("content", content);
            map.put("grade", String.valueOf(grade));
            postApi = orderApiService.postDiscoveryComment(map);
        }else {
            postApi = orderApiService.postComment(course_id,content,grade);
        }
        HttpManager.newInstance().commonRequest(postApi, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result result) {
                if (mView == null) return;
                if (result.getStatus() == 200){
                    mView.finishComment();
                }else {
                    // Non-200 replies become an ApiException carrying the server's status and
                    // message, so they reach the view through the same toast as a network failure.
                    onFail(new ApiException(result.getStatus(), result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void refund(final int position,final OrderData item) {
        HttpManager.newInstance().commonRequest(mModel.refund(item.getOrder_id()), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result result) {
                if (mView == null) return;
                if (result.getStatus() == 200){
                    // The item is changed in place before it is returned with its position, so the
                    // view can redraw that one row without reloading the list.
                    item.setPay_states("5");
                    mView.finishRefund(position,item);
                }else {
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void rebackCourse(final int position, final OrderData item) {
        HttpManager.newInstance().commonRequest(mModel.rebackCourse(item.getOrder_id()), new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result result) {
                if (mView == null) return;
                if (result.getStatus() == 200){
                    // Same flow as refund, but it sets a different pay state and reports through
                    // the same finishRefund callback.
                    item.setPay_states("7");
                    mView.finishRefund(position,item);
                }else {
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
