/*
 * Collects broadcast messages of two types whose "key" field matches the key a subclass returns
 * from getKey, and returns the stored ones that fall between two playback offsets. doSelector
 * appends while the stream is read, slice reads the list, and clear empties it before the stream
 * is read again.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBroadcastSignalSelector extends IncrementalSignalSelector {

  private static final String LP_ROOM_SERVER_BROADCAST_CACHE_RES = "broadcast_cache_res";
  private static final String LP_ROOM_SERVER_BROADCAST_RECEIVE = "broadcast_receive";
  public List<Signal> broadcastSignals;

  public BaseBroadcastSignalSelector() {
    broadcastSignals = new ArrayList<>();
  }

  /**
   * 获取广播的key
   */
  public abstract String getKey();

  @Override
  public void clear() {
    broadcastSignals.clear();
  }

  @Override
  public boolean doSelector(String type, int offsetTimeStamp, JsonObject signal) {
    // Any other message type is not taken and the method returns false.
    if (LP_ROOM_SERVER_BROADCAST_CACHE_RES.equals(type) || LP_ROOM_SERVER_BROADCAST_RECEIVE.equals(type)) {
      String key = null;
      try {
        key = signal.get("key").getAsString();
      } catch (ClassCastException | IllegalStateException e) {
        e.printStackTrace();
      }
      if (key == null) {
        return false;
      }
      if (key.equals(getKey())) {
        Signal broadcastSignal = new Signal(signal, offsetTimeStamp, type);
        broadcastSignals.add(broadcastSignal);
        return true;
      }
    }
    return false;
  }

  @Override
  public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
    // Both bounds are searched over the whole list on every call, and useIsAasc is not consulted
    // here.
    int startIndex = SignalUtil.searchSignal(broadcastSignals, lastOffsetTimeStamp, false);
    int endIndex = SignalUtil.searchSignal(broadcastSignals, offsetTimeStamp, false);
    return SignalUtil.subList(broadcastSignals, startIndex, endIndex);
  }
}
