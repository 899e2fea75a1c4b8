/*
 * Fetches one page of the user's classes and maps the response to view calls, using the same
 * paging rules as the homework list. Here the whole MyClazzBean is passed to setClazzList, not
 * just its list.
 */
package com.soldetec.www.module_clazz.mvp.presenter;

import com.soldetec.www.module_clazz.bean.MyClazzBean;
import com.soldetec.www.module_clazz.mvp.contranct.MyClazzContranct;
import com.soldetec.www.module_clazz.mvp.model.MyClazzModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MyClazzPresenter extends MyClazzContranct.MyClazzPresenter {


    public MyClazzPresenter(MyClazzContranct.MyClazzView mView) {
        this.mView = mView;
        mModel = new MyClazzModel();
    }

    @Override
    public void getMyClazz(int page) {
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getMyClazz(page), new BaseObserver<Result<MyClazzBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyClazzBean> result) {
                if (mView == null) return;
                // Empty means no payload or a zero-length list. Page 1 then shows the no-data
                // state, while later pages just stop load-more.
                if (result.getData() == null || result.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.showNoData();
                    } else {
                        mView.LoadMore(false);
                    }
                } else {
                    // With 15 items per page, a total of 15 on page 1 gives 0 and turns load-more
                    // off, while a total of 16 gives 1 and keeps it on.
                    if (result.getData().getTotal() - page * 15 <= 0) {
                        mView.LoadMore(false);
                    } else {
                        mView.LoadMore(true);
                    }
                    mView.setClazzList(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                // A failure on the first page replaces the screen with the error state. On later
                // pages the loaded items stay and only a toast appears.
                if (page == 1) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg(e.getMessage());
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
