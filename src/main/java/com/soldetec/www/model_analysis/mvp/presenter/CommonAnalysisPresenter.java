/*
 * Loads the question list for the answer-analysis screen and turns the result into a view state.
 * The constructor stores the view and creates the model, which getCommonTest then needs.
 * getCommonTest has the model build a request from its four arguments and has HttpManager run it.
 * The observer sends a non-empty list to SuccessData, a null or empty list to showNoData, and any
 * ApiException to showErrorData.
 */
package com.soldetec.www.model_analysis.mvp.presenter;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.model_analysis.mvp.contranct.CommonAnalysisContranct;
import com.soldetec.www.model_analysis.mvp.model.CommonAnalysisModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommonAnalysisPresenter extends CommonAnalysisContranct.CommonAnalysisPresenter {

    public CommonAnalysisPresenter(CommonAnalysisContranct.CommonAnalysisView mView) {
        this.mView = mView;
        this.mModel = new CommonAnalysisModel();
    }

    @Override
    public void getCommonTest(String type, String reId, String ques_id, int testType) {
        HttpManager.newInstance().commonRequest(mModel.getCommonTest(type, reId, ques_id,testType), new BaseObserver<List<QuestionBankBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(List<QuestionBankBean> data) {
                // A null or zero-size list shows the empty state, and the return keeps SuccessData
                // from ever being given an empty list.
                if (data == null|| data.size()==0) {
                    mView.showNoData();
                    return;
                }
                mView.SuccessData(data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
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
