/*
 * Declares the order module's Retrofit endpoints: placing orders, WeChat and Alipay payment, order
 * lists and details, comments, refunds and cancellation, replay purchase, coupons, profile update,
 * and region and pickup seller lookups. Each method returns an RxJava Observable, so no request is
 * sent until a caller subscribes. The response body arrives wrapped in Result, or in ListResult
 * for the region list.
 */
package com.soldetec.www.moduel_order.api;

import com.soldetec.www.moduel_order.bean.BuyBackBean;
import com.soldetec.www.moduel_order.bean.DownOrderBean;
import com.soldetec.www.moduel_order.bean.OrderBean;
import com.soldetec.www.moduel_order.bean.OrderInfoBean;
import com.soldetec.www.moduel_order.bean.WxPayBean;
import com.soldetec.www.moduel_order.bean.ZfbPayBean;
import com.wb.baselib.bean.AddressBean;
import com.wb.baselib.bean.CouponInfoBean;
import com.wb.baselib.bean.ListResult;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.SellerBean;
import com.wb.baselib.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApiService {
    /**
     * 下单接口
     */
    @FormUrlEncoded
    @POST("api/down_order")
    Observable<Result<DownOrderBean>> downOrder(@FieldMap Map<String, String> map);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("api/order/wxpay")
    Observable<Result<WxPayBean>> PayWx(@FieldMap Map<String, String> map);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("api/order/alipay")
    Observable<Result<ZfbPayBean>> PayZfb(@FieldMap Map<String, String> map);

    /**
     * 获取订单数据
     */
    @FormUrlEncoded
    @POST("api/order")
    Observable<Result<OrderBean>> getOrderListData(@FieldMap Map<String, String> map);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("api/app/course/comment")
    Observable<Result> postComment(@Field("course_id") String course_id, @Field("content") String content, @Field("grade") String grade);

    /**
     * 发现页课程评论
     */
    @FormUrlEncoded
    @POST("api/app/findCourse/comment")
    Observable<Result> postDiscoveryComment(@FieldMap Map<String, String> map);

    /**
     * 退款
     */
    @FormUrlEncoded
    @POST("api/order/backCourse")
    Observable<Result> refund(@Field("order_id") String order_id);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancelorder")
    Observable<Result> cancelOrder(@Field("order_id") String order_id, @Field("user_id") String user_id);


    /**
     * 设置是否购买回放
     */
    @FormUrlEncoded
    @POST("api/order/is_backplay")
    Observable<Result<BuyBackBean>> setIsBuyBack(@FieldMap Map<String, String> map);

    /**
     * 再次购买
     */
    @FormUrlEncoded
    @POST("api/order/rebackCourse")
    Observable<Result> rebackCourse(@Field("order_id") String order_id);

    /**
     * 获取可用优惠券
     *
     * @param classify_id 分类
     */
    @GET("api/app/userCanCouponList/classify_id={classify_id}")
    Observable<Result<CouponInfoBean>> getCouponList(@Path("classify_id") String classify_id, @Query("dis_type") String id);


    /**
     * 完善个人资料
     */
    @Multipart
    @POST("api/app/postupdateInfo")
    Observable<Result<UserBean>> setPersonal(@PartMap Map<String, RequestBody> map);

    /**
     * 获取省市区
     */
    @GET("api/app/address")
    Observable<ListResult<AddressBean>> getDefaultAddress();

    /**
     * 获取取货点数据
     */
    @GET("api/app/saleser")
    Observable<Result<List<SellerBean>>> getSellerList();

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("api/order/orderdetails")
    Observable<Result<OrderInfoBean>> getOrderInfo(@FieldMap Map<String, String> map);

}
