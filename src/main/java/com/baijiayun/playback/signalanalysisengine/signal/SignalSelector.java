package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * One selector per signal family: doSelector keeps the records it accepts, slice answers a time window [from, to).
 */
public abstract class SignalSelector {

    public abstract boolean doSelector(String type, int offsetTimeStamp, JsonObject signal);

    public abstract void clear();

    public abstract List<? extends Signal> slice(int from, int to, boolean full);

    /**
     * Called once every record of the file has been dispatched.
     */
    public void onSelectionEnd() {
    }
}
