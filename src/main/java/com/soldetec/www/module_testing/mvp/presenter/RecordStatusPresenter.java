/*
 * Requests record status entries for a user, auth config and category, unwrapping the list from
 * the Result before passing it to the view. The constructor fixes the view and creates the model.
 * Each call builds a fresh HttpManager request whose observer chooses among three view states.
 */
package com.soldetec.www.module_testing.mvp.presenter;

import com.soldetec.www.module_testing.bean.RecordStatusBean;
import com.soldetec.www.module_testing.mvp.contranct.RecordStatusContranct;
import com.soldetec.www.module_testing.mvp.model.RecordStatusModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 类描述: RecordStatusContranct的实现类
 **/
public class RecordStatusPresenter extends RecordStatusContranct.RecordStatusPresenter {

    public RecordStatusPresenter(RecordStatusContranct.RecordStatusView mView) {
        this.mView=mView;
        mModel=new RecordStatusModel();
    }

    @Override
    public void getRecordListData(String userId, String authConfigId, String categoryId) {
        // A missing view means no result could be shown, so the request is skipped.
        if(mView==null){
            return;
        }
        HttpManager httpManager=HttpManager.newInstance();
        Observable<Result<RecordStatusBean>> observable1=mModel.getRecordListData(userId,authConfigId, categoryId);
        httpManager.commonRequest(observable1, new BaseObserver<Result<RecordStatusBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<RecordStatusBean> recordStatusBeanResult) {
                // The three checks short-circuit left to right, so getList is read only when
                // getData is non-null, and size is read only when the list is non-null. Any check
                // matching shows the no-data state.
                if(recordStatusBeanResult.getData()==null|| recordStatusBeanResult.getData().getList()==null||recordStatusBeanResult.getData().getList().size()==0){
                    mView.showNoData();
                }else{
                    mView.SuccessRecordList(recordStatusBeanResult.getData().getList());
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
