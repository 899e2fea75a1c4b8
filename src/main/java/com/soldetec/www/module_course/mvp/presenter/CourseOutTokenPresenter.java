/*
 * Requests a token list for a file URL inside a blocking loading view. The list is passed back to
 * the view together with the download flag and the child item that started the request.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_course.mvp.contranct.CourseOutContranct;
import com.soldetec.www.module_course.mvp.module.CourseOutTokenModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CourseOutTokenPresenter extends CourseOutContranct.CourseOutTokenPresenter {
    public CourseOutTokenPresenter(CourseOutContranct.CourseOutTokenView mView) {
        super();
        this.mView = mView;
        mModel = new CourseOutTokenModel();
    }

    @Override
    public void getBjyToken(String file_url, final boolean is_download, final CourseInfoChildData child) {
        if (mView == null) return;
        // The loading view opened here is closed on both success and failure.
        mView.showLoadV("请求中.....");
        Observable<Result<BjyTokenBean>> observable = mModel.getBjyToken(file_url,is_download);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> data) {
                if (mView == null) return;
                mView.closeLoadV();
                mView.SuccessBjyToken(data.getData().getList(),is_download,child);
            }
            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.closeLoadV();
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
}
