/*
 * Signal for a presenter_change event that also carries the presenter id, which stays null unless
 * PresenterChangeSelector finds presenter_id in the JSON.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

public class PresenterChangeSignal extends Signal {
    private String presenterId;

    public PresenterChangeSignal(JsonObject jsonObject, int offsettime, String signalkey) {
        super(jsonObject, offsettime, signalkey);
    }

    public String getPresenterId() {
        return presenterId;
    }

    public void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }
}
