/*
 * Drives the learning calendar: it loads the dates that have schedules, then always follows with
 * the courses for the current time, and separately fetches a token before a course is opened.
 * getCalendarScheduleData calls getCalendarCourseData from its success callback, so the two loads
 * run in sequence and each shows the load view. The token request shows a loading message and
 * closes it on both success and failure, then passes the token list with the given course to the
 * view.
 */
package com.soldetec.www.module_main.mvp.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.soldetec.www.module_main.mvp.contranct.LearnCalendarContract;
import com.soldetec.www.module_main.mvp.model.LearnCalendarModule;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LearnCalendarPresenter extends LearnCalendarContract.Presenter {

    public LearnCalendarPresenter(LearnCalendarContract.LearnCalendarView mView) {
        this.mView = mView;
        mModel = new LearnCalendarModule();
    }

    @Override
    public void getCalendarScheduleData() {
        HttpManager.newInstance().commonRequest(mModel.getCalendarScheduleData(), new BjyBaseObserver<Result<JsonArray>>() {


            @Override
            public void onSuccess(Result<JsonArray> result) {
                Logger.d("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
                Logger.d(result.toString());
                JsonArray js = result.getData();
                List<String> list = new ArrayList<>();

                // A null or empty array shows no data but still falls through to the course
                // request below.
                if (js == null || js.size() == 0) {
                    mView.showNoData();
                } else {

                    for (JsonElement jel : js) {
                        // getAsString needs each element to be a JSON primitive or an array
                        // holding exactly one; an object or a null element throws inside the
                        // callback.
                        list.add(jel.getAsString());
                    }
                    mView.successCalendarScheduleData(list);
                }

                Date date = new Date();
                // Date.getTime() is in milliseconds, so dividing by 1000 gives whole Unix seconds:
                // 1234567 ms becomes "1234".
                String timestamp = String.valueOf(date.getTime() / 1000);

                // Runs only after the schedule request succeeds; a failed schedule request leaves
                // the course list unloaded.
                getCalendarCourseData(timestamp);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
                System.out.println("retry");
            }

            @Override
            public void onPreRequest() {
                mView.showLoadView();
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
    public void getCalendarCourseData(String s) {
        HttpManager.newInstance().commonRequest(mModel.getCalendarCourseData(s), new BjyBaseObserver<ListResult<CalendarCourseBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(ListResult<CalendarCourseBean> res) {
                // hideMultiStatus runs first on every success, before either no-data or the course
                // list is shown.
                mView.hideMultiStatus();
                List<CalendarCourseBean> list = res.getData();
                if (list == null || list.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.successCalendarCourseData(list);
                }

            }

            @Override
            public void onFail(ApiException e) {
                // A failed course load shows the no-data view, not the error view that a failed
                // schedule load shows.
                mView.showNoData();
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
    public void getBjyToken(String id,CalendarCourseBean courseInfoData) {
        // Returns before showing the loading message when there is no view, so no loading message
        // is opened.
        if (mView == null) {
            return;
        }
        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(id), new BaseObserver<Result<BjyTokenBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BjyTokenBean> result) {
                if (mView == null) {
                    return;
                }
                mView.closeLoadV();
                // courseInfoData is passed through unchanged, so the view gets the token list
                // together with the course given to this call.
                mView.SuccessBjyToken(result.getData().getList(),courseInfoData);
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) {
                    return;
                }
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
