/*
 * Presenter for a discovery detail screen. Loading fires the detail and comment requests together,
 * merges the comments into the detail, caches the result in data and shows it, and only then
 * requests the coupons for the same id. The other actions each send one request and report back to
 * the view: placing an order for a period, posting a rating and comment, fetching a Bjy token for
 * a period's video, and collecting a coupon. downOrder takes the shop id from the cached detail,
 * so it relies on getDiscoveryDetail having succeeded first, and every subscription is registered
 * through addSubscribe.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.bean.DiscoveryDetailBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.bean.response.DiscoveryDetailBeanRes;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryDetailContranct;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryDetailContranct.DiscoveryDetailView;
import com.soldetec.www.module_course.mvp.module.CourseOutTokenModel;
import com.soldetec.www.module_course.mvp.module.DiscoveryDetailModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.InfoResult;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryDetailPresenter
        extends DiscoveryDetailContranct.DiscoveryDetailPresenter {

    /**
     * Detail from the last successful load, with comments attached; null before that.
     */
    private DiscoveryDetailBean data;
    private CourseOutTokenModel mCommonModel;

    public DiscoveryDetailPresenter(DiscoveryDetailView mView) {
        this.mView = mView;
        mModel = new DiscoveryDetailModel();
        mCommonModel = new CourseOutTokenModel();
    }

    @Override
    public void getDiscoveryDetail(String id) {
        // zip pairs the detail and comment responses and emits once both arrive, copying the
        // comment list into the detail data. If either request fails, the combined stream fails
        // and onFail runs instead.
        Observable<DiscoveryDetailBeanRes> zip = Observable.zip(mModel.getDiscoveryDetail(id),
                mModel.getComments(id), new BiFunction<DiscoveryDetailBeanRes, ListResult<CommentsBean>, DiscoveryDetailBeanRes>() {
                    @Override
                    public DiscoveryDetailBeanRes apply(DiscoveryDetailBeanRes discoveryDetailBeanRes, ListResult<CommentsBean> commentsBeanListResult) throws Exception {
                        discoveryDetailBeanRes.getData().setComments(commentsBeanListResult.getList());
                        return discoveryDetailBeanRes;
                    }
                });

        HttpManager.newInstance().commonRequest(zip, new BjyBaseObserver<DiscoveryDetailBeanRes>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(DiscoveryDetailBeanRes o) {
                data = o.getData();
                mView.showContent(data);
                // Coupons are fetched only after the detail has been shown, so a coupon failure
                // only adds a toast and leaves the content in place.
                getCouponList(id);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                // Error code 206 also finishes the screen with no data and shows a fixed message
                // instead of the server's; any other code shows the server message. In both cases
                // showErrorData runs first.
                if (e.getErrorCode() == 206) {
                    mView.finishWithNoData();
                    mView.showToastMsg("资料已被下架");
                } else {
                    mView.showToastMsg(e.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getCouponList(String id) {
        UserLoginBean userLoginInfo = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // Without a logged-in user, the coupon request goes out with uid "0".
        String uid = "0";
        if (userLoginInfo != null) {
            uid = userLoginInfo.getUid();
        }
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class)
                .getCouponList(id, uid, "1"),
                new BaseObserver<InfoResult<CouponBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(InfoResult<CouponBean> o) {
                        // The returned list is handed to the view as is.
                        mView.showCouponLayout(o.getList());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void downOrder(DiscoveryPeriodsBean item) {
        Map<String, String> map = new HashMap<>(5);
        // Unlike getCouponList, this reads the uid without a null check, so a logged-in user is a
        // precondition.
        map.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        map.put("tag_type", "1");
        // The shop id comes from the cached detail's course info and the chapter id from the
        // chosen period, so the map carries five entries, matching its initial capacity.
        map.put("shop_id", String.valueOf(data.getCourseInfo().getId()));
        map.put("order_type", "1");
        map.put("chapter_id", String.valueOf(item.getId()));

        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class)
                .downOrder(map), new BjyBaseObserver<Result<DownOrderBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("加载中...");
            }

            @Override
            public void onSuccess(Result<DownOrderBean> o) {
                // A free period is reported as bought right away with the period itself; a paid
                // one passes the returned order data to againOrder. The loading view closes after
                // either branch.
                if (item.isFree()) {
                    mView.buySuccess(item);
                } else {
                    mView.againOrder(o.getData());
                }
                mView.closeLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void postComment(int courseId, DiscoveryPeriodsBean item, String msg, int stars) {
        Map<String, String> map = new HashMap<>(4);
        map.put("course_id", String.valueOf(courseId));
        // The chapter is sent as getCourseChapterId here, while downOrder and getBjyToken use the
        // period's getId.
        map.put("course_chapter_id", String.valueOf(item.getCourseChapterId()));
        map.put("content", msg);
        map.put("grade", String.valueOf(stars));
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class)
                .postDiscoveryComment(map), new BjyBaseObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("加载中...");
            }

            @Override
            public void onSuccess(Result o) {
                mView.closeLoadV();
                // The same period object is passed back with the success call.
                mView.postCommentSuccess(item);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBjyToken(DiscoveryPeriodsBean bean) {
        AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        // The token request pairs the period's room video id with the period's own id as the
        // chapter id.
        String chapterId = String.valueOf(bean.getId());
        HttpManager.newInstance().commonRequest(mModel.
                getBjyToken(bean.getRoomVideoId(), chapterId), new BjyBaseObserver<Result<BjyTokenData>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("加载中");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<BjyTokenData> o) {
                mView.closeLoadV();
                mView.successToken(o.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void collectCoupon(int position, int couponId) {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CourseApiService.class)
                        .collectCoupon(couponId),
                new BaseObserver<Result<JsonObject>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<JsonObject> o) {
                        // Only a status of 200 updates the view; any other status on a successful
                        // response is ignored without a message.
                        if (o.getStatus() == 200) {
                            JsonObject data = o.getData();
                            //获取返回数据和可领券的数据
                            int isGet;
                            // A missing is_continue_get counts as 0. The value and the list
                            // position are passed on so the view can update that coupon's entry.
                            if (data.has("is_continue_get")) {
                                isGet = data.get("is_continue_get").getAsInt();
                            } else {
                                isGet = 0;
                            }

                            mView.handleCouponCollect(position, isGet);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
