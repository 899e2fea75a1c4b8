/*
 * Plain public fields describing the SDK, the app, the room and its session, the network and the
 * device, gathered in one object for a report. It has no methods, so whatever fills it decides
 * every value, and unset strings stay null and ints 0.
 */
package com.baijiayun.playback.bean;

public class PBSDKReportModel {
    public String sdkName;
    public String sdkVersion;
    public String appId;
    public String appName;
    public String appVersion;
    public String appBuildVersion;
    public int appPlatForm;
    public String partnerId;
    public String roomId;
    public String sessionId;
    public int roomType;
    public int clipVersion;
    public String videoId;
    public String networkType;
    public String carrierName;
    public String systemName;
    public String systemVersion;
    public String deviceSupplier;
    public String deviceModel;
    public String deviceVersion;
    public String deviceId;
    public String screenResolution;
    public String screenSize;
    public String extInfo;
}
