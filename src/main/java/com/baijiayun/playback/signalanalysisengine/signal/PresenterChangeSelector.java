/*
 * Collects presenter_change signals in arrival order, copying presenter_id onto each when present,
 * and returns those whose offsets fall in [llastTime, lastTime) through the shared binary search.
 * In incremental mode both searches start at the previous window's end index, so successive calls
 * are expected to move forward in time. neetSelectAll searches from index 0 and resets that
 * cursor.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PresenterChangeSelector extends IncrementalSignalSelector {

    private List<PresenterChangeSignal> dataList = new ArrayList<>();
    private static final String LP_ROOM_SERVER_PRESENTER_CHANGE = "presenter_change";

    @Override
    public void clear() {
        dataList.clear();
    }

    @Override
    public boolean doSelector(String signalKey, int offsetTime, JsonObject signalJson) {
        if (LP_ROOM_SERVER_PRESENTER_CHANGE.equals(signalKey)) {
            PresenterChangeSignal signal = new PresenterChangeSignal(signalJson, offsetTime, signalKey);
            // A missing presenter_id leaves presenterId null rather than failing.
            if (signalJson.has("presenter_id")) {
                signal.setPresenterId(signalJson.get("presenter_id").getAsString());
            }
            dataList.add(signal);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int llastTime, int lastTime, boolean neetSelectAll) {
        int fromIndex;
        int toIndex;

        if (neetSelectAll) {
            fromIndex = SignalUtil.searchSignal(dataList, llastTime, false);
            toIndex = SignalUtil.searchSignal(dataList, lastTime, false);
            binarySearchStartIndex = 0;
        } else {
            fromIndex = SignalUtil.searchSignal(dataList, binarySearchStartIndex, llastTime, false);
            toIndex = SignalUtil.searchSignal(dataList, binarySearchStartIndex, lastTime, false);
            binarySearchStartIndex = toIndex;
        }

        // The returned list is a view backed by dataList, not a copy.
        return SignalUtil.subList(dataList, fromIndex, toIndex);
    }
}
