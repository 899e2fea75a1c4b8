/*
 * Fetches one message's details by id and hands the payload to a view. The constructor pairs the
 * view with a MessageDetailsModel. getMessageDetails sends the model's request through HttpManager
 * and passes either the data or the error text to the view. mView is checked before the request
 * and again in each callback, so a view that became null while the request ran is never called.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.soldetec.www.module_public.mvp.controller.MessageDetailsController;
import com.soldetec.www.module_public.mvp.model.MessageDetailsModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MessageDetailsPresenter extends MessageDetailsController.MessageDetailsPresenter {

    public MessageDetailsPresenter(MessageDetailsController.MessageDetailsView mView) {
        this.mView = mView;
        this.mModel = new MessageDetailsModel();
    }

    @Override
    public void getMessageDetails(int id) {
        if(mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getMessageDetails(id),
                new BaseObserver<Result<MessageDetailsBean>>(AppUtils.getContext()){

                    @Override
                    public void onSuccess(Result<MessageDetailsBean> result) {
                        // mView is checked again here because it can change while the request is
                        // pending.
                        if(mView == null) return;
                        // Only the payload is passed on, and the Result's status is not inspected
                        // here.
                        mView.setData(result.getData());
                    }

                    @Override
                    public void onFail(ApiException ex) {
                        if(mView == null) return;
                        // A failure only shows a toast, and no error layout is set.
                        mView.showToastMsg(ex.getMessage());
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
