/*
 * Forwards registration, SMS code and new password requests to HttpApiService for the password-set
 * screen. The maps and arguments pass through unchanged.
 */
package com.soldetec.www.module_public.mvp.model;

import android.util.Log;

import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.PwdSetController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class PwdSetModel implements PwdSetController.PwdSetModel {
    @Override
    public Observable<Result<SigninBean>> getRegister(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getRegister(map);
    }

    @Override
    public Observable<Result> getSmsCode(String phone, String smsType) {
                // Logs the SMS type under the tag "smsType" at error level before the request is
                // made.
                Log.e("smsType",smsType);
        return HttpManager.newInstance().getService(HttpApiService.class).getSmsCode(phone,smsType);
    }

    @Override
    public Observable<Result>  getNewPsd(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getNewPsd(map);
    }
}
