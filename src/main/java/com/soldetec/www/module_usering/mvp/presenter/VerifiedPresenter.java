/*
 * Performs the identity check. The verifyPersonalInfo method shows a loading view before the
 * request and subscribes the model's Observable through HttpManager.commonRequest. On success it
 * writes the name and ID number into the stored login info, then calls verifySuccess; on failure
 * it closes the loading view and shows the error message.
 */
package com.soldetec.www.module_usering.mvp.presenter;

import com.soldetec.www.module_usering.mvp.controller.VerifiedController;
import com.soldetec.www.module_usering.mvp.model.VerifiedModel;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class VerifiedPresenter extends VerifiedController.VerifiedPresenter {

    public VerifiedPresenter(VerifiedController.VerifiedView mView) {
        this.mView = mView;
        mModel = new VerifiedModel();
    }

    /**
     *
     * @param name 姓名
     * @param idNumber 身份证号码
     * @param type 业主务实类型
     */
    @Override
    public void verifyPersonalInfo(String name, String idNumber, String type) {
        // A null type selects the plain two-argument check. Any other value selects the prefixed
        // call in VerifiedModel.
        Observable<Result> observable = mModel.verifyPersonalInfo(name, idNumber, type);
        HttpManager.newInstance().commonRequest(observable, new BjyBaseObserver<Result>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadV();

                /**
                 * 既支持普通验证，有支持业主务实验证
                 */
                UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                // When no login info is stored, nothing is written back, but verifySuccess still
                // runs.
                if (userLoginBean != null) {
                    userLoginBean.setAuthNum(idNumber);
                    userLoginBean.setAuthName(name);
                    // The edited bean is passed back to saveLoginInfo after both fields are set,
                    // so a single save carries the name and the ID number together.
                    AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                }

                mView.verifySuccess();

            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();

                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                // Runs before the request starts, so the loading view is open when onSuccess or
                // onFail closes it.
                mView.showLoadV("");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
