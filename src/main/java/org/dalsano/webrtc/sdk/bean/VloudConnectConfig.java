/*
 * Holds the reconnect count limit and the reconnect interval in milliseconds. Native code reads
 * them through the annotated getters, and Java code may change them through the plain setters.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class VloudConnectConfig {

  private int reconnectCountLimit;

  private int reconnectIntervalMs;

  /**
   * Neither value is checked, so zero or negative values are stored as given.
   */
  public VloudConnectConfig(int reconnectCountLimit, int reconnectIntervalMs){
    this.reconnectCountLimit = reconnectCountLimit;
    this.reconnectIntervalMs = reconnectIntervalMs;
  }

  @CalledByNative
  public int getReconnectCountLimit() {
    return reconnectCountLimit;
  }

  public void setReconnectCountLimit(int reconnectCountLimit) {
    this.reconnectCountLimit = reconnectCountLimit;
  }

  @CalledByNative
  public int getReconnectIntervalMs() {
    return reconnectIntervalMs;
  }

  public void setReconnectIntervalMs(int reconnectIntervalMs) {
    this.reconnectIntervalMs = reconnectIntervalMs;
  }
}
