/*
 * Turns order-detail actions into OrderApiService calls. The detail query sends the order id
 * inside a map. Refund, course return and cancel convert their int id to a string, and cancel also
 * sends the logged-in user's uid.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.mvp.contranct.OrderInfoContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoModel implements OrderInfoContract.OrderInfoModel {
    @Override
    public Observable<Result<OrderInfoBean>> getOrderInfo(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        return HttpManager.newInstance().getService(OrderApiService.class).getOrderInfo(map);
    }

    @Override
    public Observable<Result> refund(int orderId) {
        return HttpManager.newInstance().getService(OrderApiService.class).refund(String.valueOf(orderId));
    }

    @Override
    public Observable rebackCourse(int rebackCourse) {
        // Returns a raw Observable to match the contract, so subscribers get elements with no
        // declared type.
        return HttpManager.newInstance().getService(OrderApiService.class).rebackCourse(String.valueOf(rebackCourse));
    }

    @Override
    public Observable<Result> cancelOrder(int cancelOrder) {
        String uId = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid();
        return HttpManager.newInstance().getService(OrderApiService.class).cancelOrder(String.valueOf(cancelOrder),uId);
    }
}
