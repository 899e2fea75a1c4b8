/*
 * Implements the sign-in model with the same three HttpApiService calls as PwdSetModel: register,
 * SMS code and new password. Arguments are forwarded unchanged, and no logging is done.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.SignInController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class SignInModel implements SignInController.SignInModel {
    @Override
    public Observable<Result<SigninBean>> getRegister(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getRegister(map);
    }

    @Override
    public Observable<Result> getSmsCode(String phone, String type) {

        return HttpManager.newInstance().getService(HttpApiService.class).getSmsCode(phone,type);
    }
    @Override
    public Observable<Result> getNewPsd(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getNewPsd(map);
    }

}
