package com.wb.baselib.appconfig;

/**
 * 分享/第三方登录的平台 (QQ、微信与 jshape_common 的 ShapeConfig 取值相同)
 */
public interface ShapeTypeConfig {
    int QQ = 1;
    int WX = 2;
    int WXP = 4;
    int QQZONE = 5;
}
