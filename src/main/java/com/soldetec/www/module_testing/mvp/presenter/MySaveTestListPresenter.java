/*
 * Fetches a user's saved test list for an auth config and hands the result to the view. The model
 * supplies the observable, HttpManager executes it, and the observer picks one of three view
 * calls. The constructor sets the view and creates the model, and getSaveTestListData needs both.
 */
package com.soldetec.www.module_testing.mvp.presenter;

import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.mvp.contranct.MySaveTestListContranct;
import com.soldetec.www.module_testing.mvp.model.MySaveTestListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 类描述: MySaveTestListContranct的实现类
 **/
public class MySaveTestListPresenter extends MySaveTestListContranct.MySaveTestListPresenter {
    public MySaveTestListPresenter(MySaveTestListContranct.MySaveTestListView mView) {
        this.mView=mView;
        mModel=new MySaveTestListModel();
    }

    @Override
    public void getSaveTestListData(String userId,String authConfigId) {
        HttpManager httpManager=HttpManager.newInstance();
        Observable<List<NodeBean>> observable1=mModel.getSaveTestListData(userId, authConfigId);
        httpManager.commonRequest(observable1, new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(List<NodeBean> beans) {
                   // A null list and an empty list are treated alike, and both show the no-data
                   // state. Only a list with at least one entry reaches SuccessSaveTest.
                   if(beans==null || beans.size()==0){
                       mView.showNoData();
                   }else {
                       mView.SuccessSaveTest(beans);
                   }
            }

            @Override
            public void onFail(ApiException e) {
                // Any request failure reported as an ApiException shows the error state, whatever
                // its cause.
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
