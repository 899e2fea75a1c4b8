/*
 * Connects the ABRTC calls to a VloudClient room and its VloudStream objects, and turns the client
 * and stream callbacks into IBRTCEventHandler events delivered through a
 * MainThreadProxyEventHandler. Most public calls post their work to the inherited handler, so
 * localBoomStream, remoteUidToStream, the mute maps and the publish flag change in one ordered
 * sequence. clientObserver fills remoteUidToStream as participants join and publish, then
 * subscribes each stream with streamObserver attached. The local VloudStream is built from the
 * current audio, video and small-layer configs when local audio or video first becomes unmuted,
 * and it is released when both are muted again. Stream reports collect in statistics under
 * statisticsLock and are flushed every 2000 ms by timerStatistics. Most actions also send a JSON
 * action message over the client's data channel.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;
import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.dalsano.webrtc.sdk.VloudBeautyManager;
import org.dalsano.webrtc.sdk.VloudClient;
import org.dalsano.webrtc.sdk.VloudClientImp;
import org.dalsano.webrtc.sdk.VloudClientObserver;
import org.dalsano.webrtc.sdk.VloudDevice;
import org.dalsano.webrtc.sdk.VloudSniffer;
import org.dalsano.webrtc.sdk.VloudStream;
import org.dalsano.webrtc.sdk.VloudStreamImp;
import org.dalsano.webrtc.sdk.VloudStreamObserver;
import org.dalsano.webrtc.sdk.VloudUser;
import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.JoinConfig;
import org.dalsano.webrtc.sdk.bean.VloudRoomInfo;
import org.dalsano.webrtc.sdk.bean.VloudStatsReport;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;
import org.dalsano.webrtc.sdk.util.CpuUtil;
import org.dalsano.webrtc.sdk.video.IVideoFrameListener;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.sdk.model.input.BRTCConfig;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;
import org.jaltavia.sdk.utils.AudioModeManger;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.sdk.utils.TransErrorCode;
import org.jaltavia.sdk.utils.VideoFrameConverter;
import org.jaltavia.sdk.utils.VolumeUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from createBoomRTC, because the constructor is private and init() must run
 * after it.
 */
public class BoomRTC extends ABRTC {
    private static final String TAG = "BRTC-Impl";
    private static final String NATIVE_TAG = "BRTC-native";
    private static final String CLIENT_OBSERVER_TAG = "BRTC-ClientObserver";
    private static final String STREAM_OBSERVER_TAG = "BRTC-StreamObserver";
    private static final String ACTION_TAG = "BRTC-action";
    private BRTCCanvas localCanvas;
    private MainThreadProxyEventHandler eventHandler;
    private String token;
    private String roomId;
    private String callId;
    private VloudClient client;
    /**
     * Used only around the remoteUidToStream lookup in getStreamInfo; every other read or write of
     * that map relies on ConcurrentHashMap alone.
     */
    private final Object streamMapLock = new Object();
    private CameraEnumerator cameraEnumerator;
    /**
     * Records whether a "publish" action message was sent most recently rather than an "unpublish"
     * one. muteLocalAudioStream and muteLocalVideoStream share it, and neither reads the stream
     * itself; the stream is published and unpublished separately in muteLocalBRtcStreamAV.
     */
    private boolean isPublished;
    private CameraVideoCapturer cameraCapturer;
    private ScreenCapturerAndroid screenCapturerAndroid;
    private VloudSniffer vloudSniffer;
    /**
     * Starts non-null, but setAudioEncoderConfiguration can store null. The mute paths and
     * setExtraParameters then build a default, and createConfig falls back to defaults.
     */
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * Stays null until setVideoEncoderConfiguration runs. While it is null, createConfig uses a
     * 640x360 H264 layer at 15 fps and 400 bitrate.
     */
    private BRTCSendVideoConfig videoConfig;
    /**
     * setVideoEncoderConfiguration sets this to the same object as videoConfig. startScreenCapture
     * replaces it only when given a non-null config.
     */
    private BRTCSendVideoConfig screenConfig;
    /**
     * A non-null value makes createConfig add a second video layer after the main one. It only
     * affects local streams created afterwards.
     */
    private BRTCSendVideoConfig smallVideoConfig;
    /**
     * Guards statistics between calculateStatistics, which runs in stream report callbacks, and
     * timerStatistics, which snapshots and clears the per-stream arrays.
     */
    private final Object statisticsLock = new Object();
    private BRTCScreenCapture screenCapture;
    /**
     * Set to true as soon as client.joinRoom has been requested, not when onRoomJoined arrives,
     * and set to false inside the posted leaveRoom task. Stream observer callbacks return early
     * while it is false.
     */
    private boolean inRoom = false;
    /**
     * While true, muteRemoteVideoStream applies mute to the stream whatever argument it is given.
     * The requested value is still stored in videoMutes.
     */
    private boolean isVideoAllMute = false;
    /**
     * While true, muteRemoteAudioStream forces the audio mute on, in the same way as
     * isVideoAllMute does for video.
     */
    private boolean isAudioAllMute = false;
    /**
     * Read by every audio sink on each callback. When false, no level is computed and no volume
     * report is produced.
     */
    private boolean enableAudioVolume = false;
    /**
     * Always 100 or more once evaluation is enabled. The local audio sink divides it by 10 to get
     * each VolumeState.resultLimit.
     */
    private int audioVolumeIntervalMs;
    /**
     * Only read in init(). The constructor parses config.extraParams before createBoomRTC calls
     * init(), so only a "native_log" enable given in those parameters turns on native logging.
     */
    private boolean enableNativeLog;
    /**
     * Read in createConfig. Clear maps to MAINTAIN_RESOLUTION, and any other preference maps to
     * MAINTAIN_FRAMERATE for the next local stream.
     */
    private BRTCDef.BRTCNetworkQosParam.BRTCVideoQosPreference brtcVideoQosPreference = BRTCDef.BRTCNetworkQosParam.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear;
    /**
     * The Loggable installed in init reads this on every message, so a later setExtraParameters
     * can still change the level that passes through.
     */
    private BRTCDef.BRTCLogLevel nativeLogLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelNone;
    /**
     * Starts null. subscribe maps only BRTCVideoStreamTypeBig to BIG, so null or Sub both give SUB
     * on newly subscribed remote streams.
     */
    private BRTCDef.BRTCVideoStreamType brtcVideoStreamType;
    private IBRTCEventHandler.BRTCVideoFrameListener brtcVideoFrameListener;
    /**
     * The period, in ms, of the statistics flush scheduled by timerStatistics.
     */
    private static final int STATISTICS_DELAY = 2000;
    /**
     * The ideal time of the next statistics flush. It stays 0 until the first timerStatistics call
     * and then advances by STATISTICS_DELAY on every call, so the delays do not drift.
     */
    private long statisticsProcessTimestamp = 0;
    private final Runnable statisticsProcess = new Runnable() {
        @Override
        public void run() {
            timerStatistics();
        }
    };
    /**
     * These three field trials are added in init before VloudClient.initGlobals.
     * setExtraParameters can add more trials from "brtc.field.trials".
     */
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC = "WebRTC-FlexFEC-03/Enabled/";
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED = "WebRTC-FlexFEC-03-Advertised/Enabled/";
    private static final String TRIAL_CONFIG_SEND_NACKDELAY = "WebRTC-SendNackDelayMs/10/";
    /**
     * Per-uid mute requests from muteRemoteVideoStream. A uid with no entry counts as video muted
     * when muteRemoteAudioStream builds its subscribe data.
     */
    private Map<Integer, Boolean> videoMutes = new HashMap<>();
    /**
     * Per-uid mute requests from muteRemoteAudioStream. muteAllRemoteAudioStreams fills in only
     * the uids that have no entry yet.
     */
    private Map<Integer, Boolean> audioMutes = new HashMap<>();
    /**
     * The value last sent as an action message for each uid. A repeated muteRemoteVideoStream with
     * the same value sends nothing.
     */
    private Map<Integer, Boolean> lastVideoMutes = new HashMap<>();
    /**
     * The audio counterpart of lastVideoMutes, used by muteRemoteAudioStream to skip duplicate
     * subscribe and unsubscribe messages.
     */
    private Map<Integer, Boolean> lastAudioMutes = new HashMap<>();
    /**
     * Starts true, meaning muted. It is updated at the end of muteLocalVideoStream and decides
     * which video fields muteLocalAudioStream puts in its publish message.
     */
    private boolean localVideoMute = true;
    /**
     * Starts true and is updated at the end of muteLocalAudioStream. muteLocalVideoStream reads it
     * for the audio flags in its publish message.
     */
    private boolean localAudioMute = true;
    /**
     * Created in joinRoom and set to null in leaveRoom. Its VloudStream exists only while some
     * local media is unmuted or a preview is running, and createLocalStream fails while this is
     * null.
     */
    private BRTCBoomStream localBoomStream;
    private AudioModeManger audioModeManger;
    private boolean isSpeakerOn;
    /**
     * Decides which camera createCameraCapturer opens. cameraSwitchHandler updates it once a
     * switch completes.
     */
    private BRTCDef.CameraFacing mCameraFacing = BRTCDef.CameraFacing.FRONT;
    /**
     * Formats of the opened camera after duplicates are removed, including rotated duplicates,
     * sorted by ascending pixel area. It is rebuilt by each createCameraCapturer call.
     */
    private Vector<CameraEnumerationAndroid.CaptureFormat> cameraFormatList = new Vector<>();
    /**
     * Sizes that mirror cameraFormatList in the same order. They are handed to each new local
     * stream and used to snap videoConfig to a supported camera size.
     */
    private List<Size> cameraSize = new ArrayList<>();

    /**
     * Callbacks from VloudClient about the room and the connection. Participant and publish
     * callbacks build remoteUidToStream, which most other methods look up through getStreamInfo.
     */
    private VloudClientObserver clientObserver = new VloudClientObserver() {
        @Override
        public void onFailed(int code, String msg, int event, String StreamId) {
            // Every failure is reported as a translated error code. Only events 0 and 2 also
            // produce a mediaChannelConnect action, with status 1 and the raw code, using stream
            // type 1 for event 0 and type 2 for event 2, the values onStreamConnectionChange uses
            // for local and remote streams.
            LogUtil.e(CLIENT_OBSERVER_TAG, "onFailed(): code:" + code + ", msg: " + msg + ", methodName: " + event + ", streamId: " + StreamId);

            reportError(TransErrorCode.TranErrorCodeFromFailedCode(code));
            if (event == 0) {
                JsonObject mediaOptions = getMediaChannelOptionsData(StreamId, 1);
                BRTCDataChannelSendAction("mediaChannelConnect", mediaOptions, System.currentTimeMillis(), System.currentTimeMillis(), 1, code);
            } else if (event == 2) {
                JsonObject mediaOptions = getMediaChannelOptionsData(StreamId, 2);
                BRTCDataChannelSendAction("mediaChannelConnect", mediaOptions, System.currentTimeMillis(), System.currentTimeMillis(), 1, code);
            }

        }

        @Override
        public void onRoomJoined(String roomId, VloudRoomInfo info) {
            // The room id is passed through splitRoomId and an empty BRTCRoomInfo is sent. callId
            // is assigned before the two action messages below, so they carry the new call id.
            eventHandler.onJoinedRoom(splitRoomId(roomId), localUser.getUserId(), new BRTCRoomInfo());
            callId = info.getCallId();
            LogUtil.d(CLIENT_OBSERVER_TAG, "onRoomJoined: roomId: " + roomId + ", roomInfo: " + info.toString());

            JsonObject jsonObject = getJoinOptionsData();
            BRTCDataChannelSendAction("joinRoom", jsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
            BRTCDataChannelSendAction("signalChannelConnect", null, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);

        }

        @Override
        public void onParticipantJoin(String roomId, VloudUser user) {
            // Ids that are not integers or that map to a negative uid are ignored completely. A
            // repeated join for the same uid replaces its BRTCBoomStream and resets its volume
            // state.
            if (!Utils.isInteger(user.getUserId())) return;
            if (userIdToUid(user.getUserId()) < 0) return;
            LogUtil.i(CLIENT_OBSERVER_TAG, "onParticipantJoin: " + user.toString());
            BRTCBoomStream stream = new BRTCBoomStream(user.getUserId());
            remoteUidToStream.put(userIdToUid(user.getUserId()), stream);
            uidToVolumeState.put(userIdToUid(user.getUserId()), new VolumeUtil.VolumeState());
            eventHandler.onUserJoined(splitRoomId(roomId), userIdToUid(user.getUserId()));
        }

        @Override
        public void onParticipantLeft(String roomId, VloudUser user) {
            if (!Utils.isInteger(user.getUserId())) return;
            // Both the stream entry and the volume state are removed before the leave event, so
            // later calls for this uid find nothing. Every leave is reported with the Quit reason.
            int uid = userIdToUid(user.getUserId());
            BRTCBoomStream stream = getStreamInfo(uid);
            if (stream != null) {
                remoteUidToStream.remove(uid);
            }
            uidToVolumeState.remove(uid);

            LogUtil.i(CLIENT_OBSERVER_TAG, "onParticipantLeft, " + user.getUserId());
            eventHandler.onUserLeave(splitRoomId(roomId), uid, BRTCDef.BRTCUserOfflineReason.BRtcUserOfflineReasonQuit);
        }

        @Override
        public void onEvicted(String roomId, VloudUser user) {
            if (!Utils.isInteger(user.getUserId())) return;
            LogUtil.i(CLIENT_OBSERVER_TAG, "onEvicted, " + user.getUserId());
            if (eventHandler != null) {
                // Unlike the other room events, this passes the raw roomId without splitRoomId.
                eventHandler.onEvicted(roomId, userIdToUid(user.getUserId()));
            }

            // When the evicted user is the local user, a leave with the Evicted reason is posted
            // after the event has been fired.
            if (localUser.getUserId() == userIdToUid(user.getUserId())) {
                leaveRoom(BRTCDef.BRTCUserOfflineReason.BRtcUserOfflineReasonEvicted);
            }
        }

        @Override
        public void onStreamPublished(VloudStream vloudStream) {
            // Needs the BRTCBoomStream created by onParticipantJoin. A publish for an unknown uid
            // is reported as error -1 and is not subscribed.
            if (!Utils.isInteger(vloudStream.getUserId())) return;
            int uid = userIdToUid(vloudStream.getUserId());
            LogUtil.i(CLIENT_OBSERVER_TAG, "onStreamPublished, uid:" + uid);
            BRTCBoomStream stream = getStreamInfo(uid);
            if (stream == null) {
                reportError(-1);
                return;
            }
            vloudStream.addSink(new AudioSink() {
                @Override
                public void onData(ByteBuffer audioSamples, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
                    // Remote sinks only update the level in uidToVolumeState; the report is
                    // produced by the local stream's sink. The buffer is rewound and read as
                    // little-endian 16-bit samples for each callback.
                    if (!enableAudioVolume) return;
                    ((Buffer) audioSamples).rewind();
                    audioSamples.order(ByteOrder.LITTLE_ENDIAN);
                    VolumeUtil.VolumeState v = uidToVolumeState.get(Integer.parseInt(vloudStream.getUserId()));
                    v = VolumeUtil.ComputeLevel(audioSamples.asShortBuffer(), 1, v);
                    uidToVolumeState.put(Integer.parseInt(vloudStream.getUserId()), v);
                }
            });
            // The VloudStream is attached before subscribe, because subscribe reads it from the
            // BRTCBoomStream.
            stream.setStream(vloudStream);
            subscribe(stream);
        }

        @Override
        public void onStreamUnpublished(VloudStream vloudStream) {
            if (!Utils.isInteger(vloudStream.getUserId())) return;
            int uid = userIdToUid(vloudStream.getUserId());
            LogUtil.i(CLIENT_OBSERVER_TAG, "onStreamUnpublished, " + uid);
            BRTCBoomStream stream = getStreamInfo(uid);
            if (stream == null) {
                reportError(-1);
                return;
            }
            // Only the VloudStream reference is dropped. The BRTCBoomStream stays in
            // remoteUidToStream, so a later onStreamPublished for the same uid reuses it along
            // with its render state.
            stream.setStream(null);
        }

        @Override
        public void onUserList(String roomId, VloudClientImp.UsersPageInfo info) {

            // Each listed user goes through the same join and publish handlers as live events, so
            // users already in the room are tracked and subscribed.
            for (VloudUser user : info.users) {
                onParticipantJoin(roomId, user);
                VloudStream[] streams = user.getStreams();
                if (streams != null) {
                    for (VloudStream stream : streams) {
                        onStreamPublished(stream);
                    }
                }
            }

            // Pages are fetched one at a time, each page asking for the next. With total 3, pages
            // 0 and 1 each request the following page and page 2 ends the chain.
            if (info.total > info.index + 1) {
                client.getUserList(info.pageSize, info.index + 1);
            }
        }

        @Override
        public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo rejoinedInfo) {

        }

        @Override
        public void onRoomClosed(String id) {
            // leaveRoom only posts its work, so onRoomClosed can reach the event handler before
            // onLeaveRoom does.
            leaveRoom(BRTCDef.BRTCUserOfflineReason.BRtcUserOfflineReasonRoomClose);
            if (eventHandler != null) {
                LogUtil.i(CLIENT_OBSERVER_TAG, "onRoomClosed: roomId-" + id);
                eventHandler.onRoomClosed(id);
            }
        }

        @Override
        public void onClientStateChanged(int code, String msg) {
            if (eventHandler != null) {
                LogUtil.d(CLIENT_OBSERVER_TAG, "onClientStateChanged: code-" + code + ", msg-" + msg);
            }
        }

        @Override
        public void onReConnect() {
            LogUtil.i(CLIENT_OBSERVER_TAG, "Reconnect finish");
            // The client's connection callbacks map to states 2 (connected or reconnected), 3
            // (reconnect failed), 4 (connect failed) and 0 (disconnected).
            eventHandler.onConnectionChangedToState(2);
        }

        @Override
        public void onReConnectFailed() {
            LogUtil.e(CLIENT_OBSERVER_TAG, "Reconnect failed");
            eventHandler.onConnectionChangedToState(3);
        }

        @Override
        public void onConnect() {
            LogUtil.i(CLIENT_OBSERVER_TAG, "Connected");
            eventHandler.onConnectionChangedToState(2);
        }

        @Override
        public void onConnectFailed(int code, String msg) {
            LogUtil.e(CLIENT_OBSERVER_TAG, "Connect failed, code:" + code + ", msg=" + msg);
            // The reconnect uses the token field, which renewToken keeps current, so a refreshed
            // token is used here.
            client.reConnect(token, 1000);
            eventHandler.onConnectionChangedToState(4);
            BRTCDataChannelSendAction("signalChannelDisconnect", null, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
        }

        @Override
        public void onDisConnect() {
            LogUtil.i(CLIENT_OBSERVER_TAG, "Disconnect");
            eventHandler.onConnectionChangedToState(0);
        }

        @Override
        public void onRoomSynced(String id, VloudRoomInfo vloudRoomInfo) {
            LogUtil.i(CLIENT_OBSERVER_TAG, "Room(id:" + id + ") sync done. " + vloudRoomInfo.toString());

        }
    };
    /**
     * Callbacks for both the local stream and subscribed remote streams. Track add and remove
     * events go through availableAV, with only the video or only the audio flag set.
     */
    private VloudStreamObserver streamObserver = new VloudStreamObserver() {
        @Override
        public void onVideoTrackAdded(VloudStream vloudStream) {
            availableAV(vloudStream, true, null);
        }

        @Override
        public void onVideoTrackRemoved(VloudStream vloudStream) {
            availableAV(vloudStream, false, null);
        }

        @Override
        public void onAudioTrackAdded(VloudStream vloudStream) {
            availableAV(vloudStream, null, true);
        }

        @Override
        public void onAudioTrackRemoved(VloudStream vloudStream) {
            availableAV(vloudStream, null, false);
        }

        @Override
        public void onStreamAVStateChange(VloudStream vloudStream, boolean audio, boolean video) {
            // Only remote streams are forwarded; the local uid returns early, and its track
            // changes reach the handler through availableAV instead.
            if (!inRoom || !Utils.isInteger(vloudStream.getUserId())) return;
            int uid = userIdToUid(vloudStream.getUserId());
            if (uid == localUser.getUserId()) return;
            BRTCBoomStream stream = getStreamInfo(uid);
            if (stream == null) {
                reportError(-1);
                return;
            }
            LogUtil.i(STREAM_OBSERVER_TAG, vloudStream.getUserId() + " av state change. a:" + audio + ", v:" + video);
            eventHandler.onUserAudioAvailable(uid, audio);
            eventHandler.onUserVideoAvailable(uid, video);
        }

        @Override
        public void onStreamConnectionChange(VloudStream vloudStream, VloudStreamImp.ConnectionState connectionState) {
            if (!inRoom || !Utils.isInteger(vloudStream.getUserId())) return;
            // Every connection state is mapped to the BRTCStreamState of the same name. Inited
            // remains the value for any state not listed.
            BRTCDef.BRTCStreamState streamState = BRTCDef.BRTCStreamState.Inited;
            switch (connectionState) {
                case Inited:
                    streamState = BRTCDef.BRTCStreamState.Inited;
                    break;
                case Connecting:
                    streamState = BRTCDef.BRTCStreamState.Connecting;
                    break;
                case Connected:
                    streamState = BRTCDef.BRTCStreamState.Connected;
                    break;
                case Closed:
                    streamState = BRTCDef.BRTCStreamState.Closed;
                    break;
                case Failed:
                    streamState = BRTCDef.BRTCStreamState.Failed;
                    break;
                case Disconnected:
                    streamState = BRTCDef.BRTCStreamState.Disconnected;
                    break;
            }
            int uid = userIdToUid(vloudStream.getUserId());
            eventHandler.onStreamConnectionChange(uid, streamState);
            LogUtil.i(STREAM_OBSERVER_TAG, vloudStream.getUserId() + " connection state changed to: " + connectionState);

            // Connected sends mediaChannelConnect with status 1 and Disconnected sends
            // mediaChannelDisconnect with status 0. Failed sends a disconnect with status 0 and
            // error 5003. Other states send no action.
            if (connectionState == VloudStreamImp.ConnectionState.Connected || connectionState == VloudStreamImp.ConnectionState.Disconnected) {
                JsonObject mediaOptions = getMediaChannelOptionsData(vloudStream.getUserId(), vloudStream.isLocal() ? 1 : 2);
                BRTCDataChannelSendAction(connectionState == VloudStreamImp.ConnectionState.Connected ? "mediaChannelConnect" : "mediaChannelDisconnect", mediaOptions, System.currentTimeMillis(), System.currentTimeMillis(), connectionState == VloudStreamImp.ConnectionState.Connected ? 1 : 0, 0);
            } else if (connectionState == VloudStreamImp.ConnectionState.Failed) {
                JsonObject mediaOptions = getMediaChannelOptionsData(vloudStream.getUserId(), vloudStream.isLocal() ? 1 : 2);
                BRTCDataChannelSendAction("mediaChannelDisconnect", mediaOptions, System.currentTimeMillis(), System.currentTimeMillis(), 0, 5003);
            }


            // The connect flag is set only once per stream. The mute methods read it to decide
            // whether to re-fire the first local or remote frame events.
            if (connectionState == VloudStreamImp.ConnectionState.Connected) {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) {
                    reportError(-1);
                    return;
                }
                if (stream.isConnect()) return;
                stream.setConnect(true);
            }
        }

        @Override
        public void onStreamStateChange(VloudStream vloudStream, VloudStreamImp.StreamState streamState) {
            LogUtil.i(STREAM_OBSERVER_TAG, vloudStream.getUserId() + " stream state changed to: " + streamState);
        }

        @Override
        public void onStreamReport(VloudStream vloudStream, VloudStatsReport statsReport) {
            // Reports that arrive after leaveRoom has cleared inRoom are dropped, so they never
            // reach the statistics snapshot.
            if (!inRoom) return;
            calculateStatistics(vloudStream.getUserId(), statsReport);
        }

        @Override
        public void onStreamFailed(final VloudStream vloudStream, int code, String message) {
            LogUtil.e(STREAM_OBSERVER_TAG, "!!!!! " + vloudStream.getUserId() + " failed, code: " + code + ", message: " + message);
        }

        @Override
        public void onRecvSEIMsg(VloudStream vloudStream, byte[] data) {
            eventHandler.onRecvSEIMsg(vloudStream.getUserId(), data);
        }
    };
    /**
     * Hooks local capture into the listener set by setLocalVideoProcessListener. With no listener,
     * every frame passes through unchanged.
     */
    private IVideoFrameListener videoFrameListener = new IVideoFrameListener() {
        @Override
        public void onCapturerStarted(boolean b) {
            if (brtcVideoFrameListener != null) {
                brtcVideoFrameListener.onGLContextCreated();
            }
        }

        @Override
        public void onCapturerStopped() {
            if (brtcVideoFrameListener != null) {
                brtcVideoFrameListener.onGLContextDestroy();
            }
        }

        @Override
        public VideoFrame onProcessVideoFrame(VideoFrame videoFrame) {
            if (brtcVideoFrameListener != null) {
                // A frame the converter cannot handle (null result) is passed on untouched,
                // without calling the listener.
                BRTCDef.BRTCVideoFrame brtcVideoFrame = VideoFrameConverter.convertToBRTCVideoFrame(videoFrame);
                if (brtcVideoFrame == null) {
                    return videoFrame;
                }
                VideoFrame beautifiedVideoFrame = null;
                try {
                    // The listener receives the original frame and a clone to fill in. The clone
                    // is converted back to a VideoFrame with the beauty manager's I420 handler and
                    // YUV converter.
                    BRTCDef.BRTCVideoFrame beautifiedBRTCVideoFrame = (BRTCDef.BRTCVideoFrame) brtcVideoFrame.clone();
                    brtcVideoFrameListener.onProcessVideoFrame(brtcVideoFrame, beautifiedBRTCVideoFrame);
                    // When the listener left the output texture id equal to the input one, the
                    // output's textureType is set to 1 before the frame is converted back.
                    if (brtcVideoFrame.texture.textureId == beautifiedBRTCVideoFrame.texture.textureId) {
                        beautifiedBRTCVideoFrame.texture.textureType = 1;
                    }
                    beautifiedVideoFrame =
                            VideoFrameConverter.convertBRTCToVideoFrame(
                                    beautifiedBRTCVideoFrame,
                                    VloudClient.getVloudBeautyManager().getI420Handler(),
                                    VloudClient.getVloudBeautyManager().getYuvConverter()
                            );
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                    // If cloning fails, the input frame is sent on. A null result from the
                    // back-conversion also falls back to the input frame below.
                    beautifiedVideoFrame = videoFrame;
                }
                if (beautifiedVideoFrame != null) {
                    return beautifiedVideoFrame;
                }
                return videoFrame;
            }
            return videoFrame;
        }
    };
    private CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(boolean b) {
            // True from the capturer means the front camera is now active. The facing is updated
            // only after the switch succeeds.
            mCameraFacing = b ? BRTCDef.CameraFacing.FRONT : BRTCDef.CameraFacing.BACK;
        }

        @Override
        public void onCameraSwitchError(String s) {
            LogUtil.e(TAG, "Camera switch error: " + s);
        }
    };
    /**
     * Native log lines whose tag starts with any of these prefixes are dropped in the Loggable
     * installed by init.
     */
    private final String[] nativeTagBlacklist = new String[]{
            "turn_port",
            "p2p_transport",
            "dtls_srtp_transport",
            "channel",
            "basic_port_allocator",
            "acm_receiver",
            "remote_ntp_time_estimator",
            "audio_device_buffer",
            "video_render_frames"
    };

    /**
     * Keyed by uid from userIdToUid. init replaces it with a new map, joinRoom clears it, and the
     * destroy task sets it to null.
     */
    private ConcurrentHashMap<Integer, BRTCBoomStream> remoteUidToStream = new ConcurrentHashMap<>();
    /**
     * Holds levels for remote uids and for the local uid. The local audio sink reports every entry
     * in this map.
     */
    private ConcurrentHashMap<Integer, VolumeUtil.VolumeState> uidToVolumeState = new ConcurrentHashMap<>();
    private BRTCStatistics statistics = new BRTCStatistics();
    /**
     * Only exists on Android O and later. It polls CpuUtil every 2000 ms so timerStatistics can
     * read the app's CPU usage.
     */
    private Timer cpuTimer;
    /**
     * The Handler on mScreenSetupThread that BRTCScreenCapture sends messages 2, 3 and 4 to. Those
     * messages are handled there and not on handler.
     */
    private Handler mScreenSetupHandler;
    private HandlerThread mScreenSetupThread;

    /**
     * The statistics arrays are created before any report can arrive. Extra parameters are parsed
     * here, before createBoomRTC calls init, which is why the native log settings they contain
     * take effect.
     */
    private BoomRTC(BRTCInternalConfig config) {
        super(config, "BBRTC");
        statistics.localArray = new ArrayList<>();
        statistics.remoteArray = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (cpuTimer == null) {
                cpuTimer = new Timer();
            }
            // The first CPU query runs at once and then repeats every 2000 ms until the destroy
            // task cancels the timer.
            cpuTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CpuUtil.queryCpuUsage();
                }
            }, 0, 2000);
        }
        setExtraParameters(config.extraParams);
    }

    public static BoomRTC createBoomRTC(BRTCInternalConfig config) {
        // init() creates the client, the audio mode manager and the screen capture, so every other
        // call depends on it having run.
        BoomRTC rtc = new BoomRTC(config);
        rtc.init();
        return rtc;
    }

    public VloudBeautyManager getVloudBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    @SuppressWarnings("unused")
    public boolean isFrontCamera() {
        return mCameraFacing == BRTCDef.CameraFacing.FRONT;
    }

    @Override
    public void setEventHandler(IBRTCEventHandler handler) {
        // The caller's handler is wrapped so its events are delivered through mainHandler. The
        // wrapper is also passed to an existing screenCapture, so screen capture events follow a
        // handler that is replaced later.
        eventHandler = new MainThreadProxyEventHandler(mainHandler, handler);
        if (screenCapture != null) {
            screenCapture.setEventHandler(eventHandler);
        }
    }

    @Override
    public void destroy() {
        LogUtil.i(TAG, "destroy");
        // Teardown is posted behind any queued work on handler, so tasks posted earlier, such as a
        // leaveRoom, still run first. Only the statistics callback is removed at once, from the
        // calling thread.
        if (handlerThread != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (vloudSniffer != null) {
                        vloudSniffer.Stop();
                        LogUtil.i(TAG, "VloudSniffer stopped");
                    }
                    if (client != null) {
                        VloudClient.destroy(client);
                        client = null;
                        LogUtil.i(TAG, "VloudClient destroy finished");
                    }
                    VloudClient.uninitGlobals();
                    remoteUidToStream.clear();
                    remoteUidToStream = null;
                    eventHandler = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // This cancel mirrors the constructor, which creates the timer only on
                        // Android O and later.
                        cpuTimer.cancel();
                        cpuTimer.purge();
                        cpuTimer = null;
                    }
                }
            });
            handler.removeCallbacks(statisticsProcess);
        }
        // The screen setup thread is stopped right away rather than inside the posted task, so any
        // messages still pending for it are not handled.
        if (mScreenSetupThread != null) {
            mScreenSetupThread.quit();
        }
        super.destroy();
    }

    @Override
    public void joinRoom(final BRTCConfig brtcConfig) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCInternalConfig config = (BRTCInternalConfig) brtcConfig;
                // Remote entries left over from an earlier session are cleared here rather than in
                // leaveRoom.
                remoteUidToStream.clear();

                localUser = config.user;
                roomId = config.roomId;
                token = config.token;
                context = config.context;
                if (config.user == null) {
                    reportError(3003);
                    return;
                }
                if (config.token == null) {
                    reportError(3002);
                    return;
                }

                // The numeric uid is turned into the string user id with uidToUserId, the reverse
                // of the userIdToUid used on incoming ids.
                JoinConfig joinConfig = new JoinConfig.Builder().
                        setRoomId(config.roomId).
                        setUserId(uidToUserId(config.user.getUserId())).
                        setPlatform("Android").
                        setVersion("0.3.11").
                        setCustomInfo(getJoinCustomConfig()).
                        setVideoLoss(config.videoLoss).
                        setAudioLoss(config.audioLoss).
                        setDownVideoLoss(config.downVideoLoss).
                        setDownAudioLoss(config.downAudioLoss).
                        setVideoFrameRate(config.videoFrameRate).
                        setVideoInterval(config.videoInterval).
                        setAudioInterval(config.audioInterval).
                        setProxiesInfo(config.services).
                        create();
                client.joinRoom(joinConfig, config.token);
                // The room counts as joined from this point, so stream callbacks are processed
                // even before onRoomJoined arrives.
                inRoom = true;

                // Only the wrapper is created here; the VloudStream is created later by
                // createLocalStream, during preview or when media is first unmuted. The local
                // uid's volume state is set up here so the local sink can update it.
                localBoomStream = new BRTCBoomStream(uidToUserId(localUser.getUserId()));
                uidToVolumeState.put(localUser.getUserId(), new VolumeUtil.VolumeState());
                // Starts the statistics loop that reschedules itself every STATISTICS_DELAY ms.
                timerStatistics();

                String vloudLogUrl = config.apiUrl;
                // The sniffer starts only when apiUrl is non-null and non-empty.
                if (vloudLogUrl != null && !vloudLogUrl.isEmpty()) {
                    vloudSniffer = new VloudSniffer(vloudLogUrl);
                    vloudSniffer.Start();
                }

            }
        });
    }

    private void leaveRoom(final BRTCDef.BRTCUserOfflineReason reason) {
        // Logging happens at once, but every teardown step is posted to handler so it runs in
        // order with other room operations.
        LogUtil.i(TAG, "leaveRoom, reason:" + reason);

        if (handler == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The local stream is unpublished, removed from the client and released. A stream
                // that is already in an invalid state raises IllegalStateException, which is
                // logged so the rest of the teardown still runs.
                if (localBoomStream != null) {
                    localBoomStream.renderCanvas(null, null);
                    VloudStream stream = localBoomStream.getStream();
                    if (stream != null) {
                        try {
                            stream.unPublish();
                            client.removeStream(stream);
                            stream.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    localBoomStream = null;
                }
                if (remoteUidToStream != null) {
                    // Remote streams stop reporting and are unsubscribed and removed. Their
                    // entries stay in remoteUidToStream until the next joinRoom clears the map.
                    for (Map.Entry<Integer, BRTCBoomStream> entry : remoteUidToStream.entrySet()) {
                        VloudStream st = entry.getValue().getStream();
                        entry.getValue().renderCanvas(null, null);
                        if (st != null) {
                            try {
                                st.stopReportStatus();
                                st.unSubscribe();
                                client.removeStream(st);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                inRoom = false;

                // Quit, and any reason not listed, is sent as "none".
                String leaveReason = "none";
                switch (reason) {
                    case BRtcUserOfflineReasonEvicted:
                        leaveReason = "evicted";
                        break;

                    case BRtcUserOfflineReasonRejoined:
                        leaveReason = "rejoined";
                        break;
                    case BRtcUserOfflineReasonTokenExpire:
                        leaveReason = "token_expire";
                        break;
                    case BRtcUserOfflineReasonRoomClose:
                        leaveReason = "room_close";
                        break;
                    case BRtcUserOfflineReasonQuit:
                        break;
                }


                // The leaveRoom action message is sent before client.leaveRoom is called, and
                // onLeaveRoom fires last with the original reason.
                JsonObject jsonObject = getLeaveOptionsData(leaveReason);
                BRTCDataChannelSendAction("leaveRoom", jsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                client.leaveRoom();
                eventHandler.onLeaveRoom(reason);
            }
        });
    }

    @Override
    public void leaveRoom() {

        leaveRoom(BRTCDef.BRTCUserOfflineReason.BRtcUserOfflineReasonQuit);
    }

    @Override
    public void enableLocalAudio(boolean isEnable) {
        LogUtil.d(TAG, "enableLocalAudio: " + isEnable);
        String userId = String.valueOf(localUser.getUserId());
        BRTCDataChannelSendAction(isEnable ? "audioEnable" : "audioDisable", isEnable ? getAudioEnableOptionsData(userId) : getAudioDisableOptionsData(userId), System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    @Override
    public void muteLocalAudioStream(final boolean mute) {
        LogUtil.d(TAG, "muteLocalAudioStream: " + mute);
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ( !mute && !hasAudioPurview() ) {
                    reportError(5002);
                    return;
                }

                if ( localBoomStream == null ) {
                    return;
                }
                // This may create and publish the stream, or unpublish and release it, so it has
                // to run before the stream reference is read below.
                muteLocalBRtcStreamAV(localBoomStream.getBRtcStream(), true, mute);

                VloudStream stream = localBoomStream.getStream();
                if ( stream != null ) {
                    try {
                        stream.enableAudio(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                // The first local audio frame event is fired again on every change while the
                // stream is connected.
                if ( localBoomStream.isConnect() ) {
                    eventHandler.onSendFirstLocalAudioFrame(localUser.getUserId());
                }

                if (audioConfig == null) {
                    audioConfig = new BRTCSendAudioConfig();
                }
                // While video is muted or no video config has been set, the publish message
                // reports the fields of a new default BRTCSendVideoConfig instead of the stored
                // one.
                int videoWidth = (localVideoMute || videoConfig == null) ? new BRTCSendVideoConfig().resolution.width : videoConfig.resolution.width;
                int videoHeight = (localVideoMute || videoConfig == null) ? new BRTCSendVideoConfig().resolution.height : videoConfig.resolution.height;
                int videoFrameRate = (localVideoMute || videoConfig == null) ? new BRTCSendVideoConfig().frameRate : videoConfig.frameRate;
                int videoBitrate = (localVideoMute || videoConfig == null) ? new BRTCSendVideoConfig().bitrate : videoConfig.bitrate;
                String vcodec = (localVideoMute || videoConfig == null) ? new BRTCSendVideoConfig().codec.name() : videoConfig.codec.name();
                JsonObject pubJsonObject = getPublishOptionsData("camera", String.valueOf(localUser.getUserId()), !mute, !localVideoMute, !mute, !localVideoMute, videoWidth, videoHeight, videoFrameRate, videoBitrate, vcodec, audioConfig.bitrate, audioConfig.codec.name());
                JsonObject unJsonObject = getUnPubOptionsData(String.valueOf(localUser.getUserId()));
                // Messages are sent only on a change of isPublished: a "publish" on the first
                // unmute and an "unpublish" when muting while published. The flag is shared with
                // video, so an audio mute after a video unmute also sends "unpublish".
                if (!isPublished && !mute) {
                    BRTCDataChannelSendAction("publish", pubJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                    isPublished = true;
                }

                if (isPublished && mute){
                    BRTCDataChannelSendAction("unpublish", unJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                    isPublished = false;
                }
                // Updated last so that the publish data above still sees the previous audio state.
                localAudioMute = mute;

            }
        });

    }

    @Override
    public void muteLocalVideoStream(final boolean mute) {
        LogUtil.d(TAG, "muteLocalVideoStream: " + mute);
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!mute && !hasVideoPurview()) {
                    reportError(5001);
                    return;
                }

                if ( localBoomStream == null ) {
                    return;
                }
                muteLocalBRtcStreamAV(localBoomStream.getBRtcStream(), false, mute);

                VloudStream stream = localBoomStream.getStream();
                if ( stream != null ) {
                    try {
                        stream.enableVideo(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                // The first local video frame event is fired again on each change while the stream
                // is connected.
                if ( localBoomStream.isConnect() ) {
                    eventHandler.onSendFirstLocalVideoFrame(localUser.getUserId());
                }
                if (audioConfig == null) {
                    audioConfig = new BRTCSendAudioConfig();
                }
                JsonObject pubJsonObject ;
                // With no video config, zeros and an empty codec name are sent.
                // muteLocalAudioStream sends default values in the same situation.
                if (!mute){
                    int videoWidth = videoConfig != null ? videoConfig.resolution.width : 0;
                    int videoHeight = videoConfig != null ? videoConfig.resolution.height : 0;
                    int videoFrameRate = videoConfig != null ? videoConfig.frameRate : 0;
                    int videoBitrate = videoConfig != null ? videoConfig.bitrate : 0;
                    String vcodec = videoConfig != null ? videoConfig.codec.name() : "";
                    pubJsonObject = getPublishOptionsData("camera", String.valueOf(localUser.getUserId()), !localAudioMute, !mute, !localAudioMute, !mute, videoWidth, videoHeight, videoFrameRate, videoBitrate, vcodec, audioConfig.bitrate, audioConfig.codec.name());
                }else {
                    pubJsonObject = getUnPubOptionsData(String.valueOf(localUser.getUserId()));
                }
                
                // Uses the same transition rule and the same shared isPublished flag as
                // muteLocalAudioStream.
                if (!isPublished && !mute) {
                    BRTCDataChannelSendAction("publish", pubJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                    isPublished = true;
                }
                
                if (isPublished && mute){
                    BRTCDataChannelSendAction("unpublish", pubJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                    isPublished = false;
                }
                localVideoMute = mute;
            }
        });

    }

    @Override
    public void muteRemoteAudioStream(final int uid, final boolean mute) {
        LogUtil.i(TAG, "muteRemoteAudioStream: uid-" + uid + ", mute:" + mute);
        if ( handler == null ) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if ( stream == null ) return;
                // A global audio mute overrides an unmute request for this stream and for the
                // action sent below.
                boolean muteState = isAudioAllMute ? true : mute;
                muteRemoteAudioStreamInternal(stream, muteState);
                if ( stream.isConnect() ) {
                    eventHandler.onFirstRemoteAudioFrame(userIdToUid(stream.getBRtcStream().getUserId()));
                }

                //send action
                boolean value = videoMutes.containsKey(uid) ? videoMutes.get(uid) : true;
                boolean hasVideo = !value;
                // The requested value is recorded, not the forced muteState, so the duplicate
                // check compares the caller's requests.
                audioMutes.put(uid, mute);

                if (lastAudioMutes.containsKey(uid) && audioMutes.containsKey(uid)) {
                    // The values are boxed booleans. Autoboxing goes through Boolean.valueOf,
                    // which returns the shared TRUE and FALSE instances, so == compares the
                    // values. Calling mute(5, true) twice sends one unsubscribe.
                    if (lastAudioMutes.get(uid) == audioMutes.get(uid)) {
                        return;
                    }
                }

                boolean hasAudio = !mute;
                JsonObject subJsonObject = getSubscribeOptionsData(hasAudio, hasVideo, String.valueOf(uid));
                JsonObject unsubJsonObject = getUnSubOptionsData(String.valueOf(uid));
                // The message kind follows the forced muteState, while hasAudio in the subscribe
                // data follows the caller's value.
                BRTCDataChannelSendAction(muteState ? "unsubscribe" : "subscribe", muteState ? unsubJsonObject : subJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);

                lastAudioMutes.put(uid, mute);

            }
        });

    }

    @Override
    public void muteRemoteVideoStream(final int uid, final boolean mute) {
        LogUtil.i(TAG, "muteRemoteVideoStream, uid:" + uid + ", mute:" + mute);
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) {
                    LogUtil.w(TAG, "Not found stream info by id(" + uid + "), cannot set video mute state");
                    return;
                }

                // A global video mute forces the stream to mute even when an unmute is requested.
                boolean muteState = isVideoAllMute ? true : mute;
                muteRemoteVideoStreamInternal(stream, muteState);

                // A uid with no audio request counts as audio muted in the subscribe data.
                boolean value = audioMutes.containsKey(uid) ? audioMutes.get(uid) : true;
                boolean hasAudio = !value;
                videoMutes.put(uid, mute);

                if (lastVideoMutes.containsKey(uid) && videoMutes.containsKey(uid)) {
                    if (lastVideoMutes.get(uid) == videoMutes.get(uid)) {
                        return;
                    }
                }

                boolean hasVideo = !mute;
                JsonObject subJsonObject = getSubscribeOptionsData(hasAudio, hasVideo, String.valueOf(uid));
                JsonObject unsubJsonObject = getUnSubOptionsData(String.valueOf(uid));
                BRTCDataChannelSendAction(muteState ? "unsubscribe" : "subscribe", muteState ? unsubJsonObject : subJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);

                lastVideoMutes.put(uid, mute);

            }
        });

    }

    @Override
    public void muteAllRemoteAudioStreams(final boolean mute) {
        LogUtil.d(TAG, "muteAllRemoteAudioStreams: " + mute);
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isAudioAllMute = mute;
                for (Map.Entry<Integer, BRTCBoomStream> entry : remoteUidToStream.entrySet()) {
                    muteRemoteAudioStreamInternal(entry.getValue(), mute);
                    String userId = entry.getValue().getBRtcStream().getUserId();

                    //send action
                    boolean value = videoMutes.containsKey(entry.getKey()) ? videoMutes.get(entry.getKey()) : true;
                    boolean hasVideo = !value;
                    // The subscribe data always claims audio. Video follows videoMutes, which
                    // defaults to muted.
                    boolean hasAudio = true;
                    JsonObject subJsonObject = getSubscribeOptionsData(hasAudio, hasVideo, userId);
                    JsonObject unsubJsonObject = getUnSubOptionsData(userId);
                    BRTCDataChannelSendAction(mute ? "unsubscribe" : "subscribe", mute ? unsubJsonObject : subJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);

                    // Only uids without an explicit audio request get this value, so earlier
                    // per-uid choices survive. lastAudioMutes is not changed here.
                    if (!audioMutes.containsKey(entry.getKey())) {
                        audioMutes.put(entry.getKey(), mute);
                    }


                }

            }
        });

    }

    @Override
    public void muteAllRemoteVideoStreams(final boolean mute) {
        LogUtil.d(TAG, "muteAllRemoteVideoStreams: " + mute);
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                isVideoAllMute = mute;
                for (Map.Entry<Integer, BRTCBoomStream> entry : remoteUidToStream.entrySet()) {
                    muteRemoteVideoStreamInternal(entry.getValue(), mute);
                    String userId = entry.getValue().getBRtcStream().getUserId();

                    //send action
                    boolean hasVideo = true;
                    boolean hasAudio = false;
                    JsonObject subJsonObject = getSubscribeOptionsData(hasAudio, hasVideo, userId);
                    JsonObject unsubJsonObject = getUnSubOptionsData(userId);
                    BRTCDataChannelSendAction(mute ? "unsubscribe" : "subscribe", mute ? unsubJsonObject : subJsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);
                }
            }
        });

    }

    @Override
    public void setVideoEncoderConfiguration(final BRTCSendVideoConfig config) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoConfig = config;
                screenConfig = config;
                int width = config.resolution.width;
                int height = config.resolution.height;
                JsonObject jsonObject = getResolutionOptionsData(width, height);
                // The setVideoProfile action reports the requested size at once. The running
                // stream is not rebuilt; the config applies when the next local stream is created.
                BRTCDataChannelSendAction("setVideoProfile", jsonObject, System.currentTimeMillis(), System.currentTimeMillis(), 1, 0);

            }
        });

    }

    @Override
    public void setAudioEncoderConfiguration(final BRTCSendAudioConfig config) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                audioConfig = config;
                if (audioConfig != null) {
                    LogUtil.i(TAG, "Set audio encoder config: " + audioConfig.toString());
                }

            }
        });

    }

    @Override
    public void startLocalPreview(final BRTCCanvas canvas) {
        if (!(canvas instanceof BRTCAdaptCanvas)) {
            reportError(-1);
            return;
        }
        // Kept so that setLocalViewMirror can apply mirroring later.
        localCanvas = canvas;
        if (mainHandler == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setupCanvas(canvas);
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean ret = createLocalStream(createVideoCapturer());
                        if (!ret) {
                            LogUtil.e(TAG, "Failed to create local stream, cannot start preview");
                            return;
                        }
                        try {
                            localBoomStream.getStream().preview();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // The FirstRenderListener fires onFirstVideoFrameRendered once, with the
                        // rotated size of the first frame drawn.
                        localBoomStream.renderCanvas(((BRTCAdaptCanvas) canvas).getCanvas(), new FirstRenderListener(new RenderCallback() {
                            @Override
                            public void onFrameSize(int width, int height) {
                                eventHandler.onFirstVideoFrameRendered(localUser.getUserId(), width, height);
                            }
                        }));
                        String userId = String.valueOf(localUser.getUserId());
                        BRTCDataChannelSendAction("videoEnable", getVideoEnableOptionsData(userId), System.currentTimeMillis(), System.currentTimeMillis(), 1);


                    }
                });
            }
        });

    }


    @Override
    public void stopLocalPreview() {
        try {
            if ( localBoomStream == null ) {
                return;
            }

            VloudStream stream = localBoomStream.getStream();
            if ( stream != null ) {
                stream.unPreview();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // The camera capturer and the enumerator are both dropped, so the next createVideoCapturer
        // enumerates and opens a camera again using the current facing. Any exception from
        // stopCapture is ignored.
        localBoomStream.renderCanvas(null, null);
        if (cameraCapturer != null) {
            try {
                cameraCapturer.stopCapture();
                cameraCapturer = null;
            } catch (Exception e) {
            }
        }
        cameraEnumerator = null;
        BRTCDataChannelSendAction("videoDisable", getVideoDisableOptionsData(String.valueOf(localUser.getUserId())), System.currentTimeMillis(), System.currentTimeMillis(), 1);


    }

    @Override
    public void setLocalViewMirror(BRTCDef.BRTCVideoMirrorMode mirrorMode) {
        if (localCanvas != null) {
            boolean horizontal = false;
            boolean vertical = false;
            if (mirrorMode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorHorizontal) {
                horizontal = true;
            } else if (mirrorMode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorVertical) {
                vertical = true;
            } else if (mirrorMode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorHorizontalVertical) {
                horizontal = true;
                vertical = true;
            }
            localCanvas.setMirror(horizontal, vertical);
        }
    }

    @Override
    public void startRemoteView(final int uid, final BRTCCanvas canvas) {
        if (!(canvas instanceof BRTCAdaptCanvas)) {
            reportError(-1);
            return;
        }
        if (mainHandler == null) {
            LogUtil.e(TAG, "mainHandler is null");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setupCanvas(canvas);
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BRTCBoomStream stream = getStreamInfo(uid);
                        if (stream == null) {
                            LogUtil.e(TAG, "get remote stream failed");
                            return;
                        }

                        stream.renderCanvas(((BRTCAdaptCanvas) canvas).getCanvas(), new FirstRenderListener(new RenderCallback() {
                            @Override
                            public void onFrameSize(int width, int height) {
                                eventHandler.onFirstVideoFrameRendered(uid, width, height);
                            }
                        }));
                    }
                });
            }
        });

    }

    @Override
    public void setLocalRenderMode(final BRTCDef.BRTCVideoRenderMode renderMode) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (localBoomStream != null) {
                    localBoomStream.setRenderMode(renderMode);
                }

            }
        });

    }

    @Override
    public void setRemoteRenderMode(final int uid, final BRTCDef.BRTCVideoRenderMode renderMode) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) return;
                stream.setRenderMode(renderMode);

            }
        });

    }

    @Override
    public void updateRemoteView(final int uid, final BRTCCanvas canvas, final BRTCDef.BRTCVideoStreamType type) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) {
                    LogUtil.e(TAG, "update remote boom Stream failed");
                    return;
                }
                try {
                    VloudStream st = stream.getStream();
                    if (st == null) {
                        LogUtil.e(TAG, "update remote stream failed");
                        return;
                    }

                    // The layer is switched only when the remote publisher sends more than one
                    // video layer. Big selects index 1 and any other type selects 0. The canvas is
                    // rendered either way.
                    int videoStreamCount = st.getConfig().getVideoStreamCount();
                    if (videoStreamCount > 1) {
                        stream.setType(type);
                        st.toggleVideoStream(type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig ? 1 : 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                stream.renderCanvas(((BRTCAdaptCanvas) canvas).getCanvas(), new FirstRenderListener(new RenderCallback() {
                    @Override
                    public void onFrameSize(int width, int height) {
                        eventHandler.onFirstVideoFrameRendered(uid, width, height);
                    }
                }));

            }
        });

    }

    @Override
    public void stopRemoteView(final int uid) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) return;
                stream.renderCanvas(null, null);

            }
        });

    }

    @Override
    public void enableEncSmallVideoStream(final boolean enable, final BRTCSendVideoConfig smallVideoConfig) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    BoomRTC.this.smallVideoConfig = smallVideoConfig;
                } else {
                    BoomRTC.this.smallVideoConfig = null;
                }

            }
        });

    }

    @Override
    public void setRemoteVideoStreamType(final int uid, final BRTCDef.BRTCVideoStreamType type) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BRTCBoomStream stream = getStreamInfo(uid);
                if (stream == null) return;
                try {
                    VloudStream st = stream.getStream();
                    if (st == null) return;

                    int videoStreamCount = st.getConfig().getVideoStreamCount();
                    if (videoStreamCount > 1) {
                        stream.setType(type);
                        st.toggleVideoStream(type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig ? 1 : 0);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void setVideoEncoderMirror(BRTCDef.BRTCVideoMirrorMode mode) {
        if (localBoomStream != null) {
            VloudStream stream = localBoomStream.getStream();
            if (stream != null) {
                VideoSource.EncMirrorMode encMode = VideoSource.EncMirrorMode.NO_MIRROR;
                if (mode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorHorizontal) {
                    encMode = VideoSource.EncMirrorMode.HORIZON_MIRROR;
                } else if (mode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorVertical) {
                    encMode = VideoSource.EncMirrorMode.VERTICAL_MIRROR;
                } else if (mode == BRTCDef.BRTCVideoMirrorMode.BRTCVideoMirrorHorizontalVertical) {
                    encMode = VideoSource.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                }
                stream.setVideoEncoderMirror(encMode);
            }
        }
    }

    @Override
    public BRTCCanvas createCanvas(Context context) {
        return new BRTCBoomCanvas(context);
    }

    @Override
    public void renewToken(@NonNull String token) {
        this.token = token;
        client.refreshToken(token);
    }

    @Override
    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
        brtcVideoQosPreference = qosParam.preference;

    }

    @Override
    public void setPriorRemoteVideoStreamType(int streamType) {
        brtcVideoStreamType = streamType == 1 ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
    }

    @Override
    public void switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(cameraSwitchHandler);
        }
    }

    public int switchCamera(boolean isFront) {
        // Returns 0 whether or not a switch was requested, and also when there is no capturer,
        // since switchCamera() then does nothing.
        if (mCameraFacing == (isFront ? BRTCDef.CameraFacing.FRONT : BRTCDef.CameraFacing.BACK)) {
            LogUtil.d(TAG, "Does not need to switch, now is " + mCameraFacing.toString());
            return 0;
        }
        switchCamera();
        return 0;
    }

    @Override
    public boolean isCameraZoomSupported() {
        if (cameraCapturer == null) return false;
        return cameraCapturer.isCameraZoomSupported();
    }

    public float getCameraZoomMaxRatio() {
        if (cameraCapturer == null) return 0;
        return cameraCapturer.getCameraZoomMaxRatio();
    }

    @Override
    public void setZoom(int ratio) {
        if (cameraCapturer != null) {
            cameraCapturer.setZoom(ratio);
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (cameraCapturer == null) return false;
        return cameraCapturer.isCameraTorchSupported();
    }

    @Override
    public boolean enableTorch(boolean torch) {
        if (cameraCapturer == null) return false;
        return cameraCapturer.enableTorch(torch);
    }

    public boolean isCameraAutoFocusEnable() {
        if (cameraCapturer == null) return false;
        return cameraCapturer.isAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean enabled) {
        if (cameraCapturer == null) return 0;
        return cameraCapturer.enableCameraAutoFocus(enabled);
    }

    public int setFocusPosition(int x, int y) {
        if (cameraCapturer == null) return 0;
        return cameraCapturer.setCameraFocusPosition(x, y);
    }

    @Override
    public void snapShotVideo(final int userId, final IBRTCEventHandler.BRTCSnapShotListener listener) {
        VloudStream snapShotStream = null;
        if (userId == localUser.getUserId() && localBoomStream != null) {
            snapShotStream = localBoomStream.getStream();
        } else if (remoteUidToStream.get(userId) != null) {
            snapShotStream = remoteUidToStream.get(userId).getStream();
        }

        if (snapShotStream == null) return;

        final VloudStream finalSnapShotStream = snapShotStream;
        // A one-shot sink: the next frame is encoded as JPEG at quality 100, decoded to a Bitmap
        // and handed to the listener on the frame's delivery thread, then the sink removes itself.
        finalSnapShotStream.addRender(new VideoSink() {
            @Override
            public void onFrame(VideoFrame videoFrame) {
                byte[] imgData = org.dalsano.webrtc.sdk.Utils.videoFrameToJpegByteArray(videoFrame, 100);
                Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                listener.onSnapShotVideo(userId, bmp);
                finalSnapShotStream.removeRender(this);
            }
        });
    }

    @Override
    public void setAudioRoute(final BRTCDef.BRTCAudioRouteMode routeMode) {
        LogUtil.d(TAG, "setAudioRoute: " + routeMode.name());
        switch (routeMode) {
            case BRTCAudioModeSpeakerphone:
                isSpeakerOn = true;
                break;
            case BRTCAudioModeEarpiece:
                isSpeakerOn = false;
                break;
        }
        audioModeManger.setSpeakerPhoneOn(isSpeakerOn);
    }

    @Override
    public void setSystemVolumeType(final BRTCDef.BRTCSystemVolumeType type) {
        // Auto and VOIP share one mapping. The audio mode manager and the client receive different
        // numbers for the same choice.
        switch (type) {

            case BRTCSystemVolumeTypeAuto:
            case BRTCSystemVolumeTypeVOIP:
                audioModeManger.setSystemVoiceMode(3);
                client.setSystemVolumeType(1);
                break;
            case BRTCSystemVolumeTypeMedia:
                audioModeManger.setSystemVoiceMode(0);
                client.setSystemVolumeType(2);
                break;
        }
    }

    @Override
    public void enableAudioVolumeEvaluation(final int intervalMs) {
        if (intervalMs >= 100) {
            audioVolumeIntervalMs = intervalMs;
            enableAudioVolume = true;
        } else if (intervalMs > 0 && intervalMs < 100) {
            audioVolumeIntervalMs = 100;
            enableAudioVolume = true;
        } else {
            enableAudioVolume = false;
        }
    }

    @Override
    public int getAudioCaptureVolume() {
        if ( localBoomStream == null ) {
            return 0;
        }
        VloudStream stream = localBoomStream.getStream();
        if ( stream != null ) {
            return stream.getRecordVolume();
        }
        return 0;
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        if ( localBoomStream == null ) {
            return;
        }
        VloudStream stream = localBoomStream.getStream();
        if (stream != null){
            stream.setRecordVolume(volume);
        }
    }

    @Override
    public int getAudioPlayoutVolume() {
        return audioModeManger.getSpeakerVolume(isSpeakerOn);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        audioModeManger.setSpeakerVolume(volume);
    }

    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel logLevel) {
        LogUtil.setCurrentLevel(LogConverter.convertBRTCLogLevelToInt(logLevel));
    }

    @Override
    public void setLogPath(String path) {
        LogUtil.setLogDirPath(path);
    }

    @Override
    public void startScreenCapture(BRTCSendVideoConfig config, BRTCScreenShareConfig screenConfig) {
        if ( screenCapture == null ) {
            return;
        }

        if ( config != null ) {
            this.screenConfig = config;
        }
        if (screenConfig.floatingView != null) {
            screenCapture.showFloatingWindow(screenConfig.floatingView);
        }
        BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE ret = screenCapture.start();
        if (BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.NO_ERROR != ret) {
            if (ret == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
                reportError(6001);
            }
        }
    }

    @Override
    public void stopScreenCapture() {
        if ( screenCapture == null ) {
            return;
        }

        screenCapture.hideFloatingWindow();
        screenCapture.stop();
        eventHandler.onScreenCaptureStopped(0);
    }

    @Override
    public void pauseScreenCapture() {
        if ( screenCapture.getEnable() == true) {
            if ( screenCapture != null ) {
                screenCapture.pause();
                eventHandler.onScreenCapturePaused();
            }
        }
    }

    @Override
    public void resumeScreenCapture() {
        if ( screenCapture.getEnable() == true) {
            if ( screenCapture != null ) {
                screenCapture.resume();
                eventHandler.onScreenCaptureResumed();
            }
        }
    }

    @Override
    public void setExtraParameters(String parameters) {
        if (parameters == null || parameters.isEmpty()) return;
        try {
            JSONObject parametersJson = new JSONObject(parameters);
            Iterator<String> it = parametersJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                JSONObject value = parametersJson.getJSONObject(key);
                LogUtil.i(TAG, "extParams, (" + key + ")=(" + value.toString() + ")");
                // Key names are compared without regard to case. Only the aec, ns and
                // highpass_filter flags are read, and they reach the stream through createConfig.
                if (key.compareToIgnoreCase("brtc.audio.params") == 0) {
                    if (audioConfig == null) {
                        audioConfig = new BRTCSendAudioConfig();
                    }
                    if (value instanceof JSONObject) {
                        if (value.has("aec")) {
                            audioConfig.enableAec = value.getBoolean("aec");
                        }
                        if (value.has("ns")) {
                            audioConfig.enableNs = value.getBoolean("ns");
                        }
                        if (value.has("highpass_filter")) {
                            audioConfig.enableHighpassFilter = value.getBoolean("highpass_filter");
                        }
                    }
                    LogUtil.i(TAG, "Set extra audio params, current config: " + audioConfig.toString());
                }
                if (key.compareToIgnoreCase("brtc.field.trials") == 0) {
                    if (value instanceof JSONObject) {
                        Iterator<String> trialsIterator = value.keys();
                        while (trialsIterator.hasNext()) {
                            String trail = trialsIterator.next();
                            if (value.has(trail)) {
                                // The trial name and value are joined with no separator, so the
                                // value must carry its own slashes.
                                String trailSubValue = value.getString(trail);
                                LogUtil.i(TAG, "Add field trial: " + trail + ", value:" + trailSubValue);
                                //如 设置： VloudClient.addFieldTrails("WebRTC-Video-MinVideoBitrate" + "/10000/");
                                VloudClient.addFieldTrails(trail + trailSubValue);
                            }
                        }
                    }
                }
                if ( key.compareToIgnoreCase("brtc.global.config") == 0 ) {
                    if (value instanceof JSONObject) {
                        // native log
                        if ( value.has("native_log") ) {
                            JSONObject nativeLogValue = value.getJSONObject("native_log");
                            if ( nativeLogValue != null && nativeLogValue instanceof JSONObject ) {
                                Iterator<String> nativeLogIterator = nativeLogValue.keys();
                                while (nativeLogIterator.hasNext()) {
                                    String nativeLogPara = nativeLogIterator.next();
                                    if ( nativeLogPara.compareToIgnoreCase("enable") == 0 ) {
                                        enableNativeLog = nativeLogValue.getBoolean(nativeLogPara);
                                    } else if ( nativeLogPara.compareToIgnoreCase("level") == 0 ) {
                                        nativeLogLevel = LogConverter.convertIntToBRTCLogLevel(nativeLogValue.getInt(nativeLogPara));
                                    }
                                }
                            }
                        }

                        // hw_dec_limit
                        if ( value.has("hw_dec_limit") ) {
                            // Each array element needs both Codec and MaxCount. A missing field
                            // throws, which ends parsing of every remaining key.
                            JSONArray limitValue = value.getJSONArray("hw_dec_limit");
                            if ( limitValue != null && limitValue instanceof JSONArray ) {
                                for ( int i = 0; i < limitValue.length(); i++ ) {
                                    JSONObject t = limitValue.getJSONObject(i);
                                    if ( t != null && t instanceof JSONObject ) {
                                        String Codec = t.getString("Codec");
                                        int MaxCount = t.getInt("MaxCount");
                                        LogUtil.i(TAG, "Set video hardware decoder max instance count: " + Codec + "," + MaxCount);
                                        VloudClient.addVideoDecoderLimitInfo(Codec, MaxCount);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, IBRTCEventHandler.BRTCVideoFrameListener listener) {
        // pixelFormat and bufferType are not used. Passing null clears the listener and returns
        // -1.
        brtcVideoFrameListener = listener;
        return listener != null ? 0 : -1;
    }

    @Override
    public boolean sendSEIMsg(byte[] msg, int repeatCount) {
        if (localBoomStream != null) {
            VloudStream stream = localBoomStream.getStream();
            if (stream != null) {
                return stream.sendSEIMsg(msg, repeatCount);
            }
        }
        return false;
    }

    /**
     * Errors raised before setEventHandler, or after destroy clears the handler, are dropped.
     */
    private void reportError(int error) {
        if (eventHandler != null) eventHandler.onError(error);
    }

    /**
     * Global settings (the field trials, the logger, Opus redundancy and the video adapter) are
     * applied before VloudClient.initGlobals and before the client is created.
     */
    private void init() {
        VloudClient.addFieldTrails(TRIAL_CONFIG_VIDEO_FLEXFEC);
        VloudClient.addFieldTrails(TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED);
        VloudClient.addFieldTrails(TRIAL_CONFIG_SEND_NACKDELAY);

        if (enableNativeLog) {
            VloudClient.setLoggable(new Loggable() {
                @Override
                public void onLogMessage(String str, Logging.Severity severity, String s1) {
                    // A message is logged only if it passes the level check and its tag matches
                    // none of the blacklisted prefixes. Severities not listed in the switch are
                    // dropped.
                    if (LogConverter.compareLogLevel(nativeLogLevel, severity)) {
                        for (String tag : nativeTagBlacklist) {
                            if (s1.startsWith(tag)) {
                                return;
                            }
                        }
                        switch (severity) {
                            case LS_INFO: {
                                LogUtil.i(NATIVE_TAG, "[" + s1 + "]" + str);
                                break;
                            }
                            case LS_ERROR: {
                                LogUtil.e(NATIVE_TAG, "[" + s1 + "]" + str);
                                break;
                            }
                            case LS_WARNING: {
                                LogUtil.w(NATIVE_TAG, "[" + s1 + "]" + str);
                                break;
                            }
                            case LS_VERBOSE: {
                                LogUtil.v(NATIVE_TAG, "[" + s1 + "]" + str);
                                break;
                            }
                        }
                    }
                }
            }, Logging.Severity.LS_VERBOSE);
        }
        VloudClient.setOpusEncodeRedundancy(10);
        VloudClient.setVideoAdapter(VloudClient.VideoLowQualityType.BALANCED);
        VloudClient.initGlobals(context);
        // The client uses the inherited uri. Statistics are enabled with reportInterval multiplied
        // by 1000.
        client = VloudClient.create(uri, clientObserver);
        client.AddDevice(new VloudDevice(context));
        client.statisticsStatus(true, reportInterval * 1000, 1);


        // Replaces the map created at field initialisation.
        remoteUidToStream = new ConcurrentHashMap<>();
        audioModeManger = new AudioModeManger(context);
        initScreenCapturer();
    }

    private void initScreenCapturer() {
        // The capture object and its thread are created only once. The setup handler is passed to
        // screenCapture on every call.
        if ( screenCapture == null ) {
            screenCapture = new BRTCScreenCapture(context);
            mScreenSetupThread = new HandlerThread("screen_setup_thread", 5);
            mScreenSetupThread.start();
            mScreenSetupHandler = new Handler(mScreenSetupThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // 2 and 4 rebuild and republish the local stream with the current capturer
                        case 2:
                        case 4:
                            // Rebuilding happens only when a local stream exists. Otherwise the
                            // request is dropped, and the next createLocalStream picks the
                            // capturer from the screen flag.
                            if ( localBoomStream == null || localBoomStream.getStream() == null ) {
                                return;
                            }
                            // When screen sharing is enabled, a new projection capturer is built
                            // from the message's arg1, arg2 and Intent. When it is disabled, the
                            // capturer is cleared so createVideoCapturer falls back to the camera.
                            if (screenCapture.getEnable()) {
                                screenCapturerAndroid = screenCapture.initProjection(msg.arg1, msg.arg2, (Intent)msg.obj);
                            } else {
                                screenCapturerAndroid = null;
                            }

                            LogUtil.d(TAG, "isScreen: " + screenCapture.getEnable());

                            // The old stream is unpublished, removed and released before a new one
                            // is created, because createLocalStream keeps an existing stream
                            // unchanged.
                            localBoomStream.getStream().unPublish();
                            client.removeStream(localBoomStream.getStream());
                            releaseLocalStream();
                            if (createLocalStream(createVideoCapturer())) {
                                client.addStream(localBoomStream.getStream());
                                localBoomStream.getStream().publish();
                            } else {
                                LogUtil.e(TAG, "Failed to create local video stream");
                            }
                            break;
                        case 3:
                            screenCapture.doScreenSetup();
                            break;
                    }
                }
            };
        }
        screenCapture.setHandler(mScreenSetupHandler);
    }

    private void createCameraEnumeratorInternal() {
        // Camera2 is used when the device supports it; otherwise Camera1 is used with the argument
        // true.
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
            LogUtil.d(TAG, "Use Camera2 API.");
        } else {
            cameraEnumerator = new Camera1Enumerator(true);
            LogUtil.d(TAG, "Does not support Camera2 API, use Camera1 instead");
        }
    }

    private void subscribe(BRTCBoomStream stream) {
        // The observer is registered before subscribe() and reporting starts after it. An
        // IllegalStateException is logged, and the stream type is still set on the config.
        VloudStream st = stream.getStream();
        if (st != null) {
            try {
                st.registerObserver(streamObserver);
                st.subscribe();
                st.startReportStatus();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (st.getConfig() != null) {
                if (brtcVideoStreamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
                    st.getConfig().setVideoStreamType(VloudStreamConfig.VideoStreamType.BIG);
                } else {
                    st.getConfig().setVideoStreamType(VloudStreamConfig.VideoStreamType.SUB);
                }
            }
        }
    }

    private BRTCBoomStream getStreamInfo(int uid) {
        // The local uid always resolves to localBoomStream, which may be null. Every other uid is
        // looked up in the remote map.
        if (localUser != null && uid == localUser.getUserId()) {
            return localBoomStream;
        } else {
            synchronized (streamMapLock) {
                return remoteUidToStream.get(uid);
            }
        }
    }

    private void removeRepeatedCaptureFormat() {
        // Removes later entries whose size matches an earlier one, including the same size turned
        // sideways. For [640x480, 1280x720, 480x640], 480x640 is dropped. Each removal restarts
        // the scan recursively.
        for (int i = 0; i < cameraFormatList.size(); i++) {
            for (int j = i + 1; j < cameraFormatList.size(); j++) {
                if (cameraFormatList.get(i).width == cameraFormatList.get(j).width && cameraFormatList.get(i).height == cameraFormatList.get(j).height) {
                    cameraFormatList.remove(j);
                    removeRepeatedCaptureFormat();
                } else if (cameraFormatList.get(i).width == cameraFormatList.get(j).height && cameraFormatList.get(i).height == cameraFormatList.get(j).width) {
                    cameraFormatList.remove(j);
                    removeRepeatedCaptureFormat();
                }
            }
        }
    }

    private void sortCaptureFormat() {
        // Exchange sort by ascending pixel area. [1920x1080, 640x480] becomes [640x480, 1920x1080]
        // because 2073600 is greater than 307200. Formats with equal area keep no set order.
        for (int i = 0; i < cameraFormatList.size(); i++) {
            for (int j = i + 1; j < cameraFormatList.size(); j++) {
                if (cameraFormatList.get(i).width * cameraFormatList.get(i).height > cameraFormatList.get(j).width * cameraFormatList.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat captureFormat = cameraFormatList.get(i);
                    cameraFormatList.set(i, cameraFormatList.get(j));
                    cameraFormatList.set(j, captureFormat);
                }
            }
        }
    }

    private List<Size> formatCameraSize() {
        // Appends to cameraSize and does not replace it, so callers must clear it first, as
        // createCameraCapturer does. The list it returns is the field itself.
        if (cameraFormatList != null && cameraFormatList.size() > 0) {
            for (int i = 0; i < cameraFormatList.size(); i++) {
                Size size = new Size(cameraFormatList.get(i).width, cameraFormatList.get(i).height);
                LogUtil.i(TAG, "Camera size: [" + size.width + "x" + size.height + ", fps range: [" + cameraFormatList.get(i).framerate.min + "~" + cameraFormatList.get(i).framerate.max + "]");
                cameraSize.add(size);
            }
        }
        return cameraSize;
    }

    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        // Picks the first device that matches mCameraFacing and falls back to the first device
        // when none matches. With no devices at all, it returns null.
        if (enumerator == null || enumerator.getDeviceNames().length == 0) {
            LogUtil.e(TAG, "Not found any camera device");
            return null;
        }
        String[] deviceNames = enumerator.getDeviceNames();
        String deviceName = null;
        for (String name : deviceNames) {
            if (mCameraFacing == BRTCDef.CameraFacing.FRONT) {
                if (enumerator.isFrontFacing(name)) {
                    deviceName = name;
                    break;
                }
            } else if ( mCameraFacing == BRTCDef.CameraFacing.BACK) {
                if (enumerator.isBackFacing(name)) {
                    deviceName = name;
                    break;
                }
            }

        }
        if (deviceName == null){
            LogUtil.w(TAG, "Not found camera device name by facing(" + mCameraFacing.toString() + "), use the first one");
            deviceName = deviceNames[0];
        } else {
            LogUtil.i(TAG, "Select camera (" + deviceName + "), facing: " + mCameraFacing.toString());
        }
        CameraVideoCapturer capturer = null;
        String finalDeviceName = deviceName;
        capturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                LogUtil.e(TAG, "Camera error: " + s);
                // A camera error, disconnect or close drops the enumerator, so the next
                // createVideoCapturer enumerates the devices again. Only an error reports 4000.
                cameraEnumerator = null;
                reportError(4000);
            }

            @Override
            public void onCameraDisconnected() {
                LogUtil.w(TAG, "Camera disconnected");
                cameraEnumerator = null;
            }

            @Override
            public void onCameraFreezed(String s) {
                LogUtil.w(TAG, "Camera freezed");
            }

            @Override
            public void onFirstFrameAvailable() {
                LogUtil.i(TAG, "The first camera frame available");
            }

            @Override
            public void onCameraClosed() {
                LogUtil.w(TAG, "Camera closed");
                cameraEnumerator = null;
            }

            @Override
            public void onCameraOpening(String s) {

            }
        });


        // The format lists are rebuilt for the selected device each time a capturer is created.
        List<CameraEnumerationAndroid.CaptureFormat> captureFormatList = enumerator.getSupportedFormats(finalDeviceName);
        cameraFormatList.clear();
        cameraSize.clear();
        for (CameraEnumerationAndroid.CaptureFormat captureFormat : captureFormatList) {
            cameraFormatList.add(captureFormat);
        }
        removeRepeatedCaptureFormat();
        sortCaptureFormat();
        formatCameraSize();

        return capturer;
    }
    private void muteRemoteAudioStreamInternal(BRTCBoomStream stream, boolean mute) {
        // The BRTCStream flag is recorded first, because availableAV reapplies it whenever a track
        // is added or removed.
        updateStreamState(stream, null, null, null, mute);
        VloudStream st = stream.getStream();
        if ( st != null ) {
            try {
                st.enableAudio(!mute);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void muteRemoteVideoStreamInternal(BRTCBoomStream stream, boolean mute) {
        // The video counterpart of muteRemoteAudioStreamInternal.
        updateStreamState(stream, null, null, mute, null);
        VloudStream st = stream.getStream();
        if ( st != null ) {
            try {
                st.enableVideo(!mute);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

     private void availableAV(VloudStream vloudStream,
                             Boolean videoTrack, Boolean audioTrack) {
        // Handles both local and remote streams. Unknown uids report error -1.
        if (!inRoom || !Utils.isInteger(vloudStream.getUserId())) return;
        int uid = userIdToUid(vloudStream.getUserId());
        BRTCBoomStream stream = getStreamInfo(uid);
        if (stream == null) {
            LogUtil.w(STREAM_OBSERVER_TAG, "Try to process video/audio track changed but stream object is null");
            reportError(-1);
            return;
        }
        // Only the changed track flag is written. The mute flags are left as they were.
        updateStreamState(stream, videoTrack, audioTrack, null, null);

        VloudStreamConfig config = vloudStream.getConfig();
        boolean isSelf = (uid == localUser.getUserId());
        boolean muteVideo = stream.getBRtcStream().isMuteVideo();
        boolean muteAudio = stream.getBRtcStream().isMuteAudio();
        // The stored mute state is reapplied to the stream so a new track follows earlier mute
        // calls. A track counts as available only if it exists and the stream config enables
        // video.
        if (videoTrack != null) {
            LogUtil.i(STREAM_OBSERVER_TAG,  (isSelf ? "local" : uid) + " video track changed to " + videoTrack + ", mute:" + muteVideo);
            vloudStream.enableVideo(!muteVideo);
            boolean videoAvailable = videoTrack && config.getVideoEnable();
            // A local track that becomes available fires the first local frame event. A local
            // track that becomes unavailable is reported through onUserVideoAvailable with the
            // local uid.
            if ( isSelf && videoAvailable ) {
                eventHandler.onSendFirstLocalVideoFrame(uid);
            } else {
                eventHandler.onUserVideoAvailable(uid, videoAvailable);
            }
        }
        if (audioTrack != null) {
            LogUtil.i(STREAM_OBSERVER_TAG, (isSelf ? "local" : uid) + " audio track changed to " + audioTrack + ", mute:" + muteAudio);
            vloudStream.enableAudio(!muteAudio);
            boolean audioAvailable = audioTrack && config.getAudioEnable();
            if ( isSelf && audioAvailable ) {
                eventHandler.onSendFirstLocalAudioFrame(uid);
            } else {
                eventHandler.onUserAudioAvailable(uid, audioAvailable);
            }
        }
    }

    private void updateStreamState(BRTCBoomStream stream,
                                   Boolean hasVideo, Boolean hasAudio,
                                   Boolean muteVideo, Boolean muteAudio) {
        if ( stream == null ) {
            LogUtil.w(TAG, "Try to update stream state but stream object is null");
            return;
        }
        BRTCStream brtcStream = stream.getBRtcStream();
        if ( hasVideo != null ) {
            brtcStream.setHasVideo(hasVideo);
        }
        if ( hasAudio != null ) {
            brtcStream.setHasAudio(hasAudio);
        }
        if ( muteVideo != null ) {
            brtcStream.setMuteVideo(muteVideo);
        }
        if ( muteAudio != null ) {
            brtcStream.setMuteAudio(muteAudio);
        }
    }

    private void setupCanvas(BRTCCanvas canvas) {
        // Callers run this from mainHandler tasks. A new BRTCBoomCanvas is attached to the adapter
        // canvas's view and stored inside it for renderCanvas to use.
        if (canvas == null) return;
        BRTCAdaptCanvas brtcAdaptCanvas = (BRTCAdaptCanvas) canvas;

        BRTCBoomCanvas boomCanvas = (BRTCBoomCanvas) createCanvas(brtcAdaptCanvas.getContext());
        boomCanvas.setParentView(brtcAdaptCanvas.getView());
        brtcAdaptCanvas.setCanvas(boomCanvas);
    }

    private VideoCapturer createVideoCapturer() {
        // In screen mode this returns screenCapturerAndroid, which is null until a projection has
        // been set up. In camera mode it reuses the open capturer, or enumerates and opens one,
        // reporting -1 on failure.
        VideoCapturer videoCapturer = null;
        if (screenCapture.getEnable()) {
            videoCapturer = screenCapturerAndroid;
        } else {
            if (cameraCapturer == null) {
                if (cameraEnumerator == null) {
                    createCameraEnumeratorInternal();
                }
                cameraCapturer = createCameraCapturer(cameraEnumerator);
                if (cameraCapturer == null) {
                    reportError(-1);
                    return null;
                }
                videoCapturer = cameraCapturer;
            } else {
                videoCapturer = cameraCapturer;
            }

        }
        return videoCapturer;
    }

    private void updateClosestSupportedCameraCaptureResolution(VideoCapturer videoCapturer) {
        // Only applies to camera capture, and only once camera sizes and a video resolution are
        // known. It overwrites videoConfig.resolution in place with the closest supported size.
        if ( videoCapturer instanceof CameraVideoCapturer &&
                cameraSize.size() > 0 &&
                videoConfig != null &&
                videoConfig.resolution != null)  {

            Size c = CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, videoConfig.resolution.width, videoConfig.resolution.height);
            videoConfig.resolution.width = c.width;
            videoConfig.resolution.height = c.height;
        }
    }

    private boolean createLocalStream(VideoCapturer videoCapturer) {

        if ( localBoomStream == null ) {
            Log.e(TAG, "Failed to create local stream because base stream object is null.");
            return false;
        }
        VloudStream stream = localBoomStream.getStream();
        if ( stream == null ) {
            // A null capturer stops stream creation, even when only audio is being unmuted.
            if ( videoCapturer == null ) {
                LogUtil.e(TAG, "Failed to create local stream because video capture is null.");
                return false;
            }
            // The screen flag chooses the config. Camera mode first snaps the resolution to a
            // supported camera size.
            BRTCSendVideoConfig config = screenCapture.getEnable() ? screenConfig : videoConfig;
            if ( !screenCapture.getEnable() ) {
                updateClosestSupportedCameraCaptureResolution(videoCapturer);
            }
            LogUtil.i(TAG, "Create local stream");
            stream = VloudStream.create(createConfig(localUser.getUserId(), audioConfig, config, smallVideoConfig));
            stream.registerObserver(streamObserver);
            stream.setVideoCapture(videoCapturer);
            stream.setCameraCaptureSizeList(cameraSize);
            stream.setLocalVideoFrameListener(videoFrameListener);
            localBoomStream.setStream(stream);
            // The local volume state is reset for each new stream.
            uidToVolumeState.put(localUser.getUserId(), new VolumeUtil.VolumeState());
            stream.addSink(new AudioSink() {
                @Override
                public void onData(ByteBuffer audioSamples, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
                    if (!enableAudioVolume) return;
                    ((Buffer) audioSamples).rewind();
                    audioSamples.order(ByteOrder.LITTLE_ENDIAN);
                    VolumeUtil.VolumeState v = uidToVolumeState.get(localUser.getUserId());
                    v = VolumeUtil.ComputeLevel(audioSamples.asShortBuffer(), 1, v);
                    // After ComputeLevel, each time the state's count is 0 the sink reports every
                    // entry in uidToVolumeState and the highest currentLevel, which is never below
                    // 0.
                    v.resultLimit = audioVolumeIntervalMs / 10;
                    if (v.count == 0) {
                        int maxVolume = 0;
                        final ArrayList<BRTCVolumeInfo> volumeInfos = new ArrayList<>();
                        for (Map.Entry<Integer, VolumeUtil.VolumeState> entry : uidToVolumeState.entrySet()) {
                            if (maxVolume < entry.getValue().currentLevel) {
                                maxVolume = entry.getValue().currentLevel;
                            }
                            volumeInfos.add(new BRTCVolumeInfo(entry.getKey() + "", entry.getValue().currentLevel));
                        }
                        eventHandler.onUserVoiceVolume(volumeInfos, maxVolume);
                    }
                    uidToVolumeState.put(localUser.getUserId(), v);
                }
            });
        }

        return true;
    }

    private void releaseLocalStream() {

        if ( localBoomStream == null ) {
            Log.e(TAG, "Failed to release local stream because base stream object is null.");
            return;
        }
        VloudStream stream = localBoomStream.getStream();
        if ( stream != null ) {
            try {
                stream.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            localBoomStream.setStream(null);
        }
    }

    /**
     * @param brtcStream 对应语音/视频主流
     * @param isAudio    是否操作音频
     * @param toMute     是否静音，true为静音，false非静音
     */
    private void muteLocalBRtcStreamAV(BRTCStream brtcStream, boolean isAudio, boolean toMute) {

        // The stream counts as living while audio or video is unmuted. The stream is published or
        // torn down only when the living state changes.
        if ( isAudio ) {
            brtcStream.setMuteAudio(toMute);
        } else {
            brtcStream.setMuteVideo(toMute);
        }
        boolean oldLiving = brtcStream.isLiving();
        brtcStream.setLiving(!(brtcStream.isMuteAudio() && brtcStream.isMuteVideo()));
        LogUtil.i(TAG, "muteLocalBRtcStreamAV, set " + (isAudio ? "audio" : "video") + " mute state to " + toMute);
        // For example, with audio muted and video unmuted, muting video makes both muted: living
        // becomes false and the stream is unpublished and released. Unmuting either one later
        // builds and publishes a new stream.
        if ( oldLiving != brtcStream.isLiving() ) {
            LogUtil.i(TAG, "Stream living state change from " + oldLiving + " to " + brtcStream.isLiving());
            try {
                if ( localBoomStream == null ) {
                    Log.e(TAG, "Failed to set local stream mute state because base stream object is null.");
                    return;
                }
                if (oldLiving) {
                    LogUtil.i(TAG, "Unpublish stream");
                    localBoomStream.getStream().stopReportStatus();
                    localBoomStream.getStream().unPublish();
                    client.removeStream(localBoomStream.getStream());
                    releaseLocalStream();
                    // Clearing the connect flag means onStreamConnectionChange sets it again for
                    // the next stream.
                    localBoomStream.setConnect(false);
                } else {
                    LogUtil.i(TAG, "Publish stream");
                    if (createLocalStream(createVideoCapturer())) {
                        client.addStream(localBoomStream.getStream());
                        localBoomStream.getStream().publish();
                        localBoomStream.getStream().startReportStatus();
                    } else {
                        LogUtil.e(TAG, "Failed to create local video stream");
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The stream id is the user id string. Audio and video are enabled according to the current
     * permissions.
     */
    private VloudStreamConfig createConfig(int uid, BRTCSendAudioConfig audioConfig,
                                           BRTCSendVideoConfig videoConfig,
                                           BRTCSendVideoConfig smallVideoConfig) {
        VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();
        builder.setStreamId(uidToUserId(uid));
        builder.setHasAudio(hasAudioPurview());
        builder.setHasVideo(hasVideoPurview());
        builder.setVloudDegradationPreference(brtcVideoQosPreference == BRTCDef.BRTCNetworkQosParam.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear ?
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION :
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);
        Map<String, Boolean> audioProcessConfig = new HashMap<>();
        // With no audio config, all three processing steps are enabled and OPUS is used with band
        // width 32.
        audioProcessConfig.put("highpass_filter", audioConfig != null ? audioConfig.enableHighpassFilter : true);
        audioProcessConfig.put("noise_suppression", audioConfig != null ? audioConfig.enableNs : true);
        audioProcessConfig.put("echo_cancellation", audioConfig != null ? audioConfig.enableAec : true);
        builder.setAudioProcessConfig(audioProcessConfig);
        builder.setAudioNack(true).setAudioProcessing(true);
        if ( audioConfig == null ) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name()).setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(audioConfig.bitrate).setAudioCodec(audioConfig.codec.name());
        }
        // With no video config, one 640x360 H264 layer is used at 15 fps and 400 bitrate. The main
        // layer is always added before the optional small layer.
        if ( videoConfig == null ) {
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            builder.addVideoInfo(videoConfig.resolution.width, videoConfig.resolution.height, videoConfig.bitrate);
            builder.setVideoCodec(videoConfig.codec.name()).setFps(videoConfig.frameRate);
        }
        if ( smallVideoConfig != null ) {
            builder.addVideoInfo(smallVideoConfig.resolution.width, smallVideoConfig.resolution.height, smallVideoConfig.bitrate);
        }
        return builder.getConfig();
    }

    /**
     * Reports from streams with no entry are skipped. The local uid fills localArray and the other
     * uids fill remoteArray.
     */
    private void calculateStatistics(String userId, VloudStatsReport statsReport) {
        if (!Utils.isInteger(userId)) return;
        int uid = userIdToUid(userId);
        BRTCBoomStream stream = getStreamInfo(uid);
        if (stream == null || statsReport == null) return;

        if (uid == localUser.getUserId()) {
            BRTCStatistics.BRTCLocalStatistics localStatistics = new BRTCStatistics.BRTCLocalStatistics();
            localStatistics.audioBitrate = (int) statsReport.bitrate.audioUpload;
            localStatistics.videoBitrate = (int) statsReport.bitrate.videoUpload;
            // The sample rate is fixed at 48000 and is not read from the report.
            localStatistics.audioSampleRate = 48000;
            localStatistics.frameRate = statsReport.framerate;
            localStatistics.height = statsReport.resolution.height;
            localStatistics.width = statsReport.resolution.width;
            localStatistics.streamType = stream.getType().getValue();
            synchronized (statisticsLock) {
                // The totals hold the latest report rather than a sum across streams. RTT is taken
                // from the first transport entry when transports are present.
                statistics.sendBytes = statsReport.statsStatistics.getAudioBytesSent() +
                        statsReport.statsStatistics.getVideoBytesSent();
                if (statsReport.transport_new != null) {
                    statistics.rtt = (int) statsReport.transport_new[0].RTT;
                }
                statistics.upLoss = (int) (statsReport.packetLoss.audioUpload + statsReport.packetLoss.videoUpload);
                statistics.localArray.add(localStatistics);
            }
        } else {
            BRTCStatistics.BRTCRemoteStatistics remoteStatistics = new BRTCStatistics.BRTCRemoteStatistics();
            remoteStatistics.userId = userId;
            remoteStatistics.finalLoss = (int) (statsReport.packetLoss.total);
            remoteStatistics.audioBitrate = (int) statsReport.bitrate.audioDownload;
            remoteStatistics.videoBitrate = (int) statsReport.bitrate.videoDownload;
            remoteStatistics.audioSampleRate = 48000;
            remoteStatistics.frameRate = statsReport.framerate;
            remoteStatistics.height = statsReport.resolution.height;
            remoteStatistics.width = statsReport.resolution.width;
            remoteStatistics.jitterBufferDelay = (int) statsReport.quality.audio.jitter;
            remoteStatistics.streamType = stream.getType().getValue();
            synchronized (statisticsLock) {
                // Received bytes and download loss are overwritten by each remote report, so with
                // several remote streams the last report wins.
                statistics.receiveBytes = statsReport.statsStatistics.getAudioBytesReceived() +
                        statsReport.statsStatistics.getVideoBytesReceived();
                statistics.downLoss = (int) (statsReport.packetLoss.audioDownload + statsReport.packetLoss.videoDownload);
                statistics.remoteArray.add(remoteStatistics);
            }
        }
    }

    /**
     * Pending runs are cancelled first, so a call from joinRoom does not start a second loop.
     */
    private void timerStatistics() {
        handler.removeCallbacks(statisticsProcess);
        final BRTCStatistics sta = new BRTCStatistics();
        // The snapshot is taken and the arrays are cleared under one lock, so each report appears
        // in exactly one flush.
        synchronized (statisticsLock) {
            sta.appCpu = CpuUtil.getAppCpuUsage();
            sta.rtt = statistics.rtt;
            sta.upLoss = statistics.upLoss;
            sta.downLoss = statistics.downLoss;
            sta.sendBytes = statistics.sendBytes;
            sta.receiveBytes = statistics.receiveBytes;

            sta.localArray = new ArrayList<>();
            sta.remoteArray = new ArrayList<>();
            sta.localArray.addAll(statistics.localArray);
            sta.remoteArray.addAll(statistics.remoteArray);
            statistics.remoteArray.clear();
            statistics.localArray.clear();
        }

        if ( mainHandler != null ) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) eventHandler.onStatistics(sta);
                }
            });
        }

        if ( handler != null ) {
            if (statisticsProcessTimestamp == 0) {
                statisticsProcessTimestamp = System.currentTimeMillis();
            }
            // The delay is measured from an ideal schedule. A first call at 10000 waits 2000 and
            // sets the target to 12000. A run at 12050 then waits 1950 and sets 14000. A run late
            // by more than 2000 gets delay 0.
            long delay = statisticsProcessTimestamp + STATISTICS_DELAY - System.currentTimeMillis();
            handler.postDelayed(statisticsProcess, delay > 0 ? delay : 0);
            statisticsProcessTimestamp += STATISTICS_DELAY;
            Log.d(TAG, "timerStatistics: " + delay);
        }
    }

    /**
     * This overload carries no error code. Both overloads send the current roomId and callId, and
     * callId stays null until onRoomJoined.
     */
    private void BRTCDataChannelSendAction(String event, JsonObject data, long baseTime, long timeStamp, int status) {

        String jsonData = getActionData(event, data, roomId, callId, baseTime, timeStamp, status);
        LogUtil.d(ACTION_TAG, "Send action message: " + jsonData);
        client.dataChannelSendMessage(jsonData);

    }

    /**
     * Used for the actions that carry an error code, 0 when there is no error.
     */
    private void BRTCDataChannelSendAction(String event, JsonObject data, long baseTime, long timeStamp, int status, int errorCode) {
        String jsonData = getActionData(event, data, roomId, callId, baseTime, timeStamp, status, errorCode);
        LogUtil.d(ACTION_TAG, "Send action message: " + jsonData);
        client.dataChannelSendMessage(jsonData);
    }


    /**
     * Receives the rotated width and height of the first rendered frame.
     */
    private interface RenderCallback {
        void onFrameSize(int width, int height);
    }

    /**
     * A VideoSink that calls its callback only for the first frame and ignores every frame after
     * it.
     */
    private static class FirstRenderListener implements VideoSink {
        private boolean isCalled;
        private RenderCallback callback;

        FirstRenderListener(RenderCallback callback) {
            this.callback = callback;
            this.isCalled = false;
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
            // Width and height are reported after rotation, so a portrait frame reports its height
            // as the larger value.
            if  (!this.isCalled) {
                callback.onFrameSize(videoFrame.getRotatedWidth(), videoFrame.getRotatedHeight());
            }
            this.isCalled = true;
        }
    }

}
