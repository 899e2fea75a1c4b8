/*
 * Holds the WeChat Pay prepay parameters returned for an order. The fields can only be read
 * through getters, and every value is kept as a string.
 */
package com.soldetec.www.moduel_order.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付预下单参数
 */
public class WxPayBean {
    private String appid;
    private String noncestr;
    /**
     * The JSON key is "package", which is a Java reserved word, so the field is named packageX and
     * mapped back with Gson's SerializedName.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
