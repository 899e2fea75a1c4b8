/*
 * Fetches one page of homework and turns the response into view updates: the list, a flag telling
 * the view whether to offer loading more, or an empty or error state. Outcomes for page 1 affect
 * the whole screen. Later pages only change the load-more flag or show a toast.
 */
package com.soldetec.www.module_clazz.mvp.presenter;

import com.soldetec.www.module_clazz.bean.HomeWorkBean;
import com.soldetec.www.module_clazz.mvp.contranct.HomeWorkContranct;
import com.soldetec.www.module_clazz.mvp.model.HomeWorkModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class HomeWorkPresenter extends HomeWorkContranct.HomeWorkPresenter {


    public HomeWorkPresenter(HomeWorkContranct.HomeWorkView mView) {
        this.mView = mView;
        mModel = new HomeWorkModel();
    }

    @Override
    public void getHomeWork(int id, String name, String clazzTime, int year, int page) {
        if (mView == null) return;
        HttpManager.newInstance().commonRequest(mModel.getHomeWork(id, name, clazzTime, year, page), new BaseObserver<Result<HomeWorkBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeWorkBean> result) {
                if (mView == null) return;
                // A missing payload or an empty list means no results. On the first page the
                // screen shows no data, and on later pages load-more is only turned off.
                if (result.getData() == null || result.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.showNoData();
                    } else {
                        mView.LoadMore(false);
                    }
                } else {
                    // Treats each page as 15 items. For example, a total of 40 on page 2 gives 40
                    // - 30 = 10, so more may follow, while page 3 gives -5 and load-more stops.
                    if (result.getData().getTotal() - page * 15 <= 0) {
                        mView.LoadMore(false);
                    } else {
                        mView.LoadMore(true);
                    }
                    mView.setHomeWorkData(result.getData().getList());
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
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
