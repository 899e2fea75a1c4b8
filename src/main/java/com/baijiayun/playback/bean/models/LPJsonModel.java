package com.baijiayun.playback.bean.models;

import com.google.gson.JsonObject;

/**
 * A room message kept whole: data is the message's JSON.
 */
public class LPJsonModel {
    public transient JsonObject data;
}
