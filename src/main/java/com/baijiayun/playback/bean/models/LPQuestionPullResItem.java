/*
 * One thread in a pulled question list; unlike LPQuestionPubModel, its entries come from the JSON
 * field item_list.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPQuestionPullResItem {
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public int status;
    @SerializedName("item_list")
    public List<LPQuestionPullListItem> itemList;
}
