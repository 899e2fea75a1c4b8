/*
 * Read-only profile fields that are checked before enrolling. Unlike the order module's profile
 * bean, sex and the province, city and area ids are ints, and the city name is held in a field
 * named city.
 */
package com.soldetec.www.module_course.bean;


/**
 * 个人资料（报名前检查资料是否完整）
 */
public class PersonalBean {
    private String school;
    private int province_id;
    private int city_id;
    private int area_id;
    private int sex;
    private String user_nickname;
    private String province_name;
    private String city;
    private String area_name;

    public String getSchool() {
        return school;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getSex() {
        return sex;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity() {
        return city;
    }

    public String getArea_name() {
        return area_name;
    }
}
