/*
 * Loads one page of course items for an id and tells the view whether more pages may follow. Page
 * 1 and later pages are handled differently. On page 1, failures and empty results replace the
 * screen with error or no-data states. On later pages they only show a toast and stop further
 * loading. A page of 15 or more items keeps loading enabled.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.CourseItemList;
import com.soldetec.www.module_course.mvp.contranct.CourseItemContranct;
import com.soldetec.www.module_course.mvp.module.CourseItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CourseItemPresenter extends CourseItemContranct.CourseItemPresenter {

    public CourseItemPresenter(CourseItemContranct.CourseItemView mView) {
        super();
        this.mView = mView;
        mModel = new CourseItemModel();
    }

    @Override
    public void getItemData(String id,final int page){
        if (mView == null) return;
        Observable<Result<CourseItemList>> observable = mModel.getItemData(id,page);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<CourseItemList>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseItemList> result) {
                if (mView == null) return;
                // A null result is treated as a network error.
                if (result == null){
                    if (page == 1) {
                        mView.showErrorData();
                    } else {
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else{
                    // A null list and an empty list both count as having no data.
                    if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                        if (page == 1)
                            mView.showNoData();
                        else {
                            mView.showToastMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }
                    }else{
                        mView.SuccessData(result.getData().getList());
                        // A page shorter than 15 items is taken as the last one, e.g. 15 items
                        // keeps loading on and 14 turns it off.
                        if (result.getData().getList().size() < 15){  //小于15条数据不再加载
                            mView.isLoadData(false);
                        }else{
                            mView.isLoadData(true);
                        }
                    }
                }

            }
            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                // Here isLoadData is left unchanged, so a failed load-more can be retried.
                if (page == 1 ) {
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
