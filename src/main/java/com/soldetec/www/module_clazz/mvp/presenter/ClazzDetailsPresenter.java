/*
 * Loads a class's details and routes the outcome to the view: data goes to setClazzDetails, a
 * missing payload to the no-data state, and failures to a toast. The model is created in the
 * constructor, and the request runs through HttpManager.commonRequest with a BaseObserver bound to
 * the application context.
 */
package com.soldetec.www.module_clazz.mvp.presenter;

import com.soldetec.www.module_clazz.bean.MyClazzDetailsBean;
import com.soldetec.www.module_clazz.mvp.contranct.ClazzDetailsContranct;
import com.soldetec.www.module_clazz.mvp.model.ClazzDetailsModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class ClazzDetailsPresenter extends ClazzDetailsContranct.ClazzDetailsPresenter {


    public ClazzDetailsPresenter(ClazzDetailsContranct.ClazzDetailsView mView) {
        this.mModel = new ClazzDetailsModel();
        this.mView = mView;
    }


    @Override
    public void getMyClazzDetails(int id, boolean state) {
        // Skips the request when no view is attached. The callbacks repeat the check because the
        // view may be detached before the response arrives.
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getMyClazzDetails(id), new BaseObserver<Result<MyClazzDetailsBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyClazzDetailsBean> result) {
                if (mView == null) return;
                if (result.getData() == null) {
                    mView.showNoData();
                } else {
                    mView.setClazzDetails(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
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
