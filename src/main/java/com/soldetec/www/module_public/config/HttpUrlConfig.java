/*
 * Relative endpoint paths used by the HttpApiService annotations; because none has a leading
 * slash, Retrofit resolves each one against its base URL.
 */
package com.soldetec.www.module_public.config;

public interface HttpUrlConfig {
    //登陆
    String LOGIN = "api/app/login";

    //短信验证码
    String SMSCODE = "api/app/getsmscode";

    //注册
    String REGISTER = "api/app/register";

    //修改密码
    String GETNEWPSD = "api/app/getpassword";

    /**
     * 换绑手机号
     */
    String UPDATE_MOBILE = "api/app/updateMobile";

    /**
     * 消息中心
     */
    String MESSAGE = "api/app/message/getMessage/message_classify=0";
    //公告详情
    String MESSAGEDETAILS = "api/app/message/getone/";
    //验证手机号
    String VERIFY_SMSCODE = "api/app/verifySmscode";

    //兑换学习卡
    String EXCHANGE_CARD = "api/studycard/exchange";

    /***********地址管理**************/
    //地址
    String ADDRESS = "api/app/address";
    //修改默认地址
    String ADDRESS_SET_DEFAULT = "api/app/address/is_def/address_id={address_id}";
    // 修改、删除地址
    String ADDRESS_ID = "api/app/address/{id}";


    /**
     * Read by getLearningCardInfo, which expects a list of LearningCardBean in the reply.
     */
    String USER_CARD = "api/app/studycard/usercard";


    //获取分享码
    String GET_SHARE_INFO = "api/app/denQrCode/basis_id={basis_id}";

    //推广列表
    String PROMOTION_LIST = "api/app/denCenterIndex";

    //销售员列表
    String SELLER_LIST = "api/app/saleser";

    //分销协议
    String PROMOTION_PROTOCOL = "api/app/deneralizeAgreementPage";

    //是否分销员
    String IS_BECOME = "api/app/isBecome";

    //成为分销员
    String BECOME_PROMOTER = "api/app/become";

    //优惠券
    String COUPON_LIST = "api/app/getUserCouponList";

    //三方登录获取验证码
    String OAUTHSSYSCODE = "api/app/getsmscode";
    //三方登陆
    String OAUTHSLOGIN = "api/app/appOauths";

}
