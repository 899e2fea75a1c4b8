/*
 * Declares the app's Retrofit endpoints, and each one returns an RxJava Observable that emits the
 * parsed reply. Paths come from the HttpUrlConfig constants, so the two files must change
 * together. Placeholders such as {id} or {address_id} are filled from @Path arguments with the
 * same name. Form data goes through @Field or @FieldMap, which Retrofit accepts only on methods
 * marked @FormUrlEncoded. Most replies are wrapped in Result, ListResult or ListItemResult, while
 * getPromotionProtocol yields the body as a String.
 */
package com.soldetec.www.module_public.config;

import com.google.gson.JsonObject;
import com.soldetec.www.module_public.bean.LearningCardBean;
import com.soldetec.www.module_public.bean.LoginBean;
import com.soldetec.www.module_public.bean.MessageDetailsBean;
import com.soldetec.www.module_public.bean.PageBean;
import com.soldetec.www.module_public.bean.PromotionBean;
import com.soldetec.www.module_public.bean.ShareInfo;
import com.soldetec.www.module_public.bean.SigninBean;
import com.soldetec.www.module_public.bean.SmsCodeBean;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponBean;
import com.wb.baselib.bean.ListItemResult;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getMessageDetails appends m_id={id} to MESSAGEDETAILS, so id 5 requests
 * api/app/message/getone/m_id=5. getShareInfo combines a path value with a dis_type query.
 * getSmsCode and OauthsSysCode hit the same URL, because SMSCODE and OAUTHSSYSCODE hold equal
 * strings, but they send different fields and expect different reply types.
 */
public interface HttpApiService {


    //登陆
    @FormUrlEncoded
    @POST(HttpUrlConfig.LOGIN)
    Observable<Result<LoginBean>> getLogin(
            @FieldMap Map<String, String> map);


    //短信验证码
    @FormUrlEncoded
    @POST(HttpUrlConfig.SMSCODE)
    Observable<Result> getSmsCode(
            @Field("mobile") String account,
            @Field("sms_type") String smsType);

    //注册
    @FormUrlEncoded
    @POST(HttpUrlConfig.REGISTER)
    Observable<Result<SigninBean>> getRegister(
            @FieldMap Map<String, String> map);

    //修改密码
    @FormUrlEncoded
    @POST(HttpUrlConfig.GETNEWPSD)
    Observable<Result> getNewPsd(
            @FieldMap Map<String, String> map);

    //换绑手机号
    @FormUrlEncoded
    @PUT(HttpUrlConfig.UPDATE_MOBILE)
    Observable<Result> changePhoneNumber(@FieldMap HashMap<String, String> map);

    //消息列表
    @GET(HttpUrlConfig.MESSAGE)
    Observable<Result<PageBean>> getMessage(@Query("page") int page);

    //公告详情
    @GET(HttpUrlConfig.MESSAGEDETAILS + "m_id={id}")
    Observable<Result<MessageDetailsBean>> getMessageDetails(@Path("id") int id);

    /**
     * Posts the caller's map, form-encoded, to VERIFY_SMSCODE; the reply is a raw Result with no
     * typed payload, so only its outer fields can be read.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.VERIFY_SMSCODE)
    Observable<Result> verifyPhone(@FieldMap Map<String, String> map);

    /**
     * Same shape as verifyPhone but sent to EXCHANGE_CARD, whose path starts with api/studycard
     * instead of api/app.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.EXCHANGE_CARD)
    Observable<Result> convertLearningCard(@FieldMap Map<String, String> map);


    //地址列表
    @GET(HttpUrlConfig.ADDRESS)
    Observable<ListResult<AddressBean>> getAddressList();

    //新增修改地址
    @FormUrlEncoded
    @PUT(HttpUrlConfig.ADDRESS_ID)
    Observable<Result<JsonObject>> edit(@Path("id") String id, @FieldMap Map<String, String> map);

    //新增修改地址
    @FormUrlEncoded
    @POST(HttpUrlConfig.ADDRESS)
    Observable<Result<JsonObject>> submit(@FieldMap Map<String, String> map);

    //修改默认地址
    @GET(HttpUrlConfig.ADDRESS_SET_DEFAULT)
    Observable<Result> setDefault(@Path("address_id") int address_id);

    //删除地址
    @DELETE(HttpUrlConfig.ADDRESS_ID)
    Observable<Result> deleteAddress(@Path("id") int id);

    //我的学习卡
    @GET(HttpUrlConfig.USER_CARD)
    Observable<Result<List<LearningCardBean>>> getLearningCardInfo();

    //分销中心二维码以及推广信息
    @GET(HttpUrlConfig.GET_SHARE_INFO)
    Observable<Result<ShareInfo>> getShareInfo(@Path("basis_id") int basisId, @Query("dis_type") int disType);

    //用户推广列表
    @FormUrlEncoded
    @POST(HttpUrlConfig.PROMOTION_LIST)
    Observable<ListItemResult<PromotionBean>> getPromotionList(@Field("dis_type") int disType, @Field("page") int page, @Field("limit") int limit);

    //查询销售人员
    @GET(HttpUrlConfig.SELLER_LIST)
    Observable<Result<List<SellerBean>>> getSellerList();

    //分销协议
    @GET(HttpUrlConfig.PROMOTION_PROTOCOL)
    Observable<String> getPromotionProtocol(@Query("token") String token);

    //是否成为分销员
    @POST(HttpUrlConfig.IS_BECOME)
    Observable<Result<JsonObject>> checkIsBecome();

    //成为分销员
    @POST(HttpUrlConfig.BECOME_PROMOTER)
    Observable<Result<JsonObject>> becomePromoter();

    //优惠券
    @GET(HttpUrlConfig.COUPON_LIST)
    Observable<ListItemResult<CouponBean>> getCoupon(@QueryMap Map<String, String> map);

    //三方登录获取验证码
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSSYSCODE)
    Observable<Result<SmsCodeBean>> OauthsSysCode(
            @FieldMap Map<String, String> map);

    //三方登陆
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSLOGIN)
    Observable<Result<LoginBean>> OauthsLogin(@FieldMap Map<String, String> map);

}
