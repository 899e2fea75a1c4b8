/*
 * Presenter for a question-practice screen that hands each view request to a CommonTestModel and
 * passes the model's request to HttpManager's commonRequest with an anonymous observer that
 * reports back to the view. It handles three flows: loading a page of questions, submitting
 * answers, and toggling a question's saved state. Submit and save show a loading indicator first
 * and close it in each result or error callback they handle; loading questions shows none.
 */
package com.soldetec.www.module_dotesting.mvp.presenter;

import com.soldetec.www.common_dotest.bean.QuestionBankBean;
import com.soldetec.www.common_dotest.bean.UserPostBean;
import com.soldetec.www.module_dotesting.mvp.contranct.CommonTestContranct;
import com.soldetec.www.module_dotesting.mvp.model.CommonTestModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.CommonObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommonTestPresenter extends CommonTestContranct.CommonTestPresenter {

    public CommonTestPresenter(CommonTestContranct.CommonTestView mView) {
        this.mView = mView;
        mModel = new CommonTestModel();
    }

    @Override
    public void getCommonTest(String subjectId, String chapterId , int page, String keyword) {
        HttpManager.newInstance().commonRequest(mModel.getCommonTest(subjectId, chapterId , page , keyword),
                new BaseObserver<List<QuestionBankBean>>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onSuccess(List<QuestionBankBean> bean) {
                // A null or empty list goes to the no-data state, so SuccessData only ever
                // receives at least one question.
                if(bean==null||bean.size()==0){ mView.showNoData(); }
                else{  mView.SuccessData(bean);  }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
            }

            @Override
            public void onComplete() { }
        });
    }

    @Override
    public void postTestData(UserPostBean postBean , String is_sub, String testId) {
        mView.showLoadV("交卷中...");
        HttpManager.newInstance().commonRequest(mModel.postTestData( postBean , is_sub , testId),
                new CommonObserver<Result>(AppUtils.getContext()) {

            @Override
            public void onSubscribe(Disposable d) { }

            @Override
            public void onError(Throwable e) {
                mView.closeLoadV();
                // On a request error, a submission with is_sub "2" still reports SuccessPostTest
                // with that flag; any other value shows the error's message instead.
                if(is_sub.equals("2")){//算是交卷成功
                    mView.SuccessPostTest(is_sub);
                }else{
                    mView.showToastMsg(e.getMessage());
                }
            }

            @Override
            public void onComplete() { }

            @Override
            public void onResult(Result bean) {
                mView.closeLoadV();
                // Only status 200 counts as accepted; any other status, such as 500, keeps the
                // view on the test and shows the server's message.
                if(bean.getStatus() == 200){
                    mView.SuccessPostTest(is_sub);
                }else{
                    mView.showToastMsg(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void userSaveOrCancel(final int isColl ,  String questionId) {
        mView.showLoadV("请稍等...");
        HttpManager.newInstance().commonRequest(mModel.userSaveOrCancel( isColl ,  questionId),
                new BaseObserver<Result>(AppUtils.getContext()) {
              @Override
              public void onSubscribe(Disposable d) { }

              @Override
              public void onSuccess(Result bean) {
                mView.closeLoadV();
                // The view gets the inverse of the value sent: isColl 0 reports 1, isColl 1
                // reports 0, and any other value also reports 0.
                mView.SuccessSave(isColl == 0 ? 1 : 0);
              }

              @Override
              public void onFail(ApiException e) {
                // Closing the loading indicator here keeps it from staying on screen after a
                // failed save or cancel.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
              }
              @Override
              public void onComplete() { }
        });
    }
}
