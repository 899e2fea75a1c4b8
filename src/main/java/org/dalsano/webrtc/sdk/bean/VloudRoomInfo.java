/*
 * Describes a room as native code reports it: identifiers, counts, times, limits, the room
 * switches and the local user's permission. Only native code can construct it, because the
 * annotated constructor is private. Java code may then change any field through the public
 * setters, and those changes stay on this Java object. Unlike RoomState, the switches here are
 * primitive booleans, so they are never null.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

import org.dalsano.webrtc.sdk.VloudUser;

public class VloudRoomInfo {
  private String roomId;
  private String callId;
  private String localUserId;
  private int total;
  private boolean report;
  private long startup;
  private long duration;
  private long lastTime;
  private int limit;
  private int msgSeq;

  private String creatorId;
  private String masterId;
  private boolean audioOff;
  private boolean videoOff;
  private boolean msgOff;
  private boolean secret;
  private boolean doorOpen;
  private boolean lock;
  private boolean selfOpenAudio;



  /**
   * Stored as a wrapper object rather than the raw string that native code passes to the
   * constructor.
   */
  private VloudUser.Permission permission;

  /**
   * Copies the arguments in order and wraps the permission string in a new VloudUser.Permission.
   * The callback order from native code must match this long positional list, since many
   * neighbouring parameters share a type.
   */
  @CalledByNative
  private VloudRoomInfo(String roomId, String callId, String localUserId, int total, boolean report, long startup, long duration, long lastTime, int limit, int msgSeq, String creatorId, String masterId, boolean audioOff, boolean videoOff, boolean msgOff, boolean secret, boolean doorOpen, boolean lock, boolean selfOpenAudio, String permission) {
    this.roomId = roomId;
    this.callId = callId;
    this.localUserId = localUserId;
    this.total = total;
    this.report = report;
    this.startup = startup;
    this.duration = duration;
    this.lastTime = lastTime;
    this.limit = limit;
    this.msgSeq = msgSeq;
    this.creatorId = creatorId;
    this.masterId = masterId;
    this.audioOff = audioOff;
    this.videoOff = videoOff;
    this.msgOff = msgOff;
    this.secret = secret;
    this.doorOpen = doorOpen;
    this.lock = lock;
    this.selfOpenAudio = selfOpenAudio;
    // The raw permission string is not kept, so getPermission returns only the wrapper built here.
    this.permission = new VloudUser.Permission(permission);
  }

  public String getRoomId() {
    return roomId;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public String getCallId() {
    return callId;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public String getLocalUserId() {
    return localUserId;
  }

  public void setLocalUserId(String localUserId) {
    this.localUserId = localUserId;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public boolean isReport() {
    return report;
  }

  public void setReport(boolean report) {
    this.report = report;
  }

  /**
   * startup, duration and lastTime are stored as raw longs, and nothing here converts them or ties
   * them to a unit.
   */
  public long getStartup() {
    return startup;
  }

  public void setStartup(long startup) {
    this.startup = startup;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getLastTime() {
    return lastTime;
  }

  public void setLastTime(long lastTime) {
    this.lastTime = lastTime;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  /**
   * The setters just below replace values with no checks, so a total above limit or a decreasing
   * msgSeq would be accepted as given.
   */
  public int getMsgSeq() {
    return msgSeq;
  }

  public void setMsgSeq(int msgSeq) {
    this.msgSeq = msgSeq;
  }

  public String getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  public String getMasterId() {
    return masterId;
  }

  public void setMasterId(String masterId) {
    this.masterId = masterId;
  }

  public boolean isAudioOff() {
    return audioOff;
  }

  public void setAudioOff(boolean audioOff) {
    this.audioOff = audioOff;
  }

  public boolean isVideoOff() {
    return videoOff;
  }

  public void setVideoOff(boolean videoOff) {
    this.videoOff = videoOff;
  }

  public boolean isMsgOff() {
    return msgOff;
  }

  public void setMsgOff(boolean msgOff) {
    this.msgOff = msgOff;
  }

  public boolean isSecret() {
    return secret;
  }

  public void setSecret(boolean secret) {
    this.secret = secret;
  }

  public boolean isDoorOpen() {
    return doorOpen;
  }

  public void setDoorOpen(boolean doorOpen) {
    this.doorOpen = doorOpen;
  }

  public boolean isLock() {
    return lock;
  }

  public void setLock(boolean lock) {
    this.lock = lock;
  }

  public boolean isSelfOpenAudio() {
    return selfOpenAudio;
  }

  public void setSelfOpenAudio(boolean selfOpenAudio) {
    this.selfOpenAudio = selfOpenAudio;
  }

  public VloudUser.Permission getPermission() {
    return permission;
  }

  /**
   * Replaces the wrapper object directly, so a null passed in here makes getPermission return
   * null.
   */
  public void setPermission(VloudUser.Permission permission) {
    this.permission = permission;
  }

  /**
   * Reports only the room id, the local user id and the total. For example, roomId "r1",
   * localUserId "u2" and total 3 give a string ending in "[roomid=r1, local_uid=u2,
   * total_users=3]".
   */
  @Override
  public String toString() {
    return "BRTC room info"
        + " [" + "roomid=" + roomId + ", " + "local_uid=" + localUserId + ", " + "total_users=" + total + "]";
  }
}
