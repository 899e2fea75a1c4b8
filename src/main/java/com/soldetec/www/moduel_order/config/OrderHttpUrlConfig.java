/*
 * Holds relative request paths for the order module, with no host and no leading slash. Each
 * caller has to combine a path with a base address before making a request.
 */
package com.soldetec.www.moduel_order.config;

public interface OrderHttpUrlConfig {
    /**
     * 个人信息修改
     */
    String PERSONALINFO = "api/app/postupdateInfo";
    /**
     * 下单
     */
    String DOWNORDER = "api/down_order";
    /**
     * 订单列表
     */
    String ORDERLIST = "api/order";
    /**
     * 获取地址
     */
    String ADDRESS = "api/app/address";
    /**
     * 订单详情
     */
    String ORDERINFO = "api/order/orderdetails";
    /**
     * 座位商家代表
     */
    String SELLER_LIST = "api/app/saleser";
    /**
     * 支付宝支付
     */
    String PAYZFB = "api/order/alipay";
    /**
     * 微信支付
     */
    String PAYWX = "api/order/wxpay";
    /**
     * 点评
     */
    String COMMENT = "api/app/course/comment";
    /**
     * 发现页面点评
     */
    String DISCOVERY_COMMENT = "api/app/findCourse/comment";
    /**
     * 退款
     */
    String BACK_COURSE = "api/order/backCourse";

    /**
     * Sits next to BACK_COURSE and takes the second adapter action in the order list.
     */
    String REBACK_COURSE = "api/order/rebackCourse";
    // 购买时 判断是否有课程已经购买回放
    String IS_BUY_BACK = "api/order/is_backplay";

    /**
     * Relative path used for order cancellation.
     */
    String CANCEL_ORDER = "api/order/cancelorder";

    /**
     * This path has a literal {classify_id} token. A caller must replace it with a real value
     * before the request is sent.
     */
    String COUPON_LIST = "api/app/userCanCouponList/classify_id={classify_id}";
}
