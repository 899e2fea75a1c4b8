/*
 * Drives a practice screen with two independent requests, both run through HttpManager with
 * observables from the constructor-created model. getAgainData always answers through
 * SuccessAgain, substituting an empty AgainPracyiceBean when data is missing or the call fails.
 * getPracticeListData loads one page of items. It uses the page number to choose between
 * full-screen states for the first page and a toast plus a load-more flag for later pages.
 */
package com.soldetec.www.module_testing.mvp.presenter;

import com.soldetec.www.module_testing.R;
import com.soldetec.www.module_testing.bean.AgainPracyiceBean;
import com.soldetec.www.module_testing.bean.PracticeBean;
import com.soldetec.www.module_testing.mvp.contranct.PracticeItemContranct;
import com.soldetec.www.module_testing.mvp.model.PracticeItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 类描述: PracticeItemContranct的实现类
 **/
public class PracticeItemPresenter extends PracticeItemContranct.PracticeItemPresenter {
    public PracticeItemPresenter(PracticeItemContranct.PracticeItemView mView) {
        this.mView=mView;
        mModel=new PracticeItemModel();
    }

    @Override
    public void getAgainData(String userId,String authConfigId) {
        HttpManager httpManager=HttpManager.newInstance();
        Observable<Result<AgainPracyiceBean>> observable1=mModel.getAgainData(userId, authConfigId);
        httpManager.commonRequest(observable1, new BaseObserver<Result<AgainPracyiceBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<AgainPracyiceBean> againPracyiceBeanResult) {
                // Success without data and failure both end in the same view call with a new empty
                // bean, so the view has one path to handle.
                if(againPracyiceBeanResult.getData()==null){
                    mView.SuccessAgain(new AgainPracyiceBean());
                }else{
                    mView.SuccessAgain(againPracyiceBeanResult.getData());
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.SuccessAgain(new AgainPracyiceBean());

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
    /**
     * page is compared to 1 to tell the first load from a follow-up load, and is passed to the
     * model unchanged.
     */
    @Override
    public void getPracticeListData(String userId, String authConfigId, String categoryId, boolean required,int page) {
        HttpManager httpManager=HttpManager.newInstance();
        Observable<Result<PracticeBean>> observable1=mModel.getPracticeListData(userId,authConfigId, categoryId, required,page);
        httpManager.commonRequest(observable1, new BaseObserver<Result<PracticeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PracticeBean> PracticeBeanResult) {
                if(PracticeBeanResult==null){
                    // A null result on page 1 shows the error state. On a later page it shows the
                    // network_error string as a toast and calls isLoadData(false).
                    if(page==1){
                        mView.showErrorData();
                    }else{
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }

                }else{
                    // Missing data, a missing list or an empty list each count as empty. Page 1
                    // then shows the no-data state, while a later page shows an end-of-data toast
                    // and calls isLoadData(true).
                    if(PracticeBeanResult.getData()==null||PracticeBeanResult.getData().getList()==null||PracticeBeanResult.getData().getList().size()==0){
                        if(page==1){
                            mView.showNoData();
                        }else{
                            mView.showToastMsg("已是最后数据！");
                            mView.isLoadData(true);
                        }

                    }else{
                        mView.SuccessPractice(PracticeBeanResult.getData().getList());
                        // The load-more flag follows the size received: 14 items pass false, and
                        // 15 or more pass true.
                        if(PracticeBeanResult.getData().getList().size()<15){
                            mView.isLoadData(false);
                        }else{
                            mView.isLoadData(true);
                        }
                    }
                }


            }



            @Override
            public void onFail(ApiException e) {
                // Failure shows the error state on any page, including later ones.
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
