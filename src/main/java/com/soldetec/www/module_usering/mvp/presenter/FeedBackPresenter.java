/*
 * Runs the feedback submission. The setOpinion method shows a loading view with a progress text
 * and subscribes the model's Observable through HttpManager.commonRequest with a BaseObserver. On
 * either outcome the observer closes the loading view, then passes the Result or the error message
 * on to the view.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.soldetec.www.module_usering.mvp.controller.FeedBackController;
import com.soldetec.www.module_usering.mvp.model.FeedBackModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 意见反馈的Presenter
 */
public class FeedBackPresenter extends FeedBackController.FeedBackPresenter {

    public FeedBackPresenter(FeedBackController.FeedBackView mView) {
        this.mView = mView;
        mModel = new FeedBackModel();
    }


    @Override
    public void setOpinion(Map<String, String> map) {
        // With no view there is nowhere to show progress or results, so the request is never sent.
        if (mView == null)
            return;
        mView.showLoadV("提交中...");
        HttpManager.newInstance().commonRequest(mModel.setOpinion(map), new BaseObserver<Result<FeedbackBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<FeedbackBean> bean) {
                // Checked again because this callback runs after the request returns, not during
                // setOpinion.
                if (mView == null)
                    return;
                mView.closeLoadV();
                mView.setData(bean);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null)
                    return;
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not kept here, whereas the phone and identity presenters pass
            // theirs to addSubscribe.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
