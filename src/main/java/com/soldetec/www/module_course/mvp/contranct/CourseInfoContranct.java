/*
 * Declares the contract for the course information screen, which covers course data, purchase
 * status, comments, profile completion and coupons. The presenter side takes ids and form data
 * from the screen. The model side returns Observables of Result, or InfoResult for coupons. The
 * view side receives beans through callbacks such as SuccessData, SuccessBuy, setPersonalData and
 * showCouponLayout. Coupon collection spans all three: the presenter's collectCoupon(id, index),
 * the model's collectCoupon(couponId) and the view's handleCouponCollect(couponId, index).
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.PersonalBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.InfoResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface CourseInfoContranct {
    interface CourseInfoView extends MvpView {
        public void SuccessBuy(BuyBean buyBean);

        public void SuccessData(CourseInfoBean courseInfoBean);

        public void initCoorLayout(CourseInfoBean courseInfoBean);

        public void showLoading();

        public void submitWork(String workId,String workContent);

        public void finishComment();

        public void setPersonalData(PersonalBean personalData);

        public void closePerfectInfoView();

        public void showCouponLayout(List<CouponBean> couponInfo);

        /**
         * Receives both the coupon id and its position in the shown list, matching the two
         * arguments of the presenter's collectCoupon.
         */
        public void handleCouponCollect(int couponId,int index);
    }

    interface CourseInfoModule extends BaseModel {
        public Observable<Result<CourseInfoBean>> getCourseInfo(String courseId,String courseType);

        public Observable<Result<BuyBean>> getIsBuy(String courseId);

        public Observable<Result<PersonalBean>> getPersonalData();

        /**
         * Result is used without a type argument here, so only the status fields are typed for the
         * caller.
         */
        public Observable<Result> postComment(int priceId,String comment,String type);
        //保存用户基本信息
        public Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> params);

        /**
         * Unlike the other calls, this one is wrapped in InfoResult rather than Result.
         */
        public Observable<InfoResult<CouponBean>> getCouponList(String goodId);

        public Observable<Result<JsonObject>> collectCoupon(int couponId);
    }

    abstract class CourseInfoPresenter extends BasePreaenter<CourseInfoView, CourseInfoModule> {
        public abstract void getCourseInfo(String courseId,boolean isFirst);

        public abstract void getIsBuy(String goodId);

        public abstract void submitWork();

        public abstract void getPersonalData();

        /**
         * The argument order differs from the model's postComment, which takes comment before
         * type, so arguments have to be reordered when forwarding.
         */
        public abstract void postComment(int priceId,String type,String comment);

        public abstract void saveUserInfo(Map<String, RequestBody> params);

        public abstract void collectCoupon(int id,int index);

    }
}
