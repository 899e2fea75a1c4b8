/*
 * Builds the phone-number requests against HttpApiService. Sending a code passes mobile and SMS
 * type as separate arguments. Verifying and rebinding pack their values into a HashMap under the
 * keys mobile, sms_code and, for verify only, sms_type.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.PhoneVerifiedController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;

public class PhoneVerifiedModel implements PhoneVerifiedController.PhoneVerifiedModel {

    @Override
    public Observable<Result> sendCode(String mobile, String smsType) {
        return HttpManager.newInstance().getService(HttpApiService.class).getSmsCode(mobile, smsType);
    }

    @Override
    public Observable<Result> verify(String mobile, String code, String smsType) {
        // Initial capacity 3 rounds up to a table of 4, whose threshold at load factor 0.75 is 3,
        // so the three entries below fit without a resize.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("sms_type", smsType);
        map.put("mobile", mobile);
        map.put("sms_code", code);
        return HttpManager.newInstance().getService(HttpApiService.class).verifyPhone(map);
    }

    @Override
    public Observable<Result> changePhoneNumber(String mobile, String code) {
        // No sms_type key is added here, unlike verify, so only mobile and sms_code are sent.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("mobile", mobile);
        map.put("sms_code", code);
        return HttpManager.newInstance().getService(HttpApiService.class).changePhoneNumber(map);
    }
}
