/*
 * Profile data mapped from a server response; it has only getters, and each returns null, or 0 for
 * sex, when the field was never set.
 */
package com.wb.baselib.bean;

/**
 * 服务器返回的个人资料
 */
public class UserBean {
    private String user_nickname;
    /**
     * An int here, while UserLoginBean keeps sex as a String, so copying between them needs a
     * conversion.
     */
    private int sex;
    private String signature;
    private String birthday;
    private String img;
    private String wechat;
    private String school;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * Region codes are Strings, the same type as the id fields of UserLoginBean.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String zksj;

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getImg() {
        return img;
    }

    public String getWechat() {
        return wechat;
    }

    public String getSchool() {
        return school;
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

    public String getZksj() {
        return zksj;
    }
}
