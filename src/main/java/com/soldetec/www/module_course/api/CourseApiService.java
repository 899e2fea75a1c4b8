/*
 * Declares the course module's HTTP calls as a Retrofit interface. Retrofit builds the
 * implementation and resolves each relative path against its configured base URL, and each method
 * returns an RxJava Observable that sends the request when subscribed. Replies are parsed into
 * Result, ListResult or InfoResult wrappers around this module's beans or shared ones;
 * getDiscoveryDetail is the exception and maps the body straight into its own response type.
 * Identifiers travel in three ways: substituted into key={value} path segments, appended as query
 * parameters, or sent as form or multipart bodies.
 */
package com.soldetec.www.module_course.api;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.bean.BjyTokenBean;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseItemList;
import com.soldetec.www.module_course.bean.CourseSelectClassBean;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.bean.LiveMainBean;
import com.soldetec.www.module_course.bean.MyCourseBean;
import com.soldetec.www.module_course.bean.PersonalBean;
import com.soldetec.www.module_course.bean.response.DiscoveryDetailBeanRes;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.InfoResult;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApiService {
    @GET("api/app/courseClassify")
    Observable<Result<CourseSelectClassBean>> getCourseSelectClass();

    /**
     * Path values are written into the segment itself, so type "3" and page "2" request
     * api/app/courseBasis/classify_id=3?page=2. A null page omits the query, while a null path
     * value makes Retrofit throw.
     */
    @GET("api/app/courseBasis/classify_id={type}")
    Observable<Result<CourseItemList>> getCourseList(@Path("type")String type, @Query("page")String page);


    /**
     * Both ids go in the path, so st here is a segment; getDiscoveryDetail sends st as a query
     * parameter instead.
     */
    @GET("api/app/courseInfo/basis_id={basis_id}/st={st}")
    Observable<Result<CourseInfoBean>> getCourseInfo(@Path("basis_id")String basisId,@Path("st")String st );

    @GET("api/app/findCourse/chapterList/{id}")
    Observable<DiscoveryDetailBeanRes> getDiscoveryDetail(@Path("id")String id, @Query("st")String st);


    /**
     * 获取视频播放需要的TOKEN
     * */
    @GET("api/app/getVideoPlayToken/video_id={video_id}/periods_id={periods_id}")
    Observable<Result<BjyTokenData>> getBjyToken(@Path("video_id") String videoId,@Path("periods_id") String periodsId);


    /**
     * The chapter id is passed through a parameter named videoId. The payload comes back nested as
     * BjyTokenBean.chapter_info, not as a bare BjyTokenData as in getBjyToken.
     */
    @GET("api/app/getAppRoomCode/chapter_id={chapter_id}")
    Observable<Result<BjyTokenBean>> getBjyVideoToken(@Path("chapter_id") String videoId);

    @GET("api/app/findCourse/commentList/{id}")
    Observable<ListResult<CommentsBean>> getComments(@Path("id") String id);

    /**
     * Sends a form-encoded body in which course_id goes as the int's decimal text. The reply is a
     * raw Result with no payload type bound.
     */
    @FormUrlEncoded
    @POST("api/app/course/comment")
    Observable<Result> postComment(@Field("course_id") int course_id,
                                 @Field("content") String content,
                                 @Field("grade") String grade);


    @FormUrlEncoded
    @POST("api/app/comment/click")
    Observable<Result> submitClick(@Field("comment_id") String comment_id,
                                      @Field("states") int states);

    @GET("api/app/checkBuy/basis_id={basis_id}")
    Observable<Result<BuyBean>> getIsBuy(@Path("basis_id") String basis_id);

    /**
     * Each map entry becomes one form field in the body. Retrofit refuses a null key or value, so
     * the map must hold non-null strings.
     */
    @FormUrlEncoded
    @POST("api/down_order")
    Observable<Result<DownOrderBean>> downOrder(@FieldMap Map<String, String> params);

    /**
     * 专题优惠券列表
     */
    @GET("api/app/courseCouponList/basis_id={basis_id}/user_id={user_id}")
    Observable<InfoResult<CouponBean>> getCouponList(@Path("basis_id") String basisId, @Path("user_id") String userId, @Query("dis_type") String dis_type);

    /**
     * 领取优惠券
     */
    @GET("api/app/getUserCoupon/{id}")
    Observable<Result<JsonObject>> collectCoupon(@Path("id") int id);

    /**
     * The int parameter, named basisId, fills the classify_id segment, and dis_type goes as a
     * query parameter.
     */
    @GET("api/app/userCanCouponList/classify_id={classify_id}")
    Observable<Result<CouponInfoBean>> getOrderCouponList(@Path("classify_id") int basisId, @Query("dis_type") String dis_type);

    @FormUrlEncoded
    @POST("api/order/is_backplay")
    Observable<Result<JsonObject>> setIsBuyBack(@FieldMap Map<String, String> params);

    /**修改用户信息*/
    @Multipart
    @POST("api/app/postupdateInfo")
    Observable<Result<UserBean>> update(@PartMap Map<String, RequestBody> params);

    @GET("api/app/showone/id={uid}")
    Observable<Result<PersonalBean>> getPersonalData(@Path("uid")String uid);

    @FormUrlEncoded
    @POST("api/app/findCourse/comment")
    Observable<Result> postDiscoveryComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/app/getPlayList")
    Observable<Result<LiveMainBean>> getLiveMainData(@FieldMap Map<String, String> params);

    @GET("api/app/myCourse/basis_id={basis_id}")
    Observable<Result<MyCourseBean>> getMyCourse(@Path("basis_id")String basis_id);

}
