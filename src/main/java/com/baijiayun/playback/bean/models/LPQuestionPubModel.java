/*
 * A question thread as Gson reads it: its id, a status number and its entries in list order.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPQuestionPubModel {
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public int status;
    @SerializedName("content")
    public List<LPQuestionPullListItem> content;
}
