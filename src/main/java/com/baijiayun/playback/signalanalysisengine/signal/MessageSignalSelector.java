/*
 * Stores every chat message, plus a second list of those whose sender type is 1 or 2. It returns
 * up to a given number of recent messages before a playback offset, taken from whichever list the
 * taOnly flag selects. Both lists are searched through the inherited binarySearchStartIndex.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的信令选择器
 */

public class MessageSignalSelector extends IncrementalSignalSelector {
  public static final String LP_CHAT_SERVER_MESSAGE_SEND = "message_send";
  private List<Signal> mMessageSignals = new ArrayList<>();
  private List<Signal> mTeacherAndAssistantMessageSignal = new ArrayList<>();

  @Override
  public void clear() {
    mMessageSignals.clear();
    mTeacherAndAssistantMessageSignal.clear();
  }

  @Override
  public boolean doSelector(String type, int offsetTimeStamp, JsonObject signal) {
    if (LP_CHAT_SERVER_MESSAGE_SEND.equals(type)) {
      Signal chatSignal = new Signal(signal, offsetTimeStamp, type);
      mMessageSignals.add(chatSignal);
      // Stays -1 when from.type is missing or unreadable, so such a message goes only into the
      // full list.
      int userType = -1;
      try {
        userType = signal.getAsJsonObject("from").get("type").getAsInt();
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (userType == 1 || userType == 2) {
        mTeacherAndAssistantMessageSignal.add(chatSignal);
      }
      return true;
    }
    return false;
  }

  private boolean taOnly = false;

  public void setMessageModelTAOnly(boolean taOnly) {
    this.taOnly = taOnly;
  }


  /**
   * Returns null; slices from this selector come from sliceWithCount.
   */
  @Override
  public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
    return null;
  }

  public List<? extends Signal> sliceWithCount(int lastOffsetTimeStamp, int offsetTimeStamp, int count, boolean useIsAasc) {
    List<Signal> signals = taOnly ? mTeacherAndAssistantMessageSignal : mMessageSignals;
    int startIndex, endIndex;
    if (useIsAasc) {
      startIndex = SignalUtil.searchSignal(signals, lastOffsetTimeStamp, false);
      endIndex = SignalUtil.searchSignal(signals, offsetTimeStamp, false);
      binarySearchStartIndex = 0;
    } else {
      startIndex = SignalUtil.searchSignal(signals, binarySearchStartIndex, lastOffsetTimeStamp, false);
      endIndex = SignalUtil.searchSignal(signals, binarySearchStartIndex, offsetTimeStamp, false);
      binarySearchStartIndex = endIndex;
    }
    // Takes the last count entries before endIndex when there are that many, otherwise it starts
    // from startIndex. For example, endIndex 50 and count 20 give [30, 50), while endIndex 10 and
    // count 20 give [startIndex, 10).
    return SignalUtil.subList(signals, (endIndex >= count ? endIndex - count : startIndex), endIndex);
  }
}
