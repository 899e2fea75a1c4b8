/*
 * A Signal for a media publish message: whether the user's video and audio are on, plus the user
 * id. Gson fills these from the JSON keys named in the SerializedName tags, and a missing key
 * leaves false or null.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 音视频开启信号
 */

public class MediaInfoSignal extends Signal {
  //是否开启了视频
  @SerializedName("video_on")
  public boolean isVideoOn;
  //是否开启了语音
  @SerializedName("audio_on")
  public boolean isAudioOn;
  //用户id
  @SerializedName("user_id")
  public String userId;

  public MediaInfoSignal(JsonObject signal, int offsetTimeStamp, String type) {
    super(signal, offsetTimeStamp, type);
  }

  public String getUserId() {
    return userId;
  }

  public boolean isAudioOn() {
    return isAudioOn;
  }

  public boolean isVideoOn() {
    return isVideoOn;
  }

  public void setAudioOn(boolean audioOn) {
    isAudioOn = audioOn;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setVideoOn(boolean videoOn) {
    isVideoOn = videoOn;
  }
}
