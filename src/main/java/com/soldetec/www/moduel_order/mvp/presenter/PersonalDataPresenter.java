/*
 * Sends the user's edited profile fields to the server and returns the updated user to the view.
 * setPersonal shows a loading view and passes the map of RequestBody parts through
 * PersonalDataModel to HttpManager.commonRequest. Both callbacks close the loader before
 * delivering either the UserBean or the error message.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import com.soldetec.www.moduel_order.mvp.contranct.PersonalDataContract;
import com.soldetec.www.moduel_order.mvp.model.PersonalDataModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class PersonalDataPresenter extends PersonalDataContract.PersonalDataPresenter {
    /**
     * Wires the view into mView and creates the PersonalDataModel that builds the request.
     */
    public PersonalDataPresenter(PersonalDataContract.PersonalDataView mView) {
        this.mView = mView;
        this.mModel = new PersonalDataModel();
    }

    @Override
    public void setPersonal(Map<String, RequestBody> map) {
        if (mView == null) return;
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(mModel.setPersonal(map), new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {}

            @Override
            public void onSuccess(Result<UserBean> result) {
                if (mView == null) return;
                mView.closeLoadV();
                // No status code is checked here, so any reply that reaches onSuccess is handed on
                // as the updated user.
                mView.getInfo(result.getData());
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
