/*
 * Pulled question threads, read by Gson from the JSON field named list.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPQuestionPullResModel {
    @SerializedName("list")
    public List<LPQuestionPullResItem> list;
}
