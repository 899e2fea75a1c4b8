/*
 * A single question as Gson reads it: id, status, text, sender and time, all flat rather than a
 * list of entries.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

public class LPQuestionSendModel {
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public int status;
    @SerializedName("content")
    public String content;
    @SerializedName("from")
    public LPUserModel from;
    @SerializedName("time")
    public long time;
}
