/*
 * Records every custom-cast message, cached or live, with no key filter, and returns the stored
 * ones that fall between two playback offsets. slice has two modes, and they share the inherited
 * binarySearchStartIndex across calls.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CustomBroadCastSignalSelector extends IncrementalSignalSelector {

    private static final String LP_ROOM_SERVER_CUSTOM_CAST_CACHE_RES = "customcast_cache_res";
    private static final String LP_ROOM_SERVER_CUSTOM_CAST_RECEIVE = "customcast_receive";
    public List<Signal> broadcastSignals;

    public CustomBroadCastSignalSelector() {
        broadcastSignals = new ArrayList<>();
    }

    @Override
    public void clear() {
        broadcastSignals.clear();
    }

    @Override
    public boolean doSelector(String type, int offsetTimeStamp, JsonObject signal) {
        if (LP_ROOM_SERVER_CUSTOM_CAST_CACHE_RES.equals(type) || LP_ROOM_SERVER_CUSTOM_CAST_RECEIVE.equals(type)) {
            Signal broadcastSignal = new Signal(signal, offsetTimeStamp, type);
            broadcastSignals.add(broadcastSignal);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
        int startIndex, endIndex;
        // With useIsAasc the whole list is searched and the shared start index is reset to 0, so
        // the next incremental call starts again from the beginning.
        if (useIsAasc) {
            startIndex = SignalUtil.searchSignal(broadcastSignals, lastOffsetTimeStamp, false);
            endIndex = SignalUtil.searchSignal(broadcastSignals, offsetTimeStamp, false);
            binarySearchStartIndex = 0;
        } else {
            // Otherwise the search begins at the index where the previous call ended, and that
            // index then moves to the new end. Earlier entries are skipped, so this branch suits
            // calls whose offsets keep rising.
            startIndex = SignalUtil.searchSignal(broadcastSignals, binarySearchStartIndex, lastOffsetTimeStamp, false);
            endIndex = SignalUtil.searchSignal(broadcastSignals, binarySearchStartIndex, offsetTimeStamp, false);
            binarySearchStartIndex = endIndex;
        }
        return SignalUtil.subList(broadcastSignals, startIndex, endIndex);
    }
}
