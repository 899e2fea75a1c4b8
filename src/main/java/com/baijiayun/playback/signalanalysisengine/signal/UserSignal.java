/*
 * Signal that also carries a numeric user id.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

public class UserSignal extends Signal {
    /**
     * Stays 0 until setUserId is called.
     */
    private long userId;

    public UserSignal(JsonObject jsonObject, int offsettime, String signalText) {
        super(jsonObject, offsettime, signalText);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
