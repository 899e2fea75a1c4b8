/*
 * Declares the three roles of an order-confirmation screen in an MVP split. The view only renders
 * what it is handed: order data, an address, coupon amounts, seller choices and success signals.
 * The abstract presenter is bound to that view and to the model through BasePreaenter, and it
 * takes user input such as a chosen coupon, seller or address, or the cart id to post. The model
 * answers every call with an RxJava Observable wrapping a Result, which the presenter turns into
 * view calls.
 */
package com.soldetec.www.moduel_order.mvp.contranct;

import com.soldetec.www.moduel_order.bean.BuyBackBean;
import com.soldetec.www.moduel_order.bean.DownOrderBean;
import com.soldetec.www.moduel_order.bean.DownOrderData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AgainOrderContract {
    interface AgainOrderView extends MvpView {
        void setDownOrderData(DownOrderData downOrderData);

        void setSuccess(BuyBackBean data);

        void showAddress(AddressBean addressBean);

        void showCouponInfo(int couponInt, int discount);

        void showCouponSelectDialog(CouponInfoBean couponInfoBean);

        void showCouponDiscount(int discount);

        void hideCouponDiscount();

        void showSeller(SellerBean sellerBean);

        void showSellerDialog(List<SellerBean> sellerList, SellerBean selectedBean);

        void orderSuccess();
    }

    abstract class AgainOrderPresenter extends BasePreaenter<AgainOrderView, AgainOrderModel> {

        public abstract void getDownOrderData(String shop_id);

        public abstract void setIsBuyBack(String shop_id, String course_id, String buy_back);

        public abstract void showCouponDialog();

        public abstract void handleSelectCoupon(CouponBean couponBean);

        public abstract void showSellerDialog();

        public abstract void handleSelectSeller(SellerBean selectedBean);

        public abstract void handleSelectAddress(AddressBean selectedAddressBean);

        public abstract void postOrder(String cartId);
    }

    interface AgainOrderModel extends BaseModel {
        Observable<Result<DownOrderBean>> getDownOrderData(String shop_id);

        /**
         * Takes a raw parameter map, while the presenter's setIsBuyBack takes three separate
         * strings, so a presenter implementation has to pack those strings into this map itself.
         */
        Observable<Result<BuyBackBean>> setIsBuyBack(Map<String, String> map);

        Observable<Result<CouponInfoBean>> getCouponList(String shopId, String couponType);

        Observable<Result<List<SellerBean>>> getSellerList();

        Observable<Result<AddressBean>> getDefaultAddress();
    }
}
