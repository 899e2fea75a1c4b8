/*
 * Fetches the user's course list for a token and hands it to a view. The constructor stores the
 * view and creates the model; getMyCourse sends the model's observable through HttpManager's
 * common request, then routes the reply to setMyCourseData, showErrorData or a toast.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.MyCourseBean;
import com.soldetec.www.module_course.mvp.contranct.CourseDetailsContranct;
import com.soldetec.www.module_course.mvp.module.CourseDetailsModule;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CourseDetailsPresenter extends CourseDetailsContranct.CourseDetailsPresenter {

    public CourseDetailsPresenter(CourseDetailsContranct.CourseDetailsView mView) {
        super();
        this.mView = mView;
        mModel = new CourseDetailsModule();
    }

    //获取我的课程列表
    @Override
    public void getMyCourse(String token){
        // Returning early when the view is gone avoids starting a request whose result could not
        // be shown.
        if (mView == null) return;
        Observable<Result<MyCourseBean>> observable = mModel.getMyCourse(token);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<MyCourseBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyCourseBean> result) {
                // The view may be cleared while the request is in flight, so it is checked again
                // inside each callback.
                if (mView == null) return;
                // A success reply with no data object is shown as an error state rather than as an
                // empty list.
                if (result.getData() == null){
                    mView.showErrorData();
                }else{
                    mView.setMyCourseData(result.getData());
                }
            }
            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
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
