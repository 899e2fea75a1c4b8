/*
 * Starts payment for an order through one of two server endpoints and hands the returned payment
 * data to the view. payZfb and payWx follow one pattern: show a loading view, send the order
 * number through PayOrderModel via HttpManager.commonRequest, then close the loading view on both
 * success and failure before passing on either the data or the error message.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.soldetec.www.moduel_order.mvp.model.PayOrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class PayOrderPresenter extends PayOrderContranct.PayOrderPresenter {
    /**
     * Wires the view into the inherited mView field and creates a fresh PayOrderModel for the
     * requests.
     */
    public PayOrderPresenter(PayOrderContranct.PayOrderView mView) {
        this.mView = mView;
        this.mModel = new PayOrderModel();
    }

    @Override
    public void payZfb(String orderNo) {
        // Returning before showLoadV keeps the loader and the request paired, so every loader that
        // is shown gets closed by one of the two callbacks.
        if (mView == null) return;
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payZfb(orderNo), new BaseObserver<Result<ZfbPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result<ZfbPayBean> result) {
                if (mView == null) return;
                // The loader is closed first in both callbacks, so it is dismissed whatever the
                // outcome.
                mView.closeLoadV();
                mView.SuccessZfb(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void payWx(String orderNo) {
        if (mView == null) return;
        mView.showLoadV("下单中...");
        HttpManager.newInstance().commonRequest(mModel.payWx(orderNo), new BaseObserver<Result<WxPayBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result<WxPayBean> result) {
                if (mView == null) return;
                mView.closeLoadV();
                mView.SuccessWx(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
