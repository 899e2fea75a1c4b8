/*
 * Mutable record of the signed-in user that AppLoginUserInfoUtils turns into JSON and back. Every
 * field is a String, including sex and the region ids. userAcc, userClass and userExt have setters
 * but no getters, yet Gson still writes and reads them because it works on the fields directly.
 */
package com.wb.baselib.bean;

/**
 * 已登录用户的信息 (AppLoginUserInfoUtils 保存, 退出登录后为 null)
 */
public class UserLoginBean {
    /**
     * Setters change only this object: AppLoginUserInfoUtils parses a fresh copy on every read, so
     * an edit is lost unless the object is passed to saveLoginInfo again.
     */
    private String uid;
    private String userAval;
    private String userBri;
    private String userPhone;
    /**
     * A String here but an int in UserBean.
     */
    private String userSex;
    private String userToken;
    private String userAcc;
    private String userNiceName;
    private String userClass;
    private String userExt;
    private String userPwd;
    private String province;
    private String city;
    private String area;
    /**
     * Each id pairs with the matching name field above it; update both together so they describe
     * the same place.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String school;
    private String wechat;
    private String authName;
    private String authNum;
    /**
     * Stored as a String, the same type as UserBean.getZksj.
     */
    private String zksj;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserAval() {
        return userAval;
    }

    public void setUserAval(String userAval) {
        this.userAval = userAval;
    }

    public String getUserBri() {
        return userBri;
    }

    public void setUserBri(String userBri) {
        this.userBri = userBri;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthNum() {
        return authNum;
    }

    public void setAuthNum(String authNum) {
        this.authNum = authNum;
    }

    public String getZksj() {
        return zksj;
    }

    public void setZksj(String zksj) {
        this.zksj = zksj;
    }
}
