/*
 * Loads a user's error list for a category and routes the outcome to the view. The model builds
 * the request observable, and HttpManager runs it. An anonymous BaseObserver maps a null or empty
 * list to showNoData, a non-empty one to SuccessErrorListData, and any ApiException to
 * showErrorData. The constructor must run first, since it sets both the view and the model each
 * request uses.
 */
package com.soldetec.www.module_testing.mvp.presenter;

import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.mvp.contranct.ErrorListContranct;
import com.soldetec.www.module_testing.mvp.model.ErrorListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 类描述: ErrorListContranct实现类
 **/
public class ErrorListPresenter extends ErrorListContranct.ErrorListPresenter {

    public ErrorListPresenter(ErrorListContranct.ErrorListView mView) {
        this.mView=mView;
        mModel=new ErrorListModel();

    }

    @Override
    public void getErrorMainData(String userId,String categoryId) {
        // With no view attached there is nowhere to report the result, so no request is made at
        // all.
        if(mView==null){
            return;
        }
        HttpManager httpManager=HttpManager.newInstance();
        httpManager.commonRequest(mModel.getErrorMainData(userId,categoryId), new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(List<NodeBean> beans) {
                if(beans == null||beans.size()==0){
                    mView.showNoData();
                }else{
                    mView.SuccessErrorListData(beans);
                }
            }

            @Override
            public void onFail(ApiException e) {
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
