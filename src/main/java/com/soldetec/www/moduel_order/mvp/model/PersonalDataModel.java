/*
 * Passes the RequestBody map unchanged to OrderApiService.setPersonal and returns its Observable,
 * building nothing itself and keeping no state.
 */
package com.soldetec.www.moduel_order.mvp.model;

import com.soldetec.www.moduel_order.api.OrderApiService;
import com.soldetec.www.moduel_order.mvp.contranct.PersonalDataContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class PersonalDataModel implements PersonalDataContract.PersonalDataModel {
    @Override
    public Observable<Result<UserBean>> setPersonal(Map<String, RequestBody> params) {
        return HttpManager.newInstance().getService(OrderApiService.class).setPersonal(params);
    }
}
