/*
 * MVP contract for the learning calendar. The presenter loads the dates that have a schedule, the
 * courses on one date, and a live-class token, and reports each result to the view. The view also
 * exposes showMultiStatus and hideMultiStatus to bracket loading.
 */
package com.soldetec.www.module_main.mvp.contranct;

import com.google.gson.JsonArray;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface LearnCalendarContract {

    interface LearnCalendarView extends MvpView{
        //成功获取当前日期的课程安排
        void  successCalendarCourseData(List<CalendarCourseBean> dataList);
        //成功获取课程日期安排
        void  successCalendarScheduleData(List<String> dateList);
        void  loadMore(boolean isLoadData);
        //成功获取到直播token
        void SuccessBjyToken(BjyTokenData bjyTokenData, CalendarCourseBean courseBean);
        //显示加载界面
        void showMultiStatus();
        void hideMultiStatus();
    }
    abstract class Presenter extends BasePreaenter<LearnCalendarView, LearnCalendarModel>{
        //获取当前日期的课程安排
        public abstract void getCalendarCourseData(String date);
        //获取课程日期安排
        public abstract void getCalendarScheduleData();
        //获取直播token
        public abstract void getBjyToken(String courseId,CalendarCourseBean calendarCourseBean);
    }
    interface LearnCalendarModel extends BaseModel{
        Observable<ListResult<CalendarCourseBean>> getCalendarCourseData(String date);
        /**
         * The schedule arrives as a raw JsonArray, while the view expects List<String>, so the
         * presenter has to turn it into date strings.
         */
        Observable<Result<JsonArray>> getCalendarScheduleData();
        /**
         * The model takes only a single id string and returns BjyTokenBean. The presenter, by
         * contrast, also takes the CalendarCourseBean and must hand it back with a BjyTokenData,
         * so it has to keep the bean across the asynchronous call.
         */
        Observable<Result<BjyTokenBean>> getBjyToken(String etcourseClass);
    }
}
