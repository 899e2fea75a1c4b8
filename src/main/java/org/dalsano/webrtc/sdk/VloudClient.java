/*
 * Static entry point that collects global media settings into VloudSDKConfig, starts and stops the
 * native globals, and creates room clients. Field trials, logging and other settings are gathered
 * first. initGlobals then passes the field trials, the hardware acceleration setting and the pipe
 * to native code, and uninitGlobals tears logging and native state down. create wraps the app's
 * observer in a DefaultVloudClientObserver before building a VloudClientImp, and destroy disposes
 * a client. The whole process shares one beauty manager.
 */
package org.dalsano.webrtc.sdk;

import android.content.Context;

import com.baijiayun.ContextUtils;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;

import org.dalsano.webrtc.sdk.bean.JoinConfig;

/**
 * 客户端入口：全局配置（field trials、日志、美颜）与房间连接
 */
public abstract class VloudClient {
    /**
     * Created once at class load; every getVloudBeautyManager call returns this same instance.
     */
    private static final VloudBeautyManager beautyManager = new VloudBeautyManager();

    public enum VideoLowQualityType {
        BALANCED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, DISABLED
    }

    public static VloudClient create(String uri, VloudClientObserver observer) {
        // The observer is wrapped, so the client does not hold the app's observer directly.
        return new VloudClientImp(uri, new DefaultVloudClientObserver(observer));
    }

    public static void destroy(VloudClient client) {
        client.dispose();
    }

    /** Starts the media globals with the field trials gathered so far. */
    public static void initGlobals(Context context) {
        ContextUtils.initialize(context);
        VloudSDKConfig.initLog();
        // Field trials are read at this moment, so trials added after initGlobals are not in the
        // values passed here.
        VloudClientImp.nativeInitGlobals(VloudSDKConfig.getFieldTrials(), VloudSDKConfig.getVideoHwAcceleration(),
                VloudSDKConfig.getPipe());
    }

    public static void uninitGlobals() {
        VloudSDKConfig.unInitLog();
        VloudClientImp.nativeUninitGlobals();
    }

    public static VloudBeautyManager getVloudBeautyManager() {
        return beautyManager;
    }

    /**
     * Appends to the trials VloudSDKConfig keeps; they reach native code when initGlobals reads
     * them.
     */
    public static void addFieldTrails(String fieldTrial) {
        VloudSDKConfig.addFieldTrials(fieldTrial);
    }

    public static void addVideoDecoderLimitInfo(String codec, int maxCount) {
        VloudClientImp.nativeAddVideoDecoderLimitInfo(codec, maxCount);
    }

    public static void setLoggable(Loggable loggable, Logging.Severity severity) {
        VloudSDKConfig.setLoggable(loggable, severity);
    }

    public static void setOpusEncodeRedundancy(float redundancy) {
        VloudSDKConfig.setOpusEncodeRedundancy(redundancy);
    }

    public static void setVideoAdapter(VideoLowQualityType type) {
        VloudSDKConfig.setVideoAdapter(type);
    }

    static void nativeInjectLoggable(JNILogging jniLogging, int severity) {
        VloudClientImp.nativeInjectLoggable(jniLogging, severity);
    }

    static void nativeDeleteLoggable() {
        VloudClientImp.nativeDeleteLoggable();
    }

    /**
     * Package-private, so code outside the package releases a client through destroy.
     */
    abstract void dispose();

    public abstract void joinRoom(JoinConfig joinConfig, String token);

    public abstract void leaveRoom();

    public abstract void getUserList(int pageSize, int index);

    public abstract void reConnect(String token, int delayMs);

    public abstract void refreshToken(String token);

    /** 1: call volume, 2: media volume */
    public abstract void setSystemVolumeType(int type);

    public abstract void AddDevice(VloudDevice device);

    public abstract void statisticsStatus(boolean enable, int intervalMs, int level);

    public abstract void addStream(VloudStream stream);

    public abstract void removeStream(VloudStream stream);

    public abstract void dataChannelSendMessage(String message);
}
