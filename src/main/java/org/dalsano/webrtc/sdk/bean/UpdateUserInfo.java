/*
 * Carries a user's nickname, permission, extension data and business data as four public strings.
 * Native code creates it through the annotated constructor and reads it through the annotated
 * getters.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class UpdateUserInfo {
  /**
   * 用户昵称
   */
  public String nickName;
  /**
   * 用户权限
   */
  public String permission;
  /**
   * 用户扩展数据
   */
  public String extendInfo;
  /**
   * 用户业务数据
   */
  public String info;

  /**
   * Stores the arguments unchanged, so any of the four may be null.
   */
  @CalledByNative
  public UpdateUserInfo(String nickName, String permission, String extendInfo, String info) {
    this.nickName = nickName;
    this.permission = permission;
    this.extendInfo = extendInfo;
    this.info = info;
  }

  @CalledByNative
  public String getNickName() {
    return nickName;
  }

  @CalledByNative
  public String getPermission() {
    return permission;
  }

  @CalledByNative
  public String getExtendInfo() {
    return extendInfo;
  }

  @CalledByNative
  public String getInfo() {
    return info;
  }
}
