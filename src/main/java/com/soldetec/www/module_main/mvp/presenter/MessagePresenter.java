/*
 * Loads one page of messages through MessageModel and hands the list to the view, also telling it
 * whether another page can be loaded. When page 1 comes back empty or fails, the view switches to
 * its full-page empty or error state. Later pages only show a toast, so the list already on screen
 * stays. The view is null-checked before the request and in each callback because it may be
 * cleared while the request is in flight.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.mvp.contranct.MessageController;
import com.soldetec.www.module_main.mvp.model.MessageModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.PageBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MessagePresenter extends MessageController.MessagePresenter {

    public MessagePresenter(MessageController.MessageView mView) {
        this.mView = mView;
        this.mModel = new MessageModel();
    }

    @Override
    public void getMessage(final int page) {
        if (mView == null) {
            return;
        }
        // The model field comes from the controller's base presenter, so it is cast to the
        // contract's model type to reach getMessage. Page 1 is treated as the first page below.
        HttpManager.newInstance().commonRequest(mModel.getMessage(page)
                , new BaseObserver<Result<PageBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<PageBean> bean) {
                        if (mView == null) {
                            return;
                        }
                        if (bean.getData() != null && bean.getData().getList().size() != 0) {
                            // Assumes 15 items per page. With a total of 40, page 2 gives 40 - 30
                            // = 10, so more remain. Page 3 gives 40 - 45 = -5, so loading more is
                            // switched off.
                            if (bean.getData().getTotal() - page * 15 <= 0) {
                                mView.isLoadData(false);
                            } else {
                                mView.isLoadData(true);
                            }
                            mView.setData(bean.getData().getList());
                        } else {
                            // An empty later page means the list has run out, not that there is no
                            // data at all.
                            if (page == 1) {
                                mView.showNoData();
                            } else {
                                mView.showToastMsg("已是最后数据！");
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (mView == null) {
                            return;
                        }
                        if (page == 1) {
                            mView.showErrorData();
                        } else {
                            mView.showToastMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
