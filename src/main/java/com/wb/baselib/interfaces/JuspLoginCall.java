package com.wb.baselib.interfaces;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * 第三方登录 (极光 JShare 授权) 的结果
 */
public interface JuspLoginCall {
    void getJuspLogin(AccessTokenInfo accessTokenInfo, boolean success);
}
