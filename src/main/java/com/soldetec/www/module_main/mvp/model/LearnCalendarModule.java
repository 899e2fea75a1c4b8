/*
 * Supplies the learning calendar's three calls: the dates that have schedules, the courses for one
 * moment, and a token for opening a course. LearnCalendarPresenter chains the first into the
 * second and calls the third on demand.
 */
package com.soldetec.www.module_main.mvp.model;

import com.google.gson.JsonArray;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.soldetec.www.module_main.mvp.contranct.LearnCalendarContract;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class LearnCalendarModule implements LearnCalendarContract.LearnCalendarModel {
    @Override
    public Observable<Result<JsonArray>> getCalendarScheduleData() {
        return HttpManager.newInstance().getService(MainApiService.class).getCalendarSchedule();
    }

    @Override
    public Observable<ListResult<CalendarCourseBean>> getCalendarCourseData(String s) {
        // s goes through as given; LearnCalendarPresenter sends the current Unix time in seconds
        // as text.
        return HttpManager.newInstance().getService(MainApiService.class).getCalendarCourse(s);
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String id) {
        // The token comes from CourseApiService, not MainApiService like the other two calls.
        return HttpManager.newInstance().getService(CourseApiService.class).getBjyVideoToken(id);
    }
}
