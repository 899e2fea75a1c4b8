/*
 * Loads one course's details and drives the course page. getCourseInfo fetches the course with a
 * login flag, stores it in mCourseInfo, then chains a coupon-list request for the same id. The
 * other methods check purchase state, load and save personal data, post a comment and collect a
 * coupon. Each sends a model observable through HttpManager and passes the outcome to the view.
 * submitWork reads mCourseInfo, so it relies on getCourseInfo having succeeded first.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.bean.BuyBean;
import com.soldetec.www.module_course.bean.CourseInfoBean;
import com.soldetec.www.module_course.bean.CourseInfoData;
import com.soldetec.www.module_course.bean.PersonalBean;
import com.soldetec.www.module_course.mvp.contranct.CourseInfoContranct;
import com.soldetec.www.module_course.mvp.module.CourseInfoModule;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.InfoResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class CourseInfoPresenter extends CourseInfoContranct.CourseInfoPresenter {

    /**
     * Last course details received by getCourseInfo; submitWork reads the class id and homework
     * flag from it.
     */
    private CourseInfoBean mCourseInfo;
    public CourseInfoPresenter(CourseInfoContranct.CourseInfoView mView) {
        super();
        this.mView = mView;
        mModel = new CourseInfoModule();
    }

    @Override
    public void getCourseInfo(final String basis_id, final boolean refresh) {
        if (mView == null) return;
        if (!refresh)mView.showLoadView();
        //是否登陆 1:已登录 0:未登录
        String is_login;
        // The login flag comes from whether saved login info exists, e.g. a signed-in user sends
        // "1" and a guest sends "0".
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null){
            is_login = "1";
        }else{
            is_login = "0";
        }
        Observable<Result<CourseInfoBean>> observable = mModel.getCourseInfo(basis_id,is_login);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<CourseInfoBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseInfoBean> result) {
                if (mView == null) return;
                if (result.getData() == null) {
                    if (!refresh)mView.showNoData();
                } else {
                    // Cached before the view is notified, so submitWork can read it once the page
                    // is shown.
                    mCourseInfo = result.getData();
                    mView.SuccessData(result.getData());


                    // Coupons are requested only after the course has loaded, and the same basis
                    // id is used as the class id for the coupon query.
                    getCouponList(basis_id);
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                // On a refresh, failures are ignored, so a page already on screen is not replaced
                // by an error state.
                if (!refresh){
                    mView.showErrorData();
                    mView.showToastMsg(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    /**
     * Called only from getCourseInfo's success path. The returned list goes straight to
     * showCouponLayout, and a failure only shows a toast.
     */
    private void getCouponList(String class_id) {
            if (mView == null) return;
            Observable<InfoResult<CouponBean>> observable = mModel.getCouponList(class_id);
            HttpManager.newInstance().commonRequest(observable, new BaseObserver<InfoResult<CouponBean>>(AppUtils.getContext()) {
                @Override
                public void onSuccess(InfoResult<CouponBean> result) {
                    if (mView == null) return;
                    mView.showCouponLayout(result.getList());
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

    @Override
    public void getIsBuy(String id) {
        if (mView == null) return;
        Observable<Result<BuyBean>> observable = mModel.getIsBuy(id);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<BuyBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BuyBean> result) {
                if (mView == null) return;
                // The data object is forwarded as is; the view decides what purchase state it
                // means.
                mView.SuccessBuy(result.getData());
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

    @Override
    public void getPersonalData() {
        if (mView == null) return;
        Observable<Result<PersonalBean>> observable = mModel.getPersonalData();
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<PersonalBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PersonalBean> result) {
                if (mView == null) return;
                mView.setPersonalData(result.getData());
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

    @Override
    public void saveUserInfo(Map<String, RequestBody> params) {
        if (mView == null) return;
        // The loading view opened here is closed in both onSuccess and onFail.
        mView.showLoadV("");
        Observable<Result<UserBean>> observable=mModel.getUserInfo(params);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<UserBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<UserBean> result) {
                // The returned profile overwrites the matching fields of the stored login record;
                // the sex value is turned into a string with +"".
                UserBean userBean=result.getData();

                //保存
                UserLoginBean loginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                loginBean.setUserNiceName(userBean.getUser_nickname());
                loginBean.setUserSex(userBean.getSex()+"");
                loginBean.setSchool(userBean.getSchool());
                loginBean.setProvince(userBean.getProvince_name());
                loginBean.setCity(userBean.getCity_name());
                loginBean.setArea(userBean.getArea_name());
                loginBean.setProvinceId(userBean.getProvince_id());
                loginBean.setCityId(userBean.getCity_id());
                loginBean.setAreaId(userBean.getArea_id());
                loginBean.setZksj(userBean.getZksj());

                // Saving happens before the view check, so the stored profile is updated even if
                // the view has gone.
                AppLoginUserInfoUtils.getInstance().saveLoginInfo(loginBean);
                if (mView == null) return;
                mView.closeLoadV();
                // The info-completion view is closed only after the profile has been saved.
                mView.closePerfectInfoView();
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

    @Override
    public void submitWork() {
        // The class id decides whether homework exists: an empty id or "0" shows a toast and
        // stops; otherwise the id and the homework flag go to the view.
        CourseInfoData info = mCourseInfo.getInfo();
        if(StringUtils.isEmpty(info.getClass_id()) || "0".equals(info.getClass_id())){
            mView.showToastMsg("暂无作业");
            return;
        }

        // is_homework is concatenated with "" so the view receives its string form, e.g. 1 becomes
        // "1".
        mView.submitWork(info.getClass_id(),info.getIs_homework()+"");
    }

    @Override
    public void postComment(int basis_id, String content, String images) {
        if (mView == null) return;
        Observable<Result> observable = mModel.postComment(basis_id,content,images);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result data) {
                if (mView == null) return;
                // A delivered reply whose status is not 200 is routed through onFail, so the
                // server's message appears as a toast, just like a transport error.
                if (data.getStatus() == 200){
                    mView.finishComment();
                }else{
                    onFail(new ApiException(data.getStatus(),data.getMsg()));
                }
            }
            @Override
            public void onFail(ApiException e) {
                if (mView == null) return;
                mView.showToastMsg(e.getMessage());
            }
            @Override
            public void onSubscribe(Disposable d) {
                // This request registers its Disposable through addSubscribe; the other requests
                // in this presenter leave onSubscribe empty.
                addSubscribe(d);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void collectCoupon(int position, int couponId) {
        if (mView == null) return;
        Observable<Result<JsonObject>> observable = mModel.collectCoupon(couponId);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<JsonObject>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<JsonObject> result) {
                if (mView == null) return;
                if (result.getStatus() == 200){
                    JsonObject dataObj = result.getData();
                    // is_continue_get defaults to 0 when the field is absent, e.g. a data object
                    // of {} leads to handleCouponCollect(position, 0).
                    int isContinueGet = 0;

                    // 检查是否有is_continue_get字段
                    if (dataObj.has("is_continue_get")) {
                        isContinueGet = dataObj.get("is_continue_get").getAsInt();
                    }

                    // 调用View的处理方法
                    mView.handleCouponCollect(position, isContinueGet);
                }else{
                    // Non-200 statuses reuse onFail, so the message is shown as a toast.
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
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
