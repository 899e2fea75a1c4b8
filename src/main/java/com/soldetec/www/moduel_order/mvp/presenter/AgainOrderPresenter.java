/*
 * Presents a checkout screen built from an existing order. getDownOrderData loads that order's
 * data, then fetches the coupon and seller lists together and, when the order needs one, a default
 * shipping address. The user's picks of address, coupon and seller are kept in fields through the
 * handle methods, and setIsBuyBack sends them with the given id, type and shop id.
 * getCouponListAndSeller reads orderData, so it has to run after getDownOrderData has stored it.
 * postOrder is a separate submit path that sends only the user id and shop id with fixed flags.
 */
package com.soldetec.www.moduel_order.mvp.presenter;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.BuyBackBean;
import com.soldetec.www.moduel_order.bean.DownOrderBean;
import com.soldetec.www.moduel_order.bean.DownOrderData;
import com.soldetec.www.moduel_order.mvp.contranct.AgainOrderContract;
import com.soldetec.www.moduel_order.mvp.model.AgainOrderModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.http.observer.BjyBaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgainOrderPresenter extends AgainOrderContract.AgainOrderPresenter {
    /**
     * Set by getDownOrderData; getCouponListAndSeller reads its shop id, so it must be non-null
     * before that call.
     */
    private DownOrderData orderData;//下单所需数据
    /**
     * Null until a default address arrives or the user picks one; while null, setIsBuyBack leaves
     * out address_id.
     */
    private AddressBean mSelectedAddress;//选择的收货地址
    /**
     * Cleared each time coupon info reloads, so a pick from an earlier list is not carried over.
     */
    private CouponBean selectedCoupon;//选择的优惠券
    /**
     * Holds both coupon lists and, after getCouponListAndSeller, the seller list that
     * showSellerDialog reads.
     */
    private CouponInfoBean mCouponInfo; //优惠券数据
    /**
     * Must be set through handleSelectSeller before setIsBuyBack will send anything.
     */
    private SellerBean selectedSeller;

    public AgainOrderPresenter(AgainOrderContract.AgainOrderView mView) {
        this.mView = mView;
        this.mModel = new AgainOrderModel();
    }

    @Override
    public void getDownOrderData(String orderId) {
        HttpManager.newInstance().commonRequest(mModel.getDownOrderData(orderId), new BaseObserver<Result<DownOrderBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<DownOrderBean> t) {
                // orderData is stored before the follow-up requests because getCouponListAndSeller
                // reads its shop id.
                orderData = t.getData().getOrder_data();//下单所需信息
                mView.setDownOrderData(orderData);

                //请求优惠券及课程顾问列表
                getCouponListAndSeller();
                // The address request only runs when the order needs one, so otherwise
                // mSelectedAddress stays null.
                if (orderData.needAddress()) { //请求默认收货地址
                    getDefaultAddress();
                }

            }

            @Override
            public void onFail(ApiException e) {
                // On failure the view gets a toast and the error state, and neither the coupon nor
                // the address request is made.
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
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

    // 获取默认收货地址
    private void getDefaultAddress() {
        HttpManager.newInstance().commonRequest(mModel.getDefaultAddress(), new BjyBaseObserver<Result<AddressBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(Result<AddressBean> t) {
                AddressBean data = t.getData();
                // The field takes the result even when it is null, but the view is only updated
                // for a non-null address.
                mSelectedAddress = data;
                if (data != null)
                    mView.showAddress(data); // 获取到默认收货地址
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

    public void getCouponListAndSeller() {

        // zip waits for both the coupon request (shop id plus the fixed "1" argument) and the
        // seller request, then merges them into one CouponInfoBean; if either request errors, the
        // combined stream errors.
        Observable observable = Observable.zip(mModel.getCouponList(orderData.getShop_id(), "1"),
                mModel.getSellerList(), new BiFunction<Result<CouponInfoBean>, Result<List<SellerBean>>, CouponInfoBean>() {

                    @Override
                    public CouponInfoBean apply(Result<CouponInfoBean> couponInfo, Result<List<SellerBean>> sellerBeans) throws Exception {
                        CouponInfoBean data = couponInfo.getData();
                        List<SellerBean> bean = sellerBeans.getData();
                        // A missing seller list becomes an empty one so the extra entry below can
                        // still be added.
                        if(bean==null)
                         bean= new ArrayList<>(1);

                        // An extra seller with id 0 is appended after the server's list; for
                        // example, two sellers from the server become three entries, and a null
                        // list becomes one.
                        bean.add(new SellerBean(0,"其他"));
                        data.setSellers(bean);
                        return data;
                    }
                });

        HttpManager.newInstance().commonRequest(observable,new BaseObserver<CouponInfoBean>(AppUtils.getContext()) {

            @Override
            public void onSuccess(CouponInfoBean data) {
                mCouponInfo = data;
                // Drops any coupon chosen earlier because the coupon lists have just been
                // replaced.
                selectedCoupon = null;
                // Counts are null-safe: 3 usable coupons and a null unusable list are shown as 3
                // and 0.
                mView.showCouponInfo(mCouponInfo.getIs_can__use() == null ? 0 : mCouponInfo.getIs_can__use().size(),
                        mCouponInfo.getIs_notcan_use() == null ? 0 : mCouponInfo.getIs_notcan_use().size());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                // The loading view is closed on both failure and completion.
                mView.closeLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });

    }

    @Override
    public void setIsBuyBack(String id, String type, String shopId) {
        // A seller is required; without one a toast is shown, no request is sent and the loading
        // view is never opened.
        if (selectedSeller == null) {
            mView.showToastMsg("请选择课程顾问！");
            return;
        }

        mView.showLoadV("下单中...");
        // id, type and shop_id are always sent; address_id and coupon_id only when a choice
        // exists.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("shop_id", shopId);
        if (mSelectedAddress != null) {
            map.put("address_id", String.valueOf(mSelectedAddress.getId()));
        }
        // selectedSeller is non-null here because of the early return above, so saleser_id is
        // always present.
        if (selectedSeller != null) {
            map.put("saleser_id", String.valueOf(selectedSeller.getId()));
        }
        if (selectedCoupon != null) {
            // The coupon is identified by its getCoupon_user_id value.
            map.put("coupon_id", String.valueOf(selectedCoupon.getCoupon_user_id()));
        }

        HttpManager.newInstance().commonRequest(mModel.setIsBuyBack(map), new BaseObserver<Result<BuyBackBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<BuyBackBean> t) {
                // closeLoadV runs on both success and failure to end the loading view opened
                // above.
                mView.closeLoadV();
                mView.setSuccess(t.getData());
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
    public void postOrder(String shopId) {
        // The query takes the logged-in user's uid, the given shop id and two fixed flags, and is
        // sent through the order service directly rather than through mModel.
        mView.showLoadV("请稍后...");
        Map<String, String> query = new HashMap<>();
        query.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        query.put("tag_type", "1");
        query.put("shop_id", shopId);
        query.put("order_type", "1");
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(OrderApiService.class).downOrder(query), new BaseObserver<Result<DownOrderBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<DownOrderBean> t) {
                // mView is checked before use on both outcomes.
                if (mView != null) {
                    mView.closeLoadV();
                    mView.orderSuccess();
                }
            }

            @Override
            public void onFail(ApiException e) {
                if (mView != null) {
                    mView.closeLoadV();
                    mView.showToastMsg(e.getMessage());
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void showCouponDialog() {
        // Passes mCouponInfo as it stands, which is null until getCouponListAndSeller succeeds.
        mView.showCouponSelectDialog(mCouponInfo);
    }

    @Override
    public void handleSelectCoupon(CouponBean data) {
        // A null coupon clears the selection and hides the discount; otherwise the coupon's
        // account value is shown.
        selectedCoupon = data;
        if (data != null) {
            mView.showCouponDiscount(data.getAccount());
        } else {
            mView.hideCouponDiscount();
        }
    }

    @Override
    public void handleSelectAddress(AddressBean data) {
        // Replaces any default address loaded earlier; a null argument is stored too and passed on
        // to the view.
        mSelectedAddress = data;
        mView.showAddress(data);
    }

    @Override
    public void showSellerDialog() {
        // The dialog opens only once seller data has loaded; the current choice is passed along
        // with the list.
        if (mCouponInfo != null && mCouponInfo.getSellers() != null) {
            mView.showSellerDialog(mCouponInfo.getSellers(), selectedSeller);
        }
    }

    @Override
    public void handleSelectSeller(SellerBean data) {
        // Stores the pick that setIsBuyBack requires before it will submit.
        selectedSeller = data;
        mView.showSeller(data);
    }
}
