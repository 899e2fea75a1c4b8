/*
 * Works out the server root once, when the class is first used. H5URL's initialiser calls
 * getBaseUrl, which needs AppUtils to be initialised unless app.base.url is set.
 */
package com.wb.baselib.appconfig;

import com.wb.baselib.R;
import com.wb.baselib.app.AppUtils;

/**
 * 服务器地址的设置: 系统属性 app.base.url, 未设置时取字符串资源 base_url.
 * H5URL 为同一服务器上 H5 页面的根地址 (不带结尾的 "/").
 */
public class BaseAppConfig {
    public static String H5URL = getBaseUrl().replaceAll("/+$", "");

    /**
     * 接口的 baseUrl, 以 "/" 结尾
     */
    public static String getBaseUrl() {
        String url = System.getProperty("app.base.url");
        if (url == null || url.isEmpty()) {
            url = AppUtils.getContext().getString(R.string.base_url);
        }
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        H5URL = url.substring(0, url.length() - 1);
        return url;
    }
}
