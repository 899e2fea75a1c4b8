/*
 * Contract for placing a repeat order with an optional coupon. The presenter's methods cover
 * loading coupons for a good id, showing a selection dialog, applying a chosen CouponBean and
 * submitting through setIsBuyBack. For that submission the model takes a string map and returns a
 * JsonObject result. The view can show or hide a discount amount, show the chosen coupon's id and
 * discount, and start payment with a pay type, price and order id.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.google.gson.JsonObject;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.Map;

public interface DiscoveryAgainOrderContranct {
    interface DiscoveryAgainOrderView extends BaseView {
        public void showCouponSelectDialog(CouponInfoBean couponInfoBean);

        public void showCouponDiscount(int disCount);

        public void hideCouponDiscount(int disCount);

        public void pay(String payType,String price,String orderId);

        public void showCouponInfo(int id,int disCount);

    }

    interface DiscoveryAgainOrderModule extends BaseModel {
        /**
         * The model takes an extra type string that the presenter's getCouponList(goodId) lacks,
         * so the presenter has to supply it.
         */
        public Observable<Result<CouponInfoBean>> getCouponList(int goodId,String type);

        public Observable<Result<JsonObject>> setIsBuyBack(Map<String,String> params);
    }

    abstract class DiscoveryAgainOrderPresenter extends BasePreaenter<DiscoveryAgainOrderView, DiscoveryAgainOrderModule> {
        public abstract void getCouponList(int goodId);

        public abstract void showCouponDialog();

        public abstract void handleSelectCoupon(CouponBean couponBean);

        public abstract void setIsBuyBack(String isBuyBack,String miniUrl,int couponId,int postPay);
    }
}
