/*
 * Loads the learning-card list for a view. The constructor pairs the given view with a new
 * LearningCardModel. getLearningCardInfo shows a loading state, sends the model's request through
 * HttpManager, and sends the outcome to the view's data, empty or error state. The subscription is
 * handed to addSubscribe from the parent presenter.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.LearningCardBean;
import com.soldetec.www.module_public.mvp.controller.LearningCardContract;
import com.soldetec.www.module_public.mvp.model.LearningCardModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LearningCardPresenter extends LearningCardContract.ILearningCardPresenter {

    public LearningCardPresenter(LearningCardContract.ILearningCardView mView) {
        this.mView = mView;
        this.mModel = new LearningCardModel();
    }

    @Override
    public void getLearningCardInfo() {
        // The loading view goes up before the request starts, and every later path replaces it
        // with data, an empty view or an error view.
        mView.showLoadView();
        HttpManager.newInstance().commonRequest(mModel.getLearningCardInfo(), new BaseObserver<Result<List<LearningCardBean>>>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result<List<LearningCardBean>> result) {
                List<LearningCardBean> list = result.getData();
                // A null list and an empty list both count as no data, so dataSuccess only ever
                // receives at least one card.
                if(list != null && list.size() != 0){
                    mView.dataSuccess(list);
                }else{
                    mView.showNoData();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                // A failure shows the error layout and also shows the exception's message as a
                // toast.
                mView.showErrorData();
                mView.showToastMsg(ex.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Unlike the presenters that leave onSubscribe empty, this one passes the
                // subscription to the parent's addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
