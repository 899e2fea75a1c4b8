/*
 * Records announcement change messages and reports either the announcement in force at an offset
 * or the latest one recorded.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * notice_change公告信令改变
 */
public class NoticeSignalSelector extends IncrementalSignalSelector {

  private static final String LP_ROOM_SERVER_NOTICE_CHANGE_RES = "notice_change";
  private List<Signal> noticeSignals;

  public NoticeSignalSelector() {
    noticeSignals = new ArrayList<>();
  }

  @Override
  public void clear() {
    noticeSignals.clear();
  }

  @Override
  public boolean doSelector(String type, int offsetTimeStamp, JsonObject signalStr) {
    if (LP_ROOM_SERVER_NOTICE_CHANGE_RES.equals(type)) {
      Signal signal = new Signal(signalStr, offsetTimeStamp, type);
      noticeSignals.add(signal);
      return true;
    }
    return false;
  }

  @Override
  public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
    int currentIndex = SignalUtil.searchNearBySignal(noticeSignals, offsetTimeStamp);
    // The index from searchNearBySignal is used only if it lies inside the list and that notice's
    // offset is not after the requested one. Otherwise no notice is in force and an empty list is
    // returned.
    if (noticeSignals.size() > currentIndex && currentIndex >= 0 && offsetTimeStamp >= noticeSignals.get(currentIndex).offsetTimeStamp) {
      List<Signal> signals = new LinkedList<>();
      signals.add(noticeSignals.get(currentIndex));
      return signals;
    }
    return Collections.emptyList();
  }

  public List<? extends Signal> getLastAnnouncement() {
    if (noticeSignals.size() > 0) {
      // Returns a one-element view backed by noticeSignals, not a copy, or an empty list when
      // nothing is stored.
      return noticeSignals.subList(noticeSignals.size() - 1, noticeSignals.size());
    }
    return Collections.emptyList();
  }
}
