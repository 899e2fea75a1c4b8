/*
 * Loads the user's shipping addresses, deletes them and marks one as default, turning each
 * AddressModel request into calls on the list view. Each request registers its Disposable through
 * addSubscribe and closes the loading view on completion or failure. The table argument is only
 * passed back to the view once the server confirms, telling it which entry to remove or mark.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.mvp.controller.AddressContact;
import com.soldetec.www.module_public.mvp.model.AddressModel;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * description：收货地址管理
 */

public class AddressPresenter extends AddressContact.IAddressPresenter {

    public AddressPresenter(AddressContact.IAddressView view) {
        this.mView = view;
        mModel = new AddressModel();
    }

    @Override
    public void getAddressList() {
        HttpManager.newInstance().commonRequest(mModel.getAddressList(), new BaseObserver<ListResult<AddressBean>>(){

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(ListResult<AddressBean> result) {
                // An absent list and an empty list both show the empty state rather than an empty
                // list.
                List<AddressBean> list = result.getData();
                if (list == null || list.size() == 0){
                    mView.showNoData();
                }else {
                    mView.dataSuccess(list);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                // The error state follows the toast so a failed load is visible on the list
                // screen; delete and set-default only toast.
                mView.showErrorData();
            }
        });
    }

    @Override
    public void handleDelete(int id, final int table) {
        HttpManager.newInstance().commonRequest(mModel.deleteAddress(id), new BaseObserver<Result>(){

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result result) {
                // Unlike handleSetDefault, a non-200 status goes straight to a toast here instead
                // of through onFail.
                if (result.getStatus() == 200){
                    mView.deleteAddress(table);
                }else {
                    mView.showToastMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void handleSetDefault(int id, final int table) {
        HttpManager.newInstance().commonRequest(mModel.setDefault(id), new BaseObserver<Result>(){

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == 200){
                    mView.setAddressDefault(table);
                }else {
                    // Non-200 is treated as a failure, so the loading view closes and the message
                    // shows through the same path as network errors.
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
