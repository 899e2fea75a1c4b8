/*
 * Gson fills key and url from the JSON fields of the same names.
 */
package com.baijiayun.playback.bean.models;

import com.google.gson.annotations.SerializedName;

public class LPExpressionModel {
    @SerializedName("key")
    public String key;
    @SerializedName("url")
    public String url;
}
