/*
 * Abstract base for engine adapters. The constructor copies the internal config into fields,
 * starts a HandlerThread named after the engine tag with a handler on its looper, and keeps a
 * handler on the main looper. The class converts between string user ids and int uids, strips an
 * appId prefix from room ids, and builds JSON payloads for reporting. Each options helper returns
 * a JsonObject, which getActionData wraps in an envelope with the event, engine, room, call, local
 * user, times and status, then serializes to a string. Only destroy quits the worker thread.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.model.BRTCUser;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;

/**
 * 引擎适配层的基类：持有上下文、工作线程与主线程 handler，提供 id 转换和上报动作的数据
 */
public abstract class ABRTC {
    protected Context context;
    protected Handler handler;
    /**
     * Started in the constructor and quit in destroy; handler posts work onto its looper.
     */
    protected HandlerThread handlerThread;
    /**
     * Bound to the main looper whatever thread constructs the adapter.
     */
    protected Handler mainHandler;
    protected BRTCUser localUser;
    protected String appId;
    protected String uri;
    protected int reportInterval;
    /**
     * Used both as the worker thread's name and as the "engine" value in join config and action
     * reports.
     */
    private final String engineTag;

    protected ABRTC(BRTCInternalConfig config, String engineTag) {
        this.engineTag = engineTag;
        context = config.context;
        uri = config.uri;
        reportInterval = config.reportInterval;
        localUser = config.user;
        appId = config.appId;
        mainHandler = new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread(engineTag);
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /** The config that joinRoom and the factory take: the app's BRTCConfig plus the server fields. */
    public static BRTCInternalConfig createInternalConfig(BRTCConfig config) {
        return new BRTCInternalConfig(config);
    }

    public void destroy() {
        if (handlerThread != null) {
            // quitSafely still runs messages that are already due, drops delayed ones, and after
            // that posts to handler are not delivered.
            handlerThread.quitSafely();
        }
    }

    /** The room id without the "<appId>_" prefix the server may add. */
    protected String splitRoomId(String roomId) {
        // Strips only when the id starts with the appId plus an underscore. With appId "abc",
        // "abc_101" becomes "101", while "abc101", a null id or a null appId are returned
        // unchanged.
        if (roomId == null || appId == null || !roomId.startsWith(appId + "_")) {
            return roomId;
        }
        // The extra 1 skips the underscore after the appId.
        return roomId.substring(appId.length() + 1);
    }

    protected int userIdToUid(String userId) {
        try {
            // Integer.parseInt throws NumberFormatException for null, non-numeric or
            // out-of-int-range text. So "42" gives 42, while "12a", null and "99999999999" all
            // give -1.
            return Integer.parseInt(userId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected String uidToUserId(int uid) {
        // 42 becomes "42", but a failed conversion becomes "-1", so a non-numeric id does not
        // round-trip.
        return String.valueOf(uid);
    }

    /**
     * Both permission checks return true here; subclasses can override them because they are
     * protected and not final.
     */
    protected boolean hasAudioPurview() {
        return true;
    }

    protected boolean hasVideoPurview() {
        return true;
    }

    /**
     * The result looks like {"engine":tag,"device":Build.MODEL,"os":"Android " + release},
     * returned as a JSON string.
     */
    protected String getJoinCustomConfig() {
        JsonObject custom = new JsonObject();
        custom.addProperty("engine", engineTag);
        custom.addProperty("device", Build.MODEL);
        custom.addProperty("os", "Android " + Build.VERSION.RELEASE);
        return custom.toString();
    }

    /**
     * Base for most options payloads. Gson stores a null userId as a JSON null property rather
     * than leaving it out.
     */
    private JsonObject userData(String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        return data;
    }

    protected JsonObject getJoinOptionsData() {
        // With no local user, the payload carries a null userId instead of throwing.
        return userData(localUser == null ? null : uidToUserId(localUser.getUserId()));
    }

    protected JsonObject getLeaveOptionsData(String reason) {
        // Builds on the join payload, so a leave report carries the local userId followed by the
        // reason.
        JsonObject data = getJoinOptionsData();
        data.addProperty("reason", reason);
        return data;
    }

    /** type 1: publishing channel, 2: subscribing channel */
    protected JsonObject getMediaChannelOptionsData(String streamId, int type) {
        JsonObject data = new JsonObject();
        data.addProperty("streamId", streamId);
        // Any type other than 1, such as 2 or 0, is reported as "subscribe".
        data.addProperty("type", type == 1 ? "publish" : "subscribe");
        return data;
    }

    /**
     * The four audio and video enable and disable helpers build identical userId-only payloads, so
     * only the event given alongside them in getActionData tells these reports apart.
     */
    protected JsonObject getAudioEnableOptionsData(String userId) {
        return userData(userId);
    }

    protected JsonObject getAudioDisableOptionsData(String userId) {
        return userData(userId);
    }

    protected JsonObject getVideoEnableOptionsData(String userId) {
        return userData(userId);
    }

    protected JsonObject getVideoDisableOptionsData(String userId) {
        return userData(userId);
    }

    protected JsonObject getPublishOptionsData(String source, String userId, boolean hasAudio, boolean hasVideo,
                                               boolean audioEnabled, boolean videoEnabled, int width, int height,
                                               int frameRate, int videoBitrate, String videoCodec,
                                               int audioBitrate, String audioCodec) {
        // Top level holds userId, source, hasAudio and hasVideo. Nested "audio" holds enabled,
        // bitrate and codec, and nested "video" holds enabled, width, height, fps (from
        // frameRate), bitrate and codec.
        JsonObject data = userData(userId);
        data.addProperty("source", source);
        data.addProperty("hasAudio", hasAudio);
        data.addProperty("hasVideo", hasVideo);
        JsonObject audio = new JsonObject();
        audio.addProperty("enabled", audioEnabled);
        audio.addProperty("bitrate", audioBitrate);
        audio.addProperty("codec", audioCodec);
        data.add("audio", audio);
        JsonObject video = new JsonObject();
        video.addProperty("enabled", videoEnabled);
        video.addProperty("width", width);
        video.addProperty("height", height);
        video.addProperty("fps", frameRate);
        video.addProperty("bitrate", videoBitrate);
        video.addProperty("codec", videoCodec);
        data.add("video", video);
        return data;
    }

    protected JsonObject getUnPubOptionsData(String userId) {
        return userData(userId);
    }

    /**
     * Adds the wanted media kinds to the remote user's id payload.
     */
    protected JsonObject getSubscribeOptionsData(boolean hasAudio, boolean hasVideo, String userId) {
        JsonObject data = userData(userId);
        data.addProperty("hasAudio", hasAudio);
        data.addProperty("hasVideo", hasVideo);
        return data;
    }

    protected JsonObject getUnSubOptionsData(String userId) {
        return userData(userId);
    }

    protected JsonObject getResolutionOptionsData(int width, int height) {
        JsonObject data = new JsonObject();
        data.addProperty("width", width);
        data.addProperty("height", height);
        return data;
    }

    private JsonObject action(String event, JsonObject data, String roomId, String callId,
                              long baseTime, long timeStamp, int status) {
        // Every action carries the local user's id from localUser, separate from any userId inside
        // data; when data is null the field is left out instead of being written as JSON null.
        JsonObject action = new JsonObject();
        action.addProperty("event", event);
        action.addProperty("engine", engineTag);
        action.addProperty("roomId", roomId);
        action.addProperty("callId", callId);
        action.addProperty("userId", localUser == null ? null : uidToUserId(localUser.getUserId()));
        action.addProperty("baseTime", baseTime);
        action.addProperty("timestamp", timeStamp);
        action.addProperty("status", status);
        if (data != null) {
            action.add("data", data);
        }
        return action;
    }

    protected String getActionData(String event, JsonObject data, String roomId, String callId,
                                   long baseTime, long timeStamp, int status) {
        return action(event, data, roomId, callId, baseTime, timeStamp, status).toString();
    }

    protected String getActionData(String event, JsonObject data, String roomId, String callId,
                                   long baseTime, long timeStamp, int status, int errorCode) {
        // Same envelope as the shorter overload, with errorCode added after status.
        JsonObject action = action(event, data, roomId, callId, baseTime, timeStamp, status);
        action.addProperty("errorCode", errorCode);
        return action.toString();
    }

    public abstract void setEventHandler(IBRTCEventHandler handler);

    public abstract void joinRoom(BRTCConfig brtcConfig);

    public abstract void leaveRoom();

    public abstract void enableLocalAudio(boolean isEnable);

    public abstract void muteLocalAudioStream(boolean mute);

    public abstract void muteLocalVideoStream(boolean mute);

    public abstract void muteRemoteAudioStream(int uid, boolean mute);

    public abstract void muteRemoteVideoStream(int uid, boolean mute);

    public abstract void muteAllRemoteAudioStreams(boolean mute);

    public abstract void muteAllRemoteVideoStreams(boolean mute);

    public abstract void setVideoEncoderConfiguration(BRTCSendVideoConfig config);

    public abstract void setAudioEncoderConfiguration(BRTCSendAudioConfig config);

    public abstract void startLocalPreview(BRTCCanvas canvas);

    public abstract void stopLocalPreview();

    public abstract void setLocalViewMirror(BRTCDef.BRTCVideoMirrorMode mirrorMode);

    public abstract void startRemoteView(int uid, BRTCCanvas canvas);

    public abstract void setLocalRenderMode(BRTCDef.BRTCVideoRenderMode renderMode);

    public abstract void setRemoteRenderMode(int uid, BRTCDef.BRTCVideoRenderMode renderMode);

    public abstract void updateRemoteView(int uid, BRTCCanvas canvas, BRTCDef.BRTCVideoStreamType type);

    public abstract void stopRemoteView(int uid);

    public abstract void enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig smallVideoConfig);

    public abstract void setRemoteVideoStreamType(int uid, BRTCDef.BRTCVideoStreamType type);

    public abstract void setVideoEncoderMirror(BRTCDef.BRTCVideoMirrorMode mode);

    public abstract BRTCCanvas createCanvas(Context context);

    public abstract void renewToken(@NonNull String token);

    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam);

    public abstract void setPriorRemoteVideoStreamType(int streamType);

    public abstract void switchCamera();

    public abstract boolean isCameraZoomSupported();

    public abstract void setZoom(int ratio);

    public abstract boolean isCameraTorchSupported();

    public abstract boolean enableTorch(boolean torch);

    public abstract void snapShotVideo(int userId, IBRTCEventHandler.BRTCSnapShotListener listener);

    public abstract void setAudioRoute(BRTCDef.BRTCAudioRouteMode routeMode);

    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    public abstract void enableAudioVolumeEvaluation(int intervalMs);

    public abstract int getAudioCaptureVolume();

    public abstract void setAudioCaptureVolume(int volume);

    public abstract int getAudioPlayoutVolume();

    public abstract void setAudioPlayoutVolume(int volume);

    public abstract void setLogLevel(BRTCDef.BRTCLogLevel logLevel);

    public abstract void setLogPath(String path);

    public abstract void startScreenCapture(BRTCSendVideoConfig config, BRTCScreenShareConfig screenConfig);

    public abstract void stopScreenCapture();

    public abstract void pauseScreenCapture();

    public abstract void resumeScreenCapture();

    public abstract void setExtraParameters(String parameters);

    public abstract int setLocalVideoProcessListener(int pixelFormat, int bufferType, IBRTCEventHandler.BRTCVideoFrameListener listener);

    public abstract boolean sendSEIMsg(byte[] msg, int repeatCount);
}
