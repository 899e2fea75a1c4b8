/*
 * Declares the Retrofit endpoints the main module calls: home page data and course pages, course
 * categories, discovery videos and documents, the grade setting, personal data, learning records,
 * the calendar schedule and day courses, and system messages. Each method returns an RxJava
 * Observable. Values given with @Path replace the braces in the relative URL, and @Query and
 * @QueryMap add query parameters. Most responses come wrapped in Result or ListResult from the
 * base library. The relative paths are resolved against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.soldetec.www.module_main.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldetec.www.module_main.bean.CalendarCourseBean;
import com.soldetec.www.module_main.bean.CourseClassflyBean;
import com.soldetec.www.module_main.bean.CourseItemBean;
import com.soldetec.www.module_main.bean.DiscoveryItem;
import com.soldetec.www.module_main.bean.DiscoveryLearnItem;
import com.soldetec.www.module_main.bean.IndexBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.bean.isShowGrade;
import com.soldetec.www.module_main.bean.response.DiscoveryClassifyRes;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.PageBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds an implementation from these annotations when create is called with this
 * interface.
 */
public interface MainApiService {
    /**
     * Both values go in the query string, as site_type=a&grade_id=b, and Retrofit leaves out a
     * parameter whose value is null.
     */
    @GET("api/app/index")
    Observable<Result<IndexBean>> getIndexData(@Query("site_type") String type,@Query("grade_id") String gradeId);

    @FormUrlEncoded
    @POST("api/app/courseBasis")
    Observable<Result<CourseItemBean>> getIndexItemData(@FieldMap Map<String, String> pageParams);

    /**
     * Takes no arguments, and the answer is parsed into CourseClassflyBean, whose list holds the
     * category tree.
     */
    @GET("api/app/courseClassify")
    Observable<Result<CourseClassflyBean>> getClassFlyData();

    /**
     * 发现的列表数据
     */
    @GET("api/app/findCourse/indexVideo/{id}")
    Observable<ListResult<DiscoveryItem>> getDiscoveryVideo(@Path("id") String id);


    /**
     * 发现-文档列表数据
     */
    @GET("api/app/findCourse/indexFile/{id}")
    Observable<ListResult<DiscoveryItem>> getDiscoveryFile(@Path("id") String id);

    /**
     * 发现的列表分类数据
     */
    @GET("api/app/findCourse/grade")
    Observable<DiscoveryClassifyRes> getDicoveryClassifyList();

    /**
     * 首页是否需要显示年级
     */
    @GET("api/app/setting/configuration?name=index_grade")
    Observable<Result<isShowGrade>> needShowGrade();

    /**
     * 首页一对一个人信息
     */
    @GET("api/app/showone/id={uid}")
    Observable<Result<JsonObject>> getPersonalData(@Path("uid") String uid);


    /**
     * 我的数据
     */
    @GET("api/app/myLearning")
    Observable<Result<MyLearBean>> getMyLearList();

    /**
     * 我的学习-发现-文档
     */
    @GET("api/app/myLearningFile")
    Observable<ListResult<DiscoveryLearnItem>> getMyLearnFileList(@QueryMap Map<String, String> param);

    /**
     * 我的学习-发现-视频
     */
    @GET("api/app/myLearningVideo")
    Observable<ListResult<DiscoveryLearnItem>> getMyLearnDiscoveryList(@QueryMap Map<String, String> param);


    /**
     * 获取日程安排列表
     */
    @GET("api/app/study/schedule")
    Observable<Result<JsonArray>> getCalendarSchedule();


    /**
     * 获取某天的课程
     */
    @GET("api/app/study/live/{time}")
    Observable<ListResult<CalendarCourseBean>> getCalendarCourse(@Path("time") String time);

    /**
     * 获取系统消息
     */
    @GET("api/app/message/getMessage/message_classify=0")
    Observable<Result<PageBean>> getMessage(@Query("page") int page);
}
