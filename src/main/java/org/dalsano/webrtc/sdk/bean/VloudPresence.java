/*
 * Wraps a native presence handle together with status fields that are filled in from Java. Native
 * code builds the object with only an id and a handle, and setStatus or the individual setters
 * then fill in the rest. Once releaseNativePre zeroes the handle, every accessor that calls
 * checkVloudPresenceExists throws IllegalStateException, and so does the handle getter itself.
 * This means the object fails fast after release instead of returning stale data.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class VloudPresence {

  private String presenceId;

  private String creator;

  private String upUser;

  private long start;

  private boolean editOff;

  private String curUser;

  private long curSeq;

  private String api;

  private String salt;

  private String configs;

  /**
   * Zero means released. Every guarded accessor tests this value before it reads or writes any
   * field.
   */
  private long nativePresence;

  /**
   * Throws if the handle has already been zeroed, so a caller can never receive 0 as a handle from
   * this method.
   */
  public long getNativePresence(){
    checkVloudPresenceExists();
    return nativePresence;
  }

  /**
   * Only clears the Java-side field and is not itself guarded, so calling it twice is harmless. It
   * does nothing on the native side.
   */
  public void releaseNativePre(){
    nativePresence = 0;
  }

  /**
   * Private and called only from native code. The fields other than presenceId keep their Java
   * defaults (null, 0 or false) until setStatus or a setter runs.
   */
  @CalledByNative
  private VloudPresence(String presenceId, long nativePresence){
    this.presenceId = presenceId;
    this.nativePresence = nativePresence;
  }

  /**
   * Every getter and setter below calls this first. For example, after releaseNativePre, getCurSeq
   * throws instead of returning the last stored sequence.
   */
  private void checkVloudPresenceExists() {
    if (0 == this.nativePresence) {
      // Fail-fast here so application code does not try to use a C++ object
      // that does not exist.
      throw new IllegalStateException("nativePresence has been close.");
    }
  }

  /**
   * Overwrites all ten status fields in a single guarded call, including presenceId. A caller that
   * wants to keep a field must pass its current value back in.
   */
  public void setStatus(String presenceId, String creator, String upUser, long start, boolean editOff, String curUser, long curSeq, String api, String salt, String configs) {
    checkVloudPresenceExists();
    this.presenceId = presenceId;
    this.creator = creator;
    this.upUser = upUser;
    this.start = start;
    this.editOff = editOff;
    this.curUser = curUser;
    this.curSeq = curSeq;
    this.api = api;
    this.salt = salt;
    this.configs = configs;
  }


  public String getPresenceId() {
    checkVloudPresenceExists();
    return presenceId;
  }

  public void setPresenceId(String presenceId) {
    checkVloudPresenceExists();
    this.presenceId = presenceId;
  }

  public String getCreator() {
    checkVloudPresenceExists();
    return creator;
  }

  public void setCreator(String creator) {
    checkVloudPresenceExists();
    this.creator = creator;
  }

  public String getUpUser() {
    checkVloudPresenceExists();
    return upUser;
  }

  public void setUpUser(String upUser) {
    checkVloudPresenceExists();
    this.upUser = upUser;
  }

  public long getStart() {
    checkVloudPresenceExists();
    return start;
  }

  public void setStart(long start) {
    checkVloudPresenceExists();
    this.start = start;
  }

  public boolean isEditOff() {
    checkVloudPresenceExists();
    return editOff;
  }

  public void setEditOff(boolean editOff) {
    checkVloudPresenceExists();
    this.editOff = editOff;
  }

  public String getCurUser() {
    checkVloudPresenceExists();
    return curUser;
  }

  public void setCurUser(String curUser) {
    checkVloudPresenceExists();
    this.curUser = curUser;
  }

  public long getCurSeq() {
    checkVloudPresenceExists();
    return curSeq;
  }

  public void setCurSeq(long curSeq) {
    checkVloudPresenceExists();
    this.curSeq = curSeq;
  }

  public String getApi() {
    checkVloudPresenceExists();
    return api;
  }

  public void setApi(String api) {
    checkVloudPresenceExists();
    this.api = api;
  }

  public String getSalt() {
    checkVloudPresenceExists();
    return salt;
  }

  public void setSalt(String salt) {
    checkVloudPresenceExists();
    this.salt = salt;
  }

  public String getConfigs() {
    checkVloudPresenceExists();
    return configs;
  }

  public void setConfigs(String configs) {
    checkVloudPresenceExists();
    this.configs = configs;
  }
}
