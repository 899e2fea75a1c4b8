/*
 * Implements the course information model. Every method fetches CourseApiService from HttpManager
 * and returns one service request, keeping no state between calls. getPersonalData and
 * getCouponList read the logged-in user from AppLoginUserInfoUtils to send a uid. submitClick is a
 * public method outside the contract interface, so callers need the concrete type to reach it.
 */
package com.soldetec.www.module_course.mvp.module;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.PersonalBean;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.InfoResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CourseInfoModule implements CourseInfoContranct.CourseInfoModule {
    @Override
    public Observable<Result<CourseInfoBean>> getCourseInfo(String courseId, String type) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getCourseInfo(courseId,type);
    }

    @Override
    public Observable<Result<BuyBean>> getIsBuy(String goodId) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getIsBuy(goodId);    }

    @Override
    public Observable<Result<PersonalBean>> getPersonalData() {
        // Expects stored login info to be present; its uid selects whose profile is fetched.
        String uid = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getPersonalData(uid);
    }

    @Override
    public Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> params) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // Forwards the multipart map to the service's update call and returns its UserBean result.
        return service.update(params);
    }

    @Override
    public Observable<Result> postComment(int priceId, String comment, String type) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // The arguments are passed on in the order they arrive: priceId, comment, type.
        return service.postComment(priceId,comment,type);
    }

    @Override
    public Observable<InfoResult<CouponBean>> getCouponList(String goodId) {
        Map<String,String> map = new HashMap<>();
        map.put("basis_id",goodId);
        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Not logged in: the coupon list is requested for uid "0"
        String uid = userLoginBean != null ? userLoginBean.getUid() : "0";
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // goodId is passed directly, together with the resolved uid and the literal "1".
        return service.getCouponList(goodId,uid,"1");
    }

    @Override
    public Observable<Result<JsonObject>> collectCoupon(int couponId) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // Only the int coupon id goes to the service; the list index the view uses is not part of
        // this call.
        return service.collectCoupon(couponId);
    }

    /**
     * Returns a Result without a type argument, like postComment, so only the status is typed.
     */
    public Observable<Result> submitClick(String id,int type) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.submitClick(id,type);
    }
}
