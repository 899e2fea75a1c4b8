/*
 * Holds a snapshot of room-wide switches and identities as public, mutable fields. Native code can
 * fill every field at once through the annotated constructor and read the fields back through the
 * annotated getters. The Boolean fields are boxed and start as null, so a reader must treat null
 * as different from false.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class RoomState {
  /**
   * 是否关闭房内所有音频
   */
  public Boolean  audioOff    = null;
  /**
   * 是否关闭房内所有视频
   */
  public Boolean  videoOff    = null;
  /**
   * 是否所有人全体禁言
   *
   */
  public Boolean  msgOff      = null;
  /**
   * 进出提示是否开启
   */
  public Boolean  doorOpen    = null;
  /**
   * 是否隐藏人数
   */
  public Boolean  secret      = null;
  /**
   * 房间密码
   */
  public String   password    = null;
  /**
   * 房间创建者ID
   */
  public String   creatorId   = null;
  /**
   * 房间管理员ID
   */
  public String   masterId    = null;
  /**
   * 房间是否锁定
   */
  public Boolean  lock        = null;
  /**
   * 是否允许自行开启音频
   */
  public Boolean  selfOpenAudio = null;

  /**
   * Leaves every field null. Callers can then assign only the fields they care about directly,
   * because the fields are public.
   */
  public RoomState(){}

  /**
   * Assigns each argument as given, so nulls from the caller stay null in the object.
   */
  @CalledByNative
  public RoomState(Boolean audioOff, Boolean videoOff, Boolean msgOff, Boolean doorOpen, Boolean secret, String password, String creatorId, String masterId, Boolean lock, Boolean selfOpenAudio){
    this.audioOff = audioOff;
    this.videoOff = videoOff;
    this.msgOff = msgOff;
    this.doorOpen = doorOpen;
    this.secret = secret;
    this.password = password;
    this.creatorId = creatorId;
    this.masterId = masterId;
    this.lock = lock;
    this.selfOpenAudio = selfOpenAudio;
  }

  /**
   * Returns the boxed value, which may be null. Unboxing it straight into a boolean would throw.
   */
  @CalledByNative
  public Boolean getAudioOff(){
    return this.audioOff;
  }

  @CalledByNative
  public Boolean getVideoOff(){
    return this.videoOff;
  }

  @CalledByNative
  public Boolean getMsgOff(){
    return this.msgOff;
  }

  @CalledByNative
  public Boolean getDoorOpen(){
    return this.doorOpen;
  }
  @CalledByNative
  public Boolean getSecret(){
    return this.secret;
  }

  @CalledByNative
  public String getPassword(){
    return this.password;
  }

  @CalledByNative
  public String getCreatorId(){
    return this.creatorId;
  }

  @CalledByNative
  public String getMasterId(){
    return this.masterId;
  }

  @CalledByNative
  public Boolean getLock(){
    return this.lock;
  }

  /**
   * Gives the same null-or-value result as the other Boolean getters. Because the fields are
   * public, a value read here can be changed between two calls.
   */
  @CalledByNative
  public Boolean getSelfOpenAudio(){
    return this.selfOpenAudio;
  }


}
