/*
 * Loads pages of notification messages for a view and tells it whether more pages remain.
 * getMessage(page) requests one page through the model. The callbacks then branch on whether it
 * was the first page: an empty or failing first page shows the error layout, while a later page
 * only gets a toast. The end-of-list decision compares the total with page times 15, which treats
 * pages as 1-based and 15 items long.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.bean.PageBean;
import com.soldetec.www.module_public.mvp.controller.MessageNotifyController;
import com.soldetec.www.module_public.mvp.model.MessageNotifyModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MessageNotifyPresenter extends MessageNotifyController.MessageNotifyPresenter {

    public MessageNotifyPresenter(MessageNotifyController.MessageNotifyView mView) {
        this.mView = mView;
        this.mModel = new MessageNotifyModel();
    }

    @Override
    public void getMessage(final int page) {
        if(mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getMessage(page),
                new BaseObserver<Result<PageBean>>(AppUtils.getContext()){

            @Override
            public void onSuccess(Result<PageBean> result) {
                if(mView == null) return;
                // A missing page object and an empty list are treated the same way, as no data.
                if(result.getData() == null || result.getData().getList().size() == 0){
                    if(page == 1){
                        mView.showErrorData();
                    }else{
                        // A later page that comes back empty shows a fixed message and turns
                        // further loading off.
                        mView.showToastMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                }else{
                    // Example: with a total of 40, page 2 gives 40-30=10, so loading stays on, and
                    // page 3 gives 40-45=-5, so it stops. With a total of exactly 30, page 2 gives
                    // 0 and also stops.
                    if (result.getData().getTotal()-page*15<=0){
                        mView.isLoadData(false);
                    }else{
                        mView.isLoadData(true);
                    }
                    mView.setData(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException ex) {
                if(mView == null) return;
                // Only a failing first page replaces the screen with the error layout. A later
                // page shows the message and leaves the load-more state as it was.
                if(page == 1){
                    mView.showErrorData();
                }else{
                    mView.showToastMsg(ex.getMessage());
                }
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
