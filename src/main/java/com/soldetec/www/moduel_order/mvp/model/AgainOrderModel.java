/*
 * Builds the requests for the order-confirmation screen and returns them as RxJava Observables
 * from the OrderApiService obtained through HttpManager. Most methods pass their arguments
 * straight to the service. getDownOrderData adds the logged-in user id and fixed tag and order
 * type values, and getDefaultAddress reshapes a list response into a single-address Result by
 * choosing one entry. No state is kept between calls.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.BuyBackBean;
import com.soldetec.www.moduel_order.bean.DownOrderBean;
import com.soldetec.www.moduel_order.mvp.contranct.AgainOrderContract;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgainOrderModel implements AgainOrderContract.AgainOrderModel {

    @Override
    public Observable<Result<DownOrderBean>> getDownOrderData(String shopId) {
        Map<String, String> params = new HashMap<>();
        // The uid is read from the login helper at call time; if getUserLoginInfo returned null,
        // getUid would throw a NullPointerException before any request is built.
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        params.put("tag_type", "1");
        params.put("shop_id", shopId);
        params.put("order_type", "2");
        return HttpManager.newInstance().getService(OrderApiService.class).downOrder(params);
    }

    @Override
    public Observable<Result<BuyBackBean>> setIsBuyBack(Map<String, String> map) {
        return HttpManager.newInstance().getService(OrderApiService.class).setIsBuyBack(map);
    }

    @Override
    public Observable<Result<CouponInfoBean>> getCouponList(String shopId, String couponType) {
        return HttpManager.newInstance().getService(OrderApiService.class).getCouponList(shopId, couponType);
    }

    @Override
    public Observable<Result<List<SellerBean>>> getSellerList() {
        return HttpManager.newInstance().getService(OrderApiService.class).getSellerList();
    }

    @Override
    public Observable<Result<AddressBean>> getDefaultAddress() {
        // The service answers with a ListResult of all addresses; the map below reshapes it into
        // the same Result type the other calls return.
        Observable<ListResult<AddressBean>> addressListResult = HttpManager.newInstance().getService(OrderApiService.class).getDefaultAddress();
        return addressListResult
                .map(new Function<ListResult<AddressBean>, Result<AddressBean>>() {
                    @Override
                    public Result<AddressBean> apply(ListResult<AddressBean> listResult) throws Exception {
                        Result<AddressBean> defaultAddressResult = new Result<>();
                        defaultAddressResult.setMsg(listResult.getMsg());
                        defaultAddressResult.setStatus(listResult.getCode());
                        // msg and the code-derived status are always copied, but data becomes null
                        // for a null or empty list, so callers can get a successful Result with no
                        // address.
                        defaultAddressResult.setData(getDefaultAddress(listResult.getData()));
                        return defaultAddressResult;
                    }
                });
    }

    // Picks the address marked as default, falling back to the first one
    private AddressBean getDefaultAddress(List<AddressBean> list) {
        // Null or empty input returns null instead of failing on get(0).
        if (list == null || list.size() == 0) {
            return null;
        }
        // Scans in list order and returns the first entry flagged as default, so [A, B default, C
        // default] gives B, and [A, B] with none flagged falls through to A.
        for (AddressBean addressBean : list) {
            if (addressBean.isDefault()) {
                return addressBean;
            }
        }
        return list.get(0);
    }
}
