/*
 * Contract for a discovery detail page that lists periods, plays video, takes orders and hands out
 * coupons. The model returns the whole page as DiscoveryDetailBeanRes without a Result wrapper,
 * comments as a ListResult and a playback token as Result<BjyTokenData>. Most presenter methods
 * take a DiscoveryPeriodsBean for a single period. The view answers through callbacks such as
 * successToken, postCommentSuccess, buySuccess and againOrder.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CommentsBean;
import com.soldetec.www.module_course.bean.DiscoveryDetailBean;
import com.soldetec.www.module_course.bean.DiscoveryPeriodsBean;
import com.soldetec.www.module_course.bean.DownOrderBean;
import com.soldetec.www.module_course.bean.response.DiscoveryDetailBeanRes;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.BjyTokenData;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoveryDetailContranct {
    interface DiscoveryDetailView extends MvpView {
        public void showContent(DiscoveryDetailBean discoveryDetailBean);

        public void successToken(BjyTokenData set);

        public void finishWithNoData();

        public void postCommentSuccess(DiscoveryPeriodsBean data);

        public void againOrder(DownOrderBean mData);

        public void finish();

        public void buySuccess(DiscoveryPeriodsBean data);

        public void showCouponLayout(List<CouponBean> couponInfo);

        /**
         * Takes a period where the course-info contract's equivalent callback takes a list index.
         */
        public void handleCouponCollect(int couponId,int period);
    }

    interface DiscoveryDetailModel extends BaseModel {
        public Observable<DiscoveryDetailBeanRes> getDiscoveryDetail(String courseId);

        public Observable<ListResult<CommentsBean>> getComments(String id);

        /**
         * The model implementation names the second argument periodId and passes it to the service
         * unchanged.
         */
        public Observable<Result<BjyTokenData>> getBjyToken(String id,String type);
    }

    abstract class DiscoveryDetailPresenter extends BasePreaenter<DiscoveryDetailView,DiscoveryDetailModel>{
        public abstract void getDiscoveryDetail(String courseId);

        public abstract void getBjyToken(DiscoveryPeriodsBean discoveryPeriodsBean);

        public abstract void postComment(int postPay,DiscoveryPeriodsBean data,String courseId,int type);

        public abstract void downOrder(DiscoveryPeriodsBean data);

        public abstract void collectCoupon(int id,int period);
    }
}
