/*
 * Loads the index screen's header data and its paged course list, and reports them to the view.
 * Each request checks mView before starting and again in every callback, so once mView is null no
 * callback touches it. getIndexItem drives paging: on page 1, a failure or an empty result
 * switches the whole view to error or no-data; on later pages a failure only shows a toast, and an
 * empty result only turns load-more off.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.mvp.contranct.IndexItemContranct;
import com.soldetec.www.module_main.mvp.model.IndexItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class IndexItemPresenter extends IndexItemContranct.IndexItemPresenter {

    public IndexItemPresenter(IndexItemContranct.IndexItemView mView) {
        this.mView = mView;
        mModel = new IndexItemModel();
    }


    @Override
    public void getIndexData(String id) {
        if (mView == null) {
            return;
        }
        // BaseObserver is built with the application context from AppUtils; onSubscribe here does
        // nothing with the Disposable.
        HttpManager.newInstance().commonRequest(mModel.getIndexData(id), new BaseObserver<Result<IndexBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<IndexBean> data) {
                if (mView == null) {
                    return;
                }
                // Only a null payload counts as no data; the bean's own contents are not checked.
                if (data.getData() == null) {
                    mView.showNoData();
                } else {
                    mView.SuccessIndexData(data.getData());
                }

            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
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
    public void getIndexItem(String id, String id1, String id2, int page) {
        if (mView == null) {
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getIndexItem(id, id1, id2, page), new BaseObserver<Result<CourseItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseItemBean> data) {
                if (mView == null) {
                    return;
                }
                // An empty page means different things by position: on page 1 there is nothing to
                // show, and on a later page the previous page was the last.
                if (data.getData() == null || data.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.showNoData();
                    } else {
                        mView.LoadMore(false);
                    }

                } else {
                    // 15 items per page: stop loading more once all items are covered
                    if (data.getData().getTotal() - (page * 15) <= 0) {
                        // With total 40, page 2 gives 40 - 30 = 10, so load-more stays on; page 3
                        // gives 40 - 45 = -5, so it turns off. A total of exactly 30 turns it off
                        // on page 2.
                        mView.LoadMore(false);
                    } else {
                        mView.LoadMore(true);
                    }
                    // LoadMore is set before the items are delivered, so the paging state is
                    // already updated when SuccessIndexItemData runs.
                    mView.SuccessIndexItemData(data.getData().getList());
                }

            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
                // A page 1 failure replaces the screen with the error view; later pages keep the
                // items already loaded and only show a toast.
                if (page == 1) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg(e.getMessage());
                }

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
