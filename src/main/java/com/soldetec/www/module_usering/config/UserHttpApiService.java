/*
 * Declares the user module's Retrofit endpoints, and each method returns an RxJava Observable of
 * the base library's Result wrapper, so no request is sent until it is subscribed. The paths come
 * from UserHttpUrlConfig and are resolved against the base URL of the Retrofit instance that
 * creates this interface.
 */
package com.soldetec.www.module_usering.config;

import com.soldetec.www.module_usering.bean.FeedbackBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UserHttpApiService {
    /**
     * 修改用户信息
     */
    @Multipart
    @POST(UserHttpUrlConfig.USERINFO)
    Observable<Result<UserBean>> update(@PartMap Map<String , RequestBody> map);

    /**
     *
     * @param auth_name 姓名
     * @param auth_num  身份证号
     */
    @FormUrlEncoded
    @POST(UserHttpUrlConfig.SET_AUTH_INFO)
    Observable<Result> verifyPersonalInfo(@Field("auth_name") String auth_name , @Field("auth_num") String auth_num);

    /**
     * Sends the same form post as the two-argument overload, but adds the given token as a
     * zywxtoken header for this call only.
     */
    @FormUrlEncoded
    @POST(UserHttpUrlConfig.SET_AUTH_INFO)
    Observable<Result> verifyPersonalInfo(@Field("auth_name") String auth_name , @Field("auth_num") String auth_num , @Header("zywxtoken") String token);

    /**
     * 删除账号
     */
    @DELETE(UserHttpUrlConfig.DELETE_ACCOUNT)
    Observable<Result> deleteAccount();

    /**
     * 发送反馈意见
     */
    @FormUrlEncoded
    @POST(UserHttpUrlConfig.FEEDBACK)
    Observable<Result<FeedbackBean>> setFeedBack(@FieldMap Map<String , String> map);


}
