/*
 * Presenter behind a repeat-order screen: it loads coupon info for a given type, keeps the coupon
 * the user picks, and submits the buy-back order with that coupon. mCouponInfo and selectedCoupon
 * are the shared state: getCouponList fills the first and clears the second, handleSelectCoupon
 * sets the second, and setIsBuyBack reads it. showCouponDialog hands the view whatever mCouponInfo
 * holds, which is null until a coupon request has succeeded, so getCouponList is expected to run
 * first.
 */
package com.soldetec.www.module_course.mvp.presenter;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryAgainOrderContranct;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryAgainOrderContranct.DiscoveryAgainOrderView;
import com.soldetec.www.module_course.mvp.module.DiscoveryAgainOrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryAgainOrderPresenter extends DiscoveryAgainOrderContranct.DiscoveryAgainOrderPresenter {

    /**
     * Coupon chosen in the dialog, or null for none; setIsBuyBack adds coupon_id to the order
     * request only when this is non-null.
     */
    private CouponBean selectedCoupon;
    /**
     * Last coupon info returned by getCouponList; stays null until the first successful response.
     */
    private CouponInfoBean mCouponInfo;

    public DiscoveryAgainOrderPresenter(DiscoveryAgainOrderContranct.DiscoveryAgainOrderView mView) {
        this.mView = mView;
        mModel = new DiscoveryAgainOrderModel();
    }

    @Override
    public void getCouponList(int type) {
        HttpManager.newInstance().commonRequest(mModel.getCouponList(type, "1"),
                new BaseObserver<Result<CouponInfoBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CouponInfoBean> o) {
                        if (mView == null) return;
                        mCouponInfo = o.getData();
                        // Drops any earlier pick so that a coupon chosen from an older list is not
                        // sent with the next order.
                        selectedCoupon = null;
                        // A null list counts as zero, so 3 usable coupons and a null unusable list
                        // give showCouponInfo(3, 0).
                        mView.showCouponInfo(mCouponInfo.getIs_can__use() == null ? 0 : mCouponInfo.getIs_can__use().size(), mCouponInfo.getIs_notcan_use() == null ? 0 : mCouponInfo.getIs_notcan_use().size());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading view after a successful response; onFail closes it
                        // itself.
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void showCouponDialog() {
        mView.showCouponSelectDialog(mCouponInfo);
    }

    @Override
    public void handleSelectCoupon(CouponBean item) {
        this.selectedCoupon = item;
        if (item != null) {
            mView.showCouponDiscount(item.getAccount());
        } else {
            // With no coupon chosen, the view gets the usable count again, or 0 if no coupon info
            // has been loaded yet.
            mView.hideCouponDiscount(mCouponInfo == null || mCouponInfo.getIs_can__use() == null ? 0 : mCouponInfo.getIs_can__use().size());
        }
    }

    @Override
    public void setIsBuyBack(String orderNumber, String type, int shopId, int chapterId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderNumber);
        map.put("type", type);
        map.put("shop_id", String.valueOf(shopId));
        map.put("chapter_id", String.valueOf(chapterId));
        if (selectedCoupon != null) {
            // The coupon goes out as its coupon_user_id value, converted to a string.
            map.put("coupon_id", String.valueOf(selectedCoupon.getCoupon_user_id()));
        }
        HttpManager.newInstance().commonRequest(mModel.setIsBuyBack(map),
                new BjyBaseObserver<Result<JsonObject>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("加载中");
                    }

                    @Override
                    public void onSuccess(Result<JsonObject> o) {
                        mView.closeLoadV();
                        JsonObject data = o.getData();
                        // Both order_price and pay_states are read as strings and handed, with the
                        // caller's order number, to the view's pay step.
                        String orderPrice = data.get("order_price").getAsString();
                        String payStates = data.get("pay_states").getAsString();
                        mView.pay(orderNumber, orderPrice, payStates);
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
}
