/*
 * Relative endpoint paths; interface fields are implicitly static final constants, which lets
 * UserHttpApiService use them inside Retrofit annotations.
 */
package com.soldetec.www.module_usering.config;

public interface UserHttpUrlConfig {
    String USERINFO = "api/app/postupdateInfo";
    String SET_AUTH_INFO = "api/app/setAuthInfo";
    /**
     * 删除账号
     */
    String DELETE_ACCOUNT = "api/app/deleteAccount";
    /**
     * 获取地区
     */
    String ADDRESS = "api/app/area/json";

    /**
     * 发表意见反馈
     */
    String FEEDBACK = "api/app/feedbackadd/";
}
