/*
 * Share-panel item pairing a platform type with the title, text, link and image to share.
 */
package com.wb.baselib.bean;

import android.graphics.Bitmap;

/**
 * 分享面板中的一项: 图标、名称、平台 (ShapeTypeConfig) 与分享的标题、内容、链接、图片 (面板只列名称)
 */
public class ShapeBean {
    private String name;
    private int type;
    private String title;
    private String content;
    private String url;
    private Bitmap bitmap;

    /**
     * All values are fixed here; there are no setters, so changing what an item shares means
     * building a new item.
     */
    public ShapeBean(int icon, String name, int type, String title, String content, String url, Bitmap bitmap) {
        this.name = name;
        this.type = type;
        this.title = title;
        this.content = content;
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
