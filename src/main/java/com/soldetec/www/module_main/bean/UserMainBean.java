/*
 * Pairs an int id with its display text. Both are set only by the constructor and have no setters,
 * so an item does not change after it is created.
 */
package com.soldetec.www.module_main.bean;

/**
 * 个人中心列表的一项：图标和文字
 */
public class UserMainBean {
    private int resId;
    private String resName;

    public UserMainBean(int resId, String resName) {
        this.resId = resId;
        this.resName = resName;
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }
}
