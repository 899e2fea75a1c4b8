/*
 * Holds the settings for joining a room, built only through the nested Builder because the
 * constructor is private. A caller chains Builder setters, then calls create(), which copies every
 * builder field into a new JoinConfig. The resulting object has no setters, so its values stay
 * fixed after creation. Native code reads it through the getters marked CalledByNative. Text
 * fields may be null, the create flag may be null, and the numeric tuning values default to zero.
 */
package org.dalsano.webrtc.sdk.bean;

import androidx.annotation.Nullable;

import com.baijiayun.CalledByNative;

public class JoinConfig {

  // 房间号
  private String roomId;
  // 用户id
  private String userId;
  // 客户端标识
  private String platform;
  // 房间密码
  private String roomPassword;
  // 是否主动创建房间
  private Boolean create;
  // 用户名称
  private String nickName;
  // 客户端设备类型
  private String device;
  // 客户端sdk版本号
  private String version;
  // 业务方自定义的用户令牌
  private String customToken;
  // 自定义用户信息
  private String customInfo;
  // 附加信息
  private String extendInfo;
  // 上行视频丢包模拟率
  private int videoLoss;
  // 上行音频丢包模拟率
  private int audioLoss;
  // 下行视频丢包
  private int downVideoLoss;
  // 下行音频丢包
  private int downAudioLoss;
  // 视频输出的帧率
  private int videoFrameRate;

  // 发布的视频的帧间隔
  private int videoInterval;
  // 发布的音频的帧间隔
  private int audioInterval;


  // 代理信息
  private String proxiesInfo;

  /**
   * Takes all nineteen values positionally, and its parameter order must stay in step with the
   * argument list in Builder.create(). videoInterval comes before audioInterval here, and both are
   * ints, so swapping them in either place would still compile but would silently exchange the two
   * values.
   */
  private JoinConfig(String roomId, String userId, String platform, String roomPassword, Boolean create, String nickName, String device, String version, String customToken, String customInfo, String extendInfo, int videoLoss, int audioLoss, int downVideoLoss, int downAudioLoss, int videoFrameRate, int videoInterval, int audioInterval, String proxiesInfo) {
    this.roomId = roomId;
    this.userId = userId;
    this.platform = platform;
    this.roomPassword = roomPassword;
    this.create = create;
    this.nickName = nickName;
    this.device = device;
    this.version = version;
    this.customToken = customToken;
    this.customInfo = customInfo;
    this.extendInfo = extendInfo;
    this.videoLoss = videoLoss;
    this.audioLoss = audioLoss;
    this.downVideoLoss = downVideoLoss;
    this.downAudioLoss = downAudioLoss;
    this.videoFrameRate = videoFrameRate;
    // The assignments run in a different order from the parameters, but each one targets its own
    // named field, so the order has no effect.
    this.audioInterval = audioInterval;
    this.videoInterval = videoInterval;
    this.proxiesInfo = proxiesInfo;
  }

  /**
   * This getter, getUserId and getRoomPassword have no public modifier, so outside this package
   * they can be reached only from native code or by reflection.
   */
  @CalledByNative @Nullable String getRoomId() {
    return this.roomId;
  }

  @CalledByNative @Nullable String getUserId() {
    return this.userId;
  }

  @CalledByNative @Nullable public String getPlatform() {
    return this.platform;
  }

  @CalledByNative @Nullable String getRoomPassword() {
    return this.roomPassword;
  }

  @CalledByNative @Nullable public String getVersion() {
    return this.version;
  }

  @CalledByNative @Nullable public String getDevice() {
    return this.device;
  }

  @CalledByNative @Nullable public String getNickName() {
    return this.nickName;
  }

  @CalledByNative @Nullable public String getCustomToken() {
    return this.customToken;
  }

  @CalledByNative @Nullable public String getCustomInfo() {
    return this.customInfo;
  }

  /**
   * Returns the boxed value unchanged, so it is null unless Builder.setCreate was called. Callers
   * must check for null before unboxing, or they will get a NullPointerException.
   */
  @CalledByNative @Nullable public Boolean isCreate() {
    return this.create;
  }

  @CalledByNative @Nullable public String getExtendInfo() {
    return this.extendInfo;
  }

  /**
   * The four loss getters and the frame-rate and interval getters pass through whatever int the
   * builder held, with no range check. A builder that never set them yields 0.
   */
  @CalledByNative public int getVideoLoss() {
    return this.videoLoss;
  }

  @CalledByNative public int getAudioLoss() {
    return this.audioLoss;
  }

  @CalledByNative public int getDownVideoLoss() {
    return this.downVideoLoss;
  }

  @CalledByNative public int getDownAudioLoss() {
    return this.downAudioLoss;
  }

  @CalledByNative public int getVideoFrameRate() {
    return this.videoFrameRate;
  }

  @CalledByNative public int getVideoInterval() {
    return this.videoInterval;
  }

  @CalledByNative public int getAudioInterval() {
    return this.audioInterval;
  }

  /**
   * Unlike the other reference getters, this one carries no Nullable annotation, yet it returns
   * null when setProxiesInfo was never called.
   */
  @CalledByNative public String getProxiesInfo() {
    return this.proxiesInfo;
  }

  /**
   * Mutable and not synchronized; each setter returns this so calls can be chained. One builder
   * can call create() more than once, and each call gives an independent JoinConfig that holds the
   * builder's values at that moment.
   */
  public static class Builder {
    /**
     * The room, user, platform and password fields start as empty strings, while the other text
     * fields start as null. A JoinConfig built without setting them therefore has non-null values
     * for these four getters only.
     */
    private String roomId = "";
    private String userId = "";
    private String platform = "";
    private String roomPassword = "";
    /**
     * Left null on purpose, so the built config can tell "never set" apart from an explicit false.
     */
    private Boolean create = null;
    private String nickName = null;
    private String device = null;
    private String version = null;
    private String customToken = null;
    private int videoLoss = 0;
    private int audioLoss = 0;
    private int downVideoLoss = 0;
    private int downAudioLoss = 0;
    private int videoFrameRate = 0;
    private int videoInterval = 0;
    private int audioInterval = 0;
    private String proxiesInfo = null;
    private String customInfo = null;
    private String extendInfo = null;

    public JoinConfig.Builder setRoomId(String roomId) {
      this.roomId = roomId;
      return this;
    }

    public JoinConfig.Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    public JoinConfig.Builder setPlatform(String platform) {
      this.platform = platform;
      return this;
    }

    public JoinConfig.Builder setRoomPassword(String roomPassword) {
      this.roomPassword = roomPassword;
      return this;
    }

    public JoinConfig.Builder setNickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    /**
     * Takes a primitive boolean and autoboxes it, so once this is called the stored flag can no
     * longer be null.
     */
    public JoinConfig.Builder setCreate(boolean create) {
      this.create = create;
      return this;
    }

    public JoinConfig.Builder setCustomToken(String customToken) {
      this.customToken = customToken;
      return this;
    }

    public JoinConfig.Builder setDevice(String device) {
      this.device = device;
      return this;
    }

    public JoinConfig.Builder setVersion(String version) {
      this.version = version;
      return this;
    }

    public JoinConfig.Builder setCustomInfo(String customInfo) {
      this.customInfo = customInfo;
      return this;
    }

    public JoinConfig.Builder setVideoLoss(int videoLoss) {
      this.videoLoss = videoLoss;
      return this;
    }

    public JoinConfig.Builder setAudioLoss(int audioLoss) {
      this.audioLoss = audioLoss;
      return this;
    }

    public JoinConfig.Builder setDownVideoLoss(int downVideoLoss) {
      this.downVideoLoss = downVideoLoss;
      return this;
    }

    public JoinConfig.Builder setDownAudioLoss(int downAudioLoss) {
      this.downAudioLoss = downAudioLoss;
      return this;
    }

    public JoinConfig.Builder setVideoFrameRate(int videoFrameRate) {
      this.videoFrameRate = videoFrameRate;
      return this;
    }

    public JoinConfig.Builder setAudioInterval(int audioInterval) {
      this.audioInterval = audioInterval;
      return this;
    }

    public JoinConfig.Builder setVideoInterval(int videoInterval) {
      this.videoInterval = videoInterval;
      return this;
    }

    public JoinConfig.Builder setProxiesInfo(String proxiesInfo) {
      this.proxiesInfo = proxiesInfo;
      return this;
    }

    public JoinConfig.Builder setExtendInfo(String extendInfo) {
      this.extendInfo = extendInfo;
      return this;
    }

    /**
     * Builds a fresh instance from the current builder fields. Nothing is validated here, so empty
     * ids or negative loss rates pass straight through to the config.
     */
    public JoinConfig create() {
      return new JoinConfig(this.roomId, this.userId, this.platform, this.roomPassword, this.create, this.nickName, this.device, this.version, this.customToken, this.customInfo, this.extendInfo, this.videoLoss, this.audioLoss, this.downVideoLoss, this.downAudioLoss, this.videoFrameRate, this.videoInterval, this.audioInterval, this.proxiesInfo);
    }
  }
}
