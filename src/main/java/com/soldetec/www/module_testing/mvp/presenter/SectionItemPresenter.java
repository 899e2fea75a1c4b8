/*
 * Loads a section's node list and, separately, the AgainBean for an auth config, handing each to
 * the view when the HttpManager request finishes. Both methods take their observable from the
 * model created in the constructor alongside the view. Node list failures and empty results switch
 * the view to error or no-data states, while the AgainBean path answers only through SuccessAgain.
 */
package com.soldetec.www.module_testing.mvp.presenter;

import com.soldetec.www.module_testing.bean.AgainBean;
import com.soldetec.www.module_testing.bean.NodeBean;
import com.soldetec.www.module_testing.mvp.contranct.SectionItemContranct;
import com.soldetec.www.module_testing.mvp.model.SectionItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 类描述: SectionItemContranct的实现类
 **/
public class SectionItemPresenter extends SectionItemContranct.SectionItemPresenter {

    public SectionItemPresenter(SectionItemContranct.SectionItemView mView) {
        this.mView=mView;
        mModel=new SectionItemModel();
    }

    /**
     * The parameters arrive as authConfigId then userId, and are handed to the model in the
     * opposite order, userId first.
     */
    @Override
    public void getSectionItemData(String authConfigId, String userId) {
        HttpManager httpManager=HttpManager.newInstance();
        Observable<List<NodeBean>> observable1=mModel.getSectionItemData(userId,authConfigId);
        httpManager.commonRequest(observable1, new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(List<NodeBean> beans) {
                if(beans==null||beans.size()==0){
                    mView.showNoData();
                }else{
                    mView.getSuccessData(beans);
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

    @Override
    public void getAgainData(String authConfigId) {
        HttpManager httpManager=HttpManager.newInstance();
        Observable<Result<AgainBean>> observable1=mModel.getAgainData(authConfigId);
        httpManager.commonRequest(observable1, new BaseObserver<Result<AgainBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<AgainBean> againBeanResult) {
                // The data is passed on as received, so a response without data reaches the view
                // as null rather than as an empty bean.
                mView.SuccessAgain(againBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the view gets a newly constructed empty AgainBean instead of an error
                // state.
                mView.SuccessAgain(new AgainBean());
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
