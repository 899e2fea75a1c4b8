/*
 * Holds one entry of the user menu list: a title, an icon drawable id, a route path, a web address
 * and a flag for a line under the row, as mutable fields with getters and setters.
 * UserMainFragment navigates to the route path when the row is clicked.
 */
package com.soldetec.www.module_usering.bean;

public class UserItemBean {
    private String title;
    private int iconRes;
    private boolean showBottomLine;
    private String routePath;
    private String h5Url;

    /**
     * Parameter order differs from field order: the route and web address come before the boolean,
     * which is passed last.
     */
    public UserItemBean(String title, int iconRes, String routePath,String h5Url,boolean showBottomLine) {
        this.title = title;
        this.iconRes = iconRes;
        this.showBottomLine = showBottomLine;
        this.routePath=routePath;
        this.h5Url=h5Url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public String getRoutePath() {
        return routePath;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
