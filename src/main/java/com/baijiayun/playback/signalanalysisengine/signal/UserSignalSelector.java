/*
 * Sorts incoming room signals by event type. user_in and user_out messages become UserSignal
 * entries carrying the user id taken from the message, and user_count_change messages are kept as
 * plain Signal entries. Once a count change reports more than 200 users, its time offset becomes a
 * cutoff, and later in/out events are refused. slice and getAllUsers look up the in/out list by
 * time through SignalUtil searches; slice also puts the count signal found near the slice end in
 * front of its result.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户进出及人数变化信令筛选器
 */
public class UserSignalSelector extends IncrementalSignalSelector {

    private final static String LP_ROOM_SERVER_USER_IN = "user_in";
    private final static String LP_ROOM_SERVER_USER_OUT = "user_out";
    private final static String LP_ROOM_SERVER_USER_COUNT_CHANGE = "user_count_change";
    //人数超过200时的时间点,之后的用户进出信令不再记录
    private int userFullTimeOffset = Integer.MAX_VALUE;
    private List<UserSignal> usersSignals = new ArrayList<>();
    private List<Signal> userCountSignals = new ArrayList<>();

    @Override
    public void clear() {
        usersSignals.clear();
        userCountSignals.clear();
        userFullTimeOffset = Integer.MAX_VALUE;
    }

    @Override
    public boolean doSelector(String event, int fullTimeOffset, JsonObject message) {
        if (LP_ROOM_SERVER_USER_IN.equals(event)) {
            // The comparison is strict, so an event at exactly the cutoff offset is still kept.
            // While the cutoff is Integer.MAX_VALUE, no offset can exceed it.
            if (fullTimeOffset > userFullTimeOffset) {
                return false;
            }
            UserSignal signal = new UserSignal(message, fullTimeOffset, event);
            if(!message.has("user")) {
                return false;
            }
            signal.setUserId(message.get("user").getAsJsonObject().get("id").getAsLong());
            usersSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_USER_OUT.equals(event)) {
            if (fullTimeOffset > userFullTimeOffset) {
                return false;
            }
            UserSignal signal = new UserSignal(message, fullTimeOffset, event);
            if(!message.has("user_id")) {
                return false;
            }
            signal.setUserId(message.get("user_id").getAsLong());
            usersSignals.add(signal);
            return true;
        } else if (LP_ROOM_SERVER_USER_COUNT_CHANGE.equals(event)) {
            // Only count changes reject an offset of -1; in/out events have no such check.
            if (fullTimeOffset == -1) {
                return false;
            }
            Signal signal = new Signal(message, fullTimeOffset, event);
            userCountSignals.add(signal);
            // The cutoff moves forward with every count above 200 and only clear resets it. For
            // example, a count of 250 at 1000 rejects an in/out at 2000, and a later count of 300
            // at 5000 moves the cutoff to 5000.
            if (message.get("user_count").getAsInt() > 200) {
                userFullTimeOffset = fullTimeOffset;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取指定时间之前的所有用户进出信令
     */
    public List<? extends Signal> getAllUsers(int time){
        int timeIndex = SignalUtil.searchSignal(usersSignals,time,false);
        return new ArrayList<>(SignalUtil.subList(usersSignals, 0, timeIndex));
    }

    @Override
    public List<? extends Signal> slice(int startTime, int endTime, boolean isClearLastSlice) {
        int startIndex;
        int endIndex;
        // A cleared slice searches the whole list and resets the cursor to 0.
        if (isClearLastSlice) {
            startIndex = SignalUtil.searchSignal(usersSignals, startTime, false);
            endIndex = SignalUtil.searchSignal(usersSignals, endTime, false);
            binarySearchStartIndex = 0;
        } else {
            // The search starts from where the previous slice ended, and endIndex is saved so that
            // the next consecutive slice continues from there.
            startIndex = SignalUtil.searchSignal(usersSignals, binarySearchStartIndex, startTime, false);
            endIndex = SignalUtil.searchSignal(usersSignals, binarySearchStartIndex, endTime, false);
            binarySearchStartIndex = endIndex;
        }
        List result = SignalUtil.subList(usersSignals, startIndex, endIndex);
        List<Signal> returnResult=new ArrayList<>();
        int userCountIndex= SignalUtil.searchNearBySignal(userCountSignals, endTime);
        // The size check keeps an index past the end, or an empty count list, from being read.
        if(userCountSignals.size()>userCountIndex) {
            returnResult.add(userCountSignals.get(userCountIndex));
        }
        returnResult.addAll(result);
        return returnResult;
    }
}
