/*
 * Drives phone-number checks for a view. The sendCode method requests an SMS code, verify checks a
 * code, and changePhoneNumber rebinds the number; the last two share commonVerify, so both end in
 * verifySuccess. Every request goes through HttpManager.commonRequest with a BjyBaseObserver. That
 * observer shows a loading view in onPreRequest, hands its Disposable to addSubscribe, and closes
 * the loading view on success or failure. Unlike the feedback presenter, mView is used without a
 * null check.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.mvp.controller.PhoneVerifiedController;
import com.soldetec.www.module_usering.mvp.model.PhoneVerifiedModel;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PhoneVerifiedPresenter extends PhoneVerifiedController.PhoneVerifiedPresenter {

    public PhoneVerifiedPresenter(PhoneVerifiedController.PhoneVerifiedView mView) {
        this.mView = mView;
        mModel = new PhoneVerifiedModel();
    }

    @Override
    public void sendCode(String mobile) {
        // The one-argument form fixes the SMS type to "editmobile", the same type verify sends, so
        // a code requested here can be checked by verify.
        sendCode(mobile, "editmobile");
    }

    @Override
    public void sendCode(String mobile, String smsType) {
        HttpManager.newInstance().commonRequest(mModel.sendCode(mobile, smsType), new BjyBaseObserver<Result>() {

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("");
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Here the view hears of success before the loading view closes, the
                        // reverse of commonVerify's order.
                        mView.codeSendSuccess();
                        mView.closeLoadV();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to addSubscribe, inherited from BasePreaenter,
                        // rather than being dropped.
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void verify(String code, String mobile) {
        // The view's code-first arguments are reordered into the model's mobile-first order, with
        // the SMS type fixed to "editmobile".
        Observable<Result> observable = mModel.verify(mobile, code, "editmobile");

        commonVerify(observable);
    }

    /**
     * Shared by verify and changePhoneNumber. Both outcomes close the loading view and only
     * success calls verifySuccess, so the view gets the same callback whichever request succeeded.
     */
    private void commonVerify(Observable<Result> observable) {
        HttpManager.newInstance().commonRequest(observable, new BjyBaseObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("");
            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();

                mView.verifySuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();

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

    @Override
    public void changePhoneNumber(String mobile, String code) {
        // Reuses commonVerify, so a completed rebind is also reported through verifySuccess.
        Observable<Result> observable = mModel.changePhoneNumber(mobile, code);

        commonVerify(observable);
    }
}
