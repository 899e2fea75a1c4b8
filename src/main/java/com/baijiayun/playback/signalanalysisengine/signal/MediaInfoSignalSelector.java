/*
 * Keeps publish, republish and extended publish messages that report audio or video state,
 * converted to MediaInfoSignal, and returns those between two offsets. slice shares the inherited
 * binarySearchStartIndex across calls, in a full-search mode and an incremental mode.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开关闭音视频信令选择器
 */

public class MediaInfoSignalSelector extends IncrementalSignalSelector {
  private static final String LP_ROOM_SERVER_MEDIA_PUBLISH = "media_publish";
  private static final String LP_ROOM_SERVER_MEDIA_REPUBLISH = "media_republish";
  private static final String LP_ROOM_SERVER_MEDIA_PUBLISH_EXT = "media_publish_ext";
  private List<Signal> mMediaPublishSignals = new ArrayList<>();

  @Override
  public void clear() {
    mMediaPublishSignals.clear();
  }

  @Override
  public boolean doSelector(String type, int offsetTimeStamp, JsonObject signal) {
    if (LP_ROOM_SERVER_MEDIA_PUBLISH.equals(type) || LP_ROOM_SERVER_MEDIA_REPUBLISH.equals(type)
        || LP_ROOM_SERVER_MEDIA_PUBLISH_EXT.equals(type)) {
      // A message with neither audio_on nor video_on is not taken.
      if (signal.has("audio_on") || signal.has("video_on")) {
        // Gson fills the tagged fields, then setSignal attaches the raw JSON object to the parsed
        // signal.
        MediaInfoSignal mediaInfoSignal = PBJsonUtils.parseJsonObject(signal, MediaInfoSignal.class);
        mediaInfoSignal.setSignal(signal);
        mMediaPublishSignals.add(mediaInfoSignal);
        return true;
      }
    }
    return false;
  }

  @Override
  public List<? extends Signal> slice(int lastOffsetTimeStamp, int offsetTimeStamp, boolean useIsAasc) {
    int startIndex, endIndex;
    // Full mode searches the whole list and resets the shared start index to 0 for the next
    // incremental call.
    if (useIsAasc) {
      startIndex = SignalUtil.searchSignal(mMediaPublishSignals, lastOffsetTimeStamp, false);
      endIndex = SignalUtil.searchSignal(mMediaPublishSignals, offsetTimeStamp, false);
      binarySearchStartIndex = 0;
    } else {
      // Incremental mode searches from where the last call ended and then moves that index to the
      // new end, so earlier entries are skipped.
      startIndex = SignalUtil.searchSignal(mMediaPublishSignals, binarySearchStartIndex, lastOffsetTimeStamp, false);
      endIndex = SignalUtil.searchSignal(mMediaPublishSignals, binarySearchStartIndex, offsetTimeStamp, false);
      binarySearchStartIndex = endIndex;
    }
    return SignalUtil.subList(mMediaPublishSignals, startIndex, endIndex);
  }
}
