/*
 * Fetches the user's learning list once, without paging, through MyLearModel, and passes it to the
 * view or shows the empty or error state. The view is null-checked before the request and in each
 * callback because it may go away before the response arrives.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.mvp.contranct.MyLearnCourseContranct;
import com.soldetec.www.module_main.mvp.model.MyLearModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyLearPresenter extends MyLearnCourseContranct.MyLearnCoursePresenter {

    public MyLearPresenter(MyLearnCourseContranct.MyLearnCourseView mView) {
        this.mView = mView;
        this.mModel = new MyLearModel();
    }

    @Override
    public void getLearList() {
        if (mView == null) {
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getLearList()
                , new BaseObserver<Result<MyLearBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<MyLearBean> bean) {
                        if (mView == null) {
                            return;
                        }
                        // A null data object and an empty list both end in the no-data state.
                        if (bean.getData() != null && bean.getData().getList().size() != 0) {
                            mView.SuccessIndexItemData(bean.getData().getList());
                        } else {
                            mView.showNoData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (mView == null) {
                            return;
                        }
                        // A failure always replaces the content with the error state and also
                        // shows the message as a toast, since there is no later page whose content
                        // should be kept.
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
