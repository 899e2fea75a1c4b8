/*
 * Fetches coupons by passing the caller's filter map unchanged to HttpApiService.getCoupon, and
 * returns the resulting Observable.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.CouponContract;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class CouponModel implements CouponContract.ICouponModel {

    @Override
    public Observable<ListItemResult<CouponBean>> getCoupon(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class)
                .getCoupon(map);
    }

}
