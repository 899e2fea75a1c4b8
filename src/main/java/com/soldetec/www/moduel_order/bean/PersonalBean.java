/*
 * Read-only holder for the current user's profile, which is passed in under the "json" parameter.
 * Every field is a string, including sex, and the place fields carry names rather than numeric
 * ids.
 */
package com.soldetec.www.moduel_order.bean;

/**
 * 当前个人资料 (由 "json" 参数传入)
 */
public class PersonalBean {
    private String user_nickname;
    private String sex;
    private String school;
    private String wechat;
    private String province_name;
    private String city_name;
    private String area_name;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool() {
        return school;
    }

    public String getWechat() {
        return wechat;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }
}
