/*
 * Runs the map-based login and the OauthsLogin sign-in for a login view. Each method shows a
 * loading dialog with a fixed message and sends the model's request through HttpManager. It then
 * closes the dialog before passing the raw Result, or the failure details, to the view. The view
 * and LoginModel are set once in the constructor and shared by both methods. onSubscribe does
 * nothing, so neither subscription is kept.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.soldetec.www.module_public.mvp.model.LoginModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresent extends LoginController.LoginPresenter{

    public LoginPresent(LoginController.LoginView mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    @Override
    public void getLogin(Map<String, String> map) {
        // Returns without requesting when no view is attached.
        if(mView == null) return;
        mView.showLoadV("登录中...");
        HttpManager.newInstance().commonRequest(mModel.getLogin(map),
                new BaseObserver<Result<LoginBean>>(AppUtils.getContext()){
            @Override
            public void onSuccess(Result<LoginBean> result) {
                mView.closeLoadV();
                // The whole Result, not just its data, goes to the view, so any check of status or
                // payload is left to setData.
                mView.setData(result);
            }

            @Override
            public void onFail(ApiException ex) {
                mView.closeLoadV();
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

    @Override
    public void OauthsLogin(String type, final String openId) {
        // openId is final so the failure callback can hand it back to the view together with type.
        mView.showLoadV("验证中...");
        HttpManager.newInstance().commonRequest(mModel.OauthsLogin(type, openId),
                new BaseObserver<Result<LoginBean>>(AppUtils.getContext()){
            @Override
            public void onSuccess(Result<LoginBean> result) {
                mView.closeLoadV();
                mView.OauthsLoginSuccess(result);
            }

            @Override
            public void onFail(ApiException ex) {
                mView.closeLoadV();
                // Both branches pass the same message, error code, openId and type. The view
                // therefore receives code 201 and every other code the same way and must tell them
                // apart itself.
                if(ex.getErrorCode() == 201){
                    mView.OauthsLoginFails(ex.getMessage(), ex.getErrorCode(), openId, type);
                }else {
                    mView.OauthsLoginFails(ex.getMessage(), ex.getErrorCode(), openId, type);
                }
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
