/*
 * Runs the SignIn screen's three requests (register, SMS code, new password) through SignInModel and hands
 * each reply to the view; a loading dialog shows while a request runs, and a refused request shows
 * the server's message.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.soldetec.www.module_public.mvp.model.SignInModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SignInPresenter extends SignInController.SignInPresenter {

    public SignInPresenter(SignInController.SignInView mView) {
        this.mView = mView;
        this.mModel = new SignInModel();
    }

    @Override
    public void getRegister(Map<String, String> data) {
        request("注册中...", mModel.getRegister(data), 0);
    }

    @Override
    public void getSmsCode(String phone, String smsType) {
        request("发送中...", mModel.getSmsCode(phone, smsType), 1);
    }

    @Override
    public void getNewPsd(Map<String, String> data) {
        request("提交中...", mModel.getNewPsd(data), 2);
    }

    /** what: 0 register, 1 SMS code, 2 new password: which view callback gets the reply. */
    @SuppressWarnings("unchecked")
    private void request(String loading, Observable<? extends Result> observable, final int what) {
        if (mView == null) return;
        mView.showLoadV(loading);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();
                if (what == 0) {
                    mView.getRegister((Result<SigninBean>) result);
                } else if (what == 1) {
                    mView.getSmsCodeData(result);
                } else {
                    mView.getSuccMsg(result);
                }
            }

            @Override
            public void onFail(ApiException ex) {
                mView.closeLoadV();
                mView.showToastMsg(ex.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
