/*
 * One page's outline text. Gson fills the private fields by name, and the constructor lets code
 * build an entry directly with the same two values.
 */
package com.baijiayun.playback.bean.roomOutline;

import com.google.gson.annotations.SerializedName;

public class RoomOutlineTextBean {
    @SerializedName("page")
    private int page;
    @SerializedName("text")
    private String text;

    public RoomOutlineTextBean(int page, String text) {
        this.page = page;
        this.text = text;
    }

    public int getPage() {
        return page;
    }

    public String getText() {
        return text;
    }
}
