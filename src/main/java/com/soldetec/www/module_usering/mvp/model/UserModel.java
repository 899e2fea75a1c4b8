/*
 * Implements the user model by passing the multipart map straight to update on UserHttpApiService.
 * The getUserInfo method therefore runs that update request and returns its Observable of Result
 * wrapping a UserBean.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.config.UserHttpApiService;
import com.soldetec.www.module_usering.mvp.controller.UserController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserModel implements UserController.UserModel {

    @Override
    public Observable<Result<UserBean>> getUserInfo(Map<String, RequestBody> map) {
        return HttpManager.newInstance().getService(UserHttpApiService.class).update(map);
    }
}
