/*
 * Runs the user request. The getUserInfo method subscribes the model's Observable through
 * HttpManager.commonRequest with a BaseObserver. It forwards only the UserBean inside the Result
 * to the view, or the error message on failure.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.soldetec.www.module_usering.mvp.model.UserModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserPresent extends UserController.UserPresenter {

    public UserPresent(UserController.UserView mView) {
        this.mView = mView;
        mModel = new UserModel();
    }

    @Override
    public void getUserInfo(Map<String, RequestBody> map) {
        // With no view there is nothing to report to, so no request is made.
        if (mView==null)
            return;
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(map), new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserBean> bean) {
                if (mView==null)
                    return;
                // This presenter never calls showLoadV, so any loading view closed here must have
                // been opened by the caller before getUserInfo.
                mView.closeLoadV();
                mView.getInfo(bean.getData());
            }

            @Override
            public void onFail(ApiException e) {
                if (mView==null)
                    return;
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is discarded rather than passed to addSubscribe as in the phone and
            // identity presenters.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
