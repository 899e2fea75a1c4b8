/*
 * One entry of a question thread: its text, its sender and a time number, all from JSON.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

public class LPQuestionPullListItem {
    @SerializedName("content")
    public String content;
    @SerializedName("from")
    public LPUserModel from;
    @SerializedName("time")
    public long time;
}
