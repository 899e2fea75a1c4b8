/*
 * Sends login requests to HttpApiService. Password login passes the caller's map as is.
 * Third-party login builds its own map from a type and an open id.
 */
package com.soldetec.www.module_public.mvp.model;

import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.config.HttpApiService;
import com.soldetec.www.module_public.mvp.controller.LoginController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements LoginController.LoginModel{
    @Override
    public Observable<Result<LoginBean>> getLogin(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).getLogin(map);
    }

    @Override
    public Observable<Result<LoginBean>>  OauthsLogin(String type, String id) {
        // The id argument is sent under the key "openid", and no mobile is included, unlike the
        // bind-phone login.
        Map<String ,String >map=new HashMap<>();
        map.put("type",type);
        map.put("openid",id);
        return HttpManager.newInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
