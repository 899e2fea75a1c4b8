/*
 * Implements the repeat-order model as two pass-through calls to CourseApiService. One fetches the
 * coupons for a good id and type; the other submits the order parameter map and returns the
 * server's JsonObject reply.
 */
package com.soldetec.www.module_course.mvp.module;

import com.google.gson.JsonObject;
import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.mvp.contranct.DiscoveryAgainOrderContranct;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class DiscoveryAgainOrderModel implements DiscoveryAgainOrderContranct.DiscoveryAgainOrderModule {
    @Override
    public Observable<Result<CouponInfoBean>> getCouponList(int goodId, String type) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        return service.getOrderCouponList(goodId,type);
    }

    @Override
    public Observable<Result<JsonObject>> setIsBuyBack(Map<String, String> map) {
        CourseApiService service = HttpManager.newInstance().getService(CourseApiService.class);
        // The map is handed over as given, so the caller must fill in any keys the server needs.
        return service.setIsBuyBack(map);
    }


}
