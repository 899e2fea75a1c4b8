package com.wb.baselib.api;

import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserHelpBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * <p>通用接口</p>
 */
public interface CommonApiService {

    //帮助中心
    @GET(CommonHttpUrlConfig.USER_HELP)
    Observable<Result<UserHelpBean>> getUserHelper(@Path("id") String id);

}
