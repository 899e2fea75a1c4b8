/*
 * Declares two Retrofit form posts that return Observable<Result>: one sends the device token as
 * device_id, and the other sends it together with uid.
 */
package com.wb.baselib.appconfig;

import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 上传/注销推送设备号
 */
public interface IPushInterface {

    @FormUrlEncoded
    @POST("api/app/setDeviceId")
    Observable<Result> setDeviceId(@Field("device_id") String deviceToken);

    @FormUrlEncoded
    @POST("api/app/outDeviceId")
    Observable<Result> outDeviceId(@Field("device_id") String deviceToken, @Field("uid") String uid);
}
