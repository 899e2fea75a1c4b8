/*
 * Runs the mock-exam statistics request and forwards the result to the view, or switches the view
 * to its error state when the request fails.
 */
package com.soldetec.www.module_count.mvp.presenter;

import com.soldetec.www.module_count.bean.MkCountBean;
import com.soldetec.www.module_count.mvp.contranct.MkCountContranct;
import com.soldetec.www.module_count.mvp.model.MkCountModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MkCountPresenter extends MkCountContranct.MkCountPresenter {
    public MkCountPresenter(MkCountContranct.MkCountView mView) {
        this.mView = mView;
        // The presenter owns a fresh MkCountModel for its lifetime.
        this.mModel = new MkCountModel();
    }

    @Override
    public void getMkCountData(String userId, String reportId) {
        HttpManager.newInstance().commonRequest(mModel.getMkCountData(userId, reportId), new BaseObserver<Result<MkCountBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<MkCountBean> mkCountBeanResult) {
                // No empty-data check is made here, so every successful response reaches
                // SuccessCountData and showNoData is never called from this presenter.
                mView.SuccessCountData(mkCountBeanResult.getData());

            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();


            }

            @Override
            public void onComplete() {

            }
        });
    }
}
