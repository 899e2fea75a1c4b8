/*
 * Fetches the list of selectable classes and shows it in the view. A null data object and any
 * failure both lead to the same error state, and a failure shows no message.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.soldetec.www.module_course.bean.CourseSelectClassBean;
import com.soldetec.www.module_course.mvp.contranct.CourseSelectClassContranct;
import com.soldetec.www.module_course.mvp.module.CourseSelectClassModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CourseSelectClassPresenter extends CourseSelectClassContranct.CourseSelectClassPresenter {

    public CourseSelectClassPresenter(CourseSelectClassContranct.CourseSelectClassView mView) {
        super();
        this.mView = mView;
        mModel = new CourseSelectClassModel();
    }

    @Override
    public void getCourseSelectClassData() {
        if (mView == null) return;
        Observable<Result<CourseSelectClassBean>> observable = mModel.getCourseSelectClassData();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<CourseSelectClassBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseSelectClassBean> result) {
                if (mView == null) return;
                // Null data is treated like a failure rather than as an empty list.
                if (result.getData() == null) {
                    mView.showErrorData();
                } else {
                    // Only the inner list is passed on; the rest of the bean is not used.
                    mView.SuccessData(result.getData().getList());
                }
            }
            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                // Unlike the other presenters here, the exception message is not shown; the error
                // state alone signals the failure.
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
}
