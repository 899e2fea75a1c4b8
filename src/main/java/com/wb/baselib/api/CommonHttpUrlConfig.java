package com.wb.baselib.api;

/**
 * <p>通用接口</p>
 */
public interface CommonHttpUrlConfig {

    // 帮助中心
    String USER_HELP = "api/app/help/id={id}";


}
