/*
 * Runs a paged keyword search for course items through SearchModel and tells the view whether more
 * pages can be loaded. Results and failures on page 1 control the full-page empty and error
 * states. Later pages only produce a toast, so earlier results stay on screen.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.soldetec.www.module_main.mvp.model.SearchModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends SearchContranct.SearchPresenter {

    public SearchPresenter(SearchContranct.SearchView mView) {
        this.mView = mView;
        mModel = new SearchModel();
    }

    @Override
    public void getIndexItem(final String key, final int page) {
        if (mView == null) {
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getIndexItem(key, page)
                , new BaseObserver<Result<CourseItemBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<CourseItemBean> bean) {
                        if (mView == null) {
                            return;
                        }
                        if (bean.getData() != null && bean.getData().getList().size() != 0) {

                            // Assumes 15 results per page. With a total of 20, page 1 leaves 20 -
                            // 15 = 5, so loading more stays on. Page 2 gives 20 - 30 = -10, so it
                            // is turned off.
                            if (bean.getData().getTotal() - page * 15 <= 0) {
                                mView.LoadMore(false);
                            } else {
                                mView.LoadMore(true);
                            }
                            mView.SuccessIndexItemData(bean.getData().getList());
                        } else {
                            // An empty later page means the results are used up, so loading more
                            // is switched off after the toast.
                            if (page == 1) {
                                mView.showNoData();
                            } else {
                                mView.showToastMsg("已经是最后一页了！");
                                mView.LoadMore(false);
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
                            mView.LoadMore(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
