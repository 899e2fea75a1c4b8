/*
 * Builds the order list, refund and course-return requests against OrderApiService. Only the list
 * request adds anything, packing the payment state, the page and the logged-in uid into a map.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderModel implements OrderContract.OrderModel {

    @Override
    public Observable<Result<OrderBean>> getOrderList(String payStates, int page) {
        Map<String, String> paramsObservableMap = new HashMap<>();
        paramsObservableMap.put("pay_states", payStates);
        // The page is sent as its decimal string, so page 2 becomes "2".
        paramsObservableMap.put("page", page + "");
        paramsObservableMap.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).getOrderListData(paramsObservableMap);
    }

    /**
     * Unlike OrderInfoModel, the order id is already a string here and is passed through
     * unchanged.
     */
    @Override
    public Observable<Result> refund(String orderId) {
        return HttpManager.newInstance().getService(OrderApiService.class).refund(orderId);
    }

    @Override
    public Observable<Result> rebackCourse(String orderId) {
        return HttpManager.newInstance().getService(OrderApiService.class).rebackCourse(orderId);
    }
}
