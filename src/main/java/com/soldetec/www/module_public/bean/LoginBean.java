/*
 * The user as the login and third-party login replies carry it (data of api/app/login and api/app/appOauths);
 * the login screens copy each field into a UserLoginBean.
 */
package com.soldetec.www.module_public.bean;

/**
 * There is no constructor and there are no setters, so these private fields can only get values
 * through reflection, as when a reply is parsed into this class. A key missing from the reply
 * leaves its field null.
 */
public class LoginBean {

    /**
     * Every field is a String, including id and status. In SigninBean, id and status are int
     * instead.
     */
    private String id;
    private String avatar;
    private String birthday;
    private String mobile;
    private String sex;
    private String remember_token;
    private String status;
    private String user_nickname;
    private String province_name;
    private String city_name;
    private String area_name;
    private String province_id;
    private String city_id;
    private String area_id;
    private String school;
    private String wechat;
    private String signature;
    private String auth_name;
    private String auth_num;
    private String zksj;
    private String city;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Most getters keep the snake_case field name, as getRemember_token and getUser_nickname do.
     * getAuthName and getAuthNum use camelCase instead, so search for both forms when tracing a
     * field.
     */
    public String getRemember_token() {
        return remember_token;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_nickname() {
        return user_nickname;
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

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getSchool() {
        return school;
    }

    public String getWechat() {
        return wechat;
    }

    public String getSignature() {
        return signature;
    }

    public String getAuthName() {
        return auth_name;
    }

    public String getAuthNum() {
        return auth_num;
    }

    public String getZksj() {
        return zksj;
    }

    /**
     * city is a separate field from city_name and city_id. Each getter returns only its own field,
     * with no fallback between them.
     */
    public String getCity() {
        return city;
    }
}
