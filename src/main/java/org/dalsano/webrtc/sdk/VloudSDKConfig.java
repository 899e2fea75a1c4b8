/*
 * Holds process-wide SDK settings in static fields: console, file and external logging levels,
 * video hardware acceleration, and a list of field-trial strings. The setters only record values,
 * and initLog reads them to start debug output, a rotating file sink and an injected Loggable, so
 * the setters must run before initLog to take effect. unInitLog disposes the file sink, removes
 * the injected loggable, clears the field trials and restores hardware acceleration to true.
 * getFieldTrials joins two fixed trials with the added entries into one string.
 */
package org.dalsano.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.dalsano.webrtc.sdk.audio.LocalAudioDataPipe;

class VloudSDKConfig {
    /* 是否启动 video 硬件加速，默认打开  */
    private static boolean mVideoHwAcceleration = true;
    /* 负责管理各个 fieldTrial 的组合开关 */
    private static List<String> fieldTrialList = new LinkedList<>();

    /* debug console */
    private static Logging.Severity level = Logging.Severity.LS_ERROR;
    /* 文件路径日志存储地址 */
    private static String storagePath = null;
    /**
     * Passed unchanged to the rotating file sink; stays 0 until setLoggingStoragePath runs.
     */
    private static int storageMaxSize = 0;
    private static Logging.Severity storageLevel = Logging.Severity.LS_ERROR;
    /**
     * Created by initLog only when a storage path was set, and kept so unInitLog can dispose it.
     */
    private static CallSessionFileRotatingLogSink mCallSessionFileRotatingLogSink = null;

    /* 日志输出外接 */
    private static Loggable loggable = null;
    private static Logging.Severity LoggableLevel = Logging.Severity.LS_ERROR;

    static void setLoggingLevel(Logging.Severity levelIn) {
        level = levelIn;
    }

    /**
     * 配置日志的输出回调
     *
     * @param loggableIn
     */
    public static void setLoggable(Loggable loggableIn, Logging.Severity levelIn) {
        loggable = loggableIn;
        LoggableLevel = levelIn;
    }

    /**
     * 配置日志的输出至文件地址
     *
     * @param storagePathIn
     * @param maxsize
     * @param levelIn
     */
    static void setLoggingStoragePath(String storagePathIn, int maxsize, Logging.Severity levelIn) {
        // Creates any missing directories before the path is stored for the file sink.
        File file = new File(storagePathIn);
        if (!file.exists()) {
            file.mkdirs();
        }
        storagePath = storagePathIn;
        storageMaxSize = maxsize;
        storageLevel = levelIn;
    }

    /**
     * 配置视频硬件加速
     */
    static void setVideoHwAcceleration(boolean b) {
        mVideoHwAcceleration = b;
    }

    static boolean getVideoHwAcceleration() {
        return mVideoHwAcceleration;
    }

    static void setVideoAdapter(VloudClient.VideoLowQualityType videoLowQualityType) {
        // Each call appends a new entry, so calling twice leaves two entries; a type named X
        // yields "Vloud-DegradationPreference/X/".
        String videoAdaper = "Vloud-DegradationPreference/" + videoLowQualityType.name() + "/";
        fieldTrialList.add(videoAdaper);
    }

    static void setOpusEncodeRedundancy(float redundancy) {
        // The float is rendered by string concatenation, so 0.5f gives
        // "Vloud-OpusEncodeRedundancy/0.5/".
        String opusEncodeRedundancy = "Vloud-OpusEncodeRedundancy/" + redundancy + "/";
        fieldTrialList.add(opusEncodeRedundancy);
    }

    static void addFieldTrials(String value) {
        fieldTrialList.add(value);
    }

    /**
     * 获取 fieldTrialList,组合成 fieldTrial 参数字段
     */
    static String getFieldTrials() {
        // Entries use the "Name/Value/" form and are concatenated in insertion order after the two
        // fixed trials; with an empty list the result is just the two fixed trials.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WebRTC-MediaTekH264/");
        stringBuilder.append("Enabled/");
        //SPS PPS IDR
        stringBuilder.append("WebRTC-SpsPpsIdrIsH264Keyframe/");
        stringBuilder.append("Enabled/");
        for (String str : fieldTrialList) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    /**
     * 打开本地的 log 开关, 开始日志输出
     */
    static void initLog() {
        // Console output is enabled only when no external loggable is set.
        if (loggable == null) {
            Logging.enableLogToDebugOutput(level);
        }

        if (storagePath != null) {
            Logging.enableLogTimeStamps();
            Logging.enableLogThreads();
            mCallSessionFileRotatingLogSink = new CallSessionFileRotatingLogSink(storagePath, storageMaxSize, storageLevel);
        }
        if (loggable != null) {
            Logging.injectLoggable(loggable, LoggableLevel);
            // The same loggable is injected into both the Java and the native logging paths, with
            // the level passed as its ordinal.
            VloudClient.nativeInjectLoggable(new JNILogging(loggable), LoggableLevel.ordinal());
        }
    }

    /**
     * 关闭本地日志
     */
    static void unInitLog() {
        if (mCallSessionFileRotatingLogSink != null) {
            mCallSessionFileRotatingLogSink.dispose();
            mCallSessionFileRotatingLogSink = null;
        }
        if (loggable != null) {
            loggable = null;
            Logging.deleteInjectedLoggable();
            VloudClient.nativeDeleteLoggable();
        }

        // Only the field trials and acceleration are reset; the levels and storage settings are
        // kept, so a later initLog reuses them.
        fieldTrialList.clear();
        mVideoHwAcceleration = true;
    }

    /**
     * A single pipe is shared by the whole process and is created when the class loads.
     */
    private static final LocalAudioDataPipe pipe = new LocalAudioDataPipe();
    static LocalAudioDataPipe getPipe() { return pipe; }
}
