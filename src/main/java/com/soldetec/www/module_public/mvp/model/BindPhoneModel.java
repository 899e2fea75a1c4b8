/*
 * Builds request maps for binding a phone during third-party login and forwards them to
 * HttpApiService. The flow has three steps: request a code for a mobile number, verify that code,
 * then log in with the open id and the mobile. Each method builds a fresh HashMap and returns the
 * service's Observable directly.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.BindPhoneContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneModel implements BindPhoneContranct.BindPhoneModel {

    @Override
    public Observable<Result<SmsCodeBean>> getBindPhoneCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        // getBindPhoneCode and OuathBindPhone both send the same fixed sms_type value, so the code
        // request and its verification use one type.
        map.put("sms_type", "loginOauths");
        map.put("mobile", mobile);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsSysCode(map);
    }

    @Override
    public Observable<Result> OuathBindPhone(String mobile, String sms_code) {
        Map<String, String> map = new HashMap<>();
        map.put("sms_type", "loginOauths");
        map.put("mobile", mobile);
        map.put("sms_code", sms_code);
        return HttpManager.newInstance().getService(HttpApiService.class).verifyPhone(map);
    }

    @Override
    public Observable<Result<LoginBean>> OauthsLogin(String type, String id, String mobile) {
        // This login sends the mobile on top of the type and openid that LoginModel's OauthsLogin
        // sends.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("openid", id);
        map.put("mobile", mobile);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
