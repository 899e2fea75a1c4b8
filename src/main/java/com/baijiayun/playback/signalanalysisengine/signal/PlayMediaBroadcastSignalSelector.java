/*
 * Keeps play_media broadcast signals (list and search cursor inherited from
 * BaseBroadcastSignalSelector) and answers each time window with at most the newest signal in it,
 * so callers get only the latest playing state. When selection ends, a synthetic "playing: false"
 * signal at offset -1 is placed at the head of a non-empty list. A window starting at or below -1
 * therefore reports a stopped state before the first recorded one.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.playback.util.PBJsonUtils;

import java.util.List;

public class PlayMediaBroadcastSignalSelector extends BaseBroadcastSignalSelector {

    private static final String LP_ROOM_SERVER_PLAY_MEDIA_KEY = "play_media";

    /**
     * JSON for the synthetic stopped-state signal; its offset_timestamp of -1 matches the offset
     * given to the Signal built from it.
     */
    private static final String SIGNAL_PLAY_MEDIA_FALSE = "{\n" +
            "agent_id: 0,\n" +
            "agent_policy: 3,\n" +
            "class_id: \"0\",\n" +
            "key: \"play_media\",\n" +
            "message_type: \"broadcast_receive\",\n" +
            "offset_timestamp: -1,\n" +
            "timestamp: 0,\n" +
            "user_id: \"0\",\n" +
            "value: {\n" +
            "playing: false\n" +
            "}\n" +
            "}";

    @Override
    public void onSelectionEnd() {
        // Only non-empty lists get the synthetic head. Index 0 suits its -1 offset, since the
        // binary search in slice expects ascending offsets.
        if (broadcastSignals.size() > 0) {
            broadcastSignals.add(0, new Signal(PBJsonUtils.toJsonObject(SIGNAL_PLAY_MEDIA_FALSE), -1, "broadcast_receive"));
        }
    }

    @Override
    public List<? extends Signal> slice(int llastTime, int lastTime, boolean neetSelectAll) {
        int fromIndex;
        int toIndex;

        if (neetSelectAll) {
            fromIndex = SignalUtil.searchSignal(broadcastSignals, llastTime, false);
            toIndex = SignalUtil.searchSignal(broadcastSignals, lastTime, false);
            binarySearchStartIndex = 0;
        } else {
            fromIndex = SignalUtil.searchSignal(broadcastSignals, binarySearchStartIndex, llastTime, false);
            toIndex = SignalUtil.searchSignal(broadcastSignals, binarySearchStartIndex, lastTime, false);
            binarySearchStartIndex = toIndex;
        }

        List<? extends Signal> tempList = SignalUtil.subList(broadcastSignals, fromIndex, toIndex);
        // A window [llastTime, lastTime) holding several signals is cut to its last one. The
        // result is a view backed by broadcastSignals.
        if (tempList.size() > 0) {
            tempList = tempList.subList(tempList.size() - 1, tempList.size());
        }
        return tempList;

    }

    @Override
    public String getKey() {
        return LP_ROOM_SERVER_PLAY_MEDIA_KEY;
    }
}
