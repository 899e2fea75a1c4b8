/*
 * Builds payment requests for two channels from the same parameter map: the order number, a fixed
 * tag_type of "2" and the logged-in uid. The two methods differ only in which OrderApiService
 * method receives the map.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.soldetec.www.moduel_order.mvp.contranct.PayOrderContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayOrderModel implements PayOrderContranct.PayOrderModel {
    @Override
    public Observable<Result<ZfbPayBean>> payZfb(String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("tag_type", "2");
        // The uid is read at call time, so a change of logged-in user between calls changes the id
        // sent.
        params.put("user_id", AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).PayZfb(params);
    }

    @Override
    public Observable<Result<WxPayBean>> payWx( String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("order_number", orderNumber);
        params.put("tag_type","2");
        params.put("user_id",AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUid());
        return HttpManager.newInstance().getService(OrderApiService.class).PayWx(params);
    }
}
