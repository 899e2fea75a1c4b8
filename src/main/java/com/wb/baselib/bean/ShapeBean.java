package com.wb.baselib.bean;

import android.graphics.Bitmap;

/**
 * 分享面板中的一项: 图标、名称、平台 (ShapeTypeConfig) 与分享的标题、内容、链接、图片
 */
public class ShapeBean {
    private int icon;
    private String name;
    private int type;
    private String title;
    private String content;
    private String url;
    private Bitmap bitmap;

    public ShapeBean(int icon, String name, int type, String title, String content, String url, Bitmap bitmap) {
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.title = title;
        this.content = content;
        this.url = url;
        this.bitmap = bitmap;
    }
}
