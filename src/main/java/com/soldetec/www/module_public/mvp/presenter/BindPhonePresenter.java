/*
 * Handles binding a phone number to a third-party login: requesting an SMS code, submitting the
 * phone and code, and signing in with a nickname, openId and type. The two phone methods validate
 * input locally and return early with a toast, so the loading view appears only when a request is
 * actually sent. Each request reports back through the view and closes the loading view in
 * onSuccess and onFail. onSubscribe and onComplete are empty here, so these requests are not
 * registered through addSubscribe.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.soldetec.www.module_public.mvp.model.BindPhoneModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.phone.PhoneUtils;

import io.reactivex.disposables.Disposable;

public class BindPhonePresenter extends BindPhoneContranct.BindPhonePresenter {

    public BindPhonePresenter(BindPhoneContranct.BindPhoneView mView) {
        this.mView = mView;
        this.mModel = new BindPhoneModel();
    }

    @Override
    public void getBindPhoneCode(final String mobile) {
        // Checks run in order: emptiness first, then format via PhoneUtils, each with its own
        // message. A null mobile stops at the first check.
        if (mobile == null || mobile.equals("")){
            mView.showToastMsg("手机号码不能为空！");
            return;
        }
        if (!PhoneUtils.newInstance().isMobileNO(mobile)){
            mView.showToastMsg("手机号码不合法！");
            return;
        }
        mView.showLoadV("获取中...");
        HttpManager.newInstance().commonRequest(mModel.getBindPhoneCode(mobile), new BaseObserver<Result<SmsCodeBean>>(AppUtils.getContext()){
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Result<SmsCodeBean> result) {
                mView.closeLoadV();
                // Returns the same mobile together with the server's message, not the SmsCodeBean
                // data.
                mView.SuccessCode(mobile, result.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void OuathBindPhone(String mobile, String code) {
        if (mobile == null || mobile.equals("")){
            mView.showToastMsg("手机号码不能为空！");
            return;
        }
        if (!PhoneUtils.newInstance().isMobileNO(mobile)){
            mView.showToastMsg("手机号码不合法！");
            return;
        }
        // The code is checked only for emptiness, and only after both phone checks pass.
        if (code == null || code.equals("")){
            mView.showToastMsg("验证码不能为空！");
            return;
        }
        mView.showLoadV("获取中...");
        HttpManager.newInstance().commonRequest(mModel.OuathBindPhone(mobile,code), new BaseObserver<Result>(AppUtils.getContext()){
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();

                mView.BindPhoneSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the phone methods, no input is checked before the login request is sent.
     */
    @Override
    public void OauthsLogin(String nikeName, String openId, String type) {
        mView.showLoadV("登录中...");
        HttpManager.newInstance().commonRequest(mModel.OauthsLogin(nikeName,openId,type), new BaseObserver<Result<LoginBean>>(AppUtils.getContext()){
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(Result<LoginBean> result) {
                mView.closeLoadV();
                // The whole Result is handed over, so the view reads the LoginBean and status
                // itself.
                mView.OauthsLoginSuccess(result);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // The error code is passed to the view along with the message.
                if (e.getErrorCode() == 201){
                    mView.OauthsLoginFails(e.getMessage(),e.getErrorCode());
                }else{
                    mView.OauthsLoginFails(e.getMessage(),e.getErrorCode());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
