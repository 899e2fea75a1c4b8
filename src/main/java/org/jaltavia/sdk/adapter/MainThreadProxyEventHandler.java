/*
 * Implements every IBRTCEventHandler callback by posting it to the supplied Handler and replaying
 * it there on the app's handler. Each override captures its arguments in a lambda, and post wraps
 * that lambda in a Runnable. The null check on the target happens when the Runnable runs, so with
 * a null target every event is quietly dropped. Immediate posts run in the order they were made,
 * so the target sees events in the order the engine sent them.
 */
package org.jaltavia.sdk.adapter;

import android.os.Handler;

import java.util.ArrayList;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.IBRTCEventHandler;
import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;

/**
 * 把引擎的回调转到主线程，再交给 App 的 handler（可为 null）。参数按原样转交。
 */
public class MainThreadProxyEventHandler implements IBRTCEventHandler {
    /**
     * Callbacks run on whatever looper this Handler is bound to; the class does not check which
     * one.
     */
    private final Handler mainHandler;
    /**
     * Final and allowed to be null, so a different app handler needs a new proxy.
     */
    private final IBRTCEventHandler target;

    public MainThreadProxyEventHandler(Handler mainHandler, IBRTCEventHandler target) {
        this.mainHandler = mainHandler;
        this.target = target;
    }

    /**
     * A single-method interface lets each callback below be written as one lambda.
     */
    private interface Call {
        void on(IBRTCEventHandler h);
    }

    /**
     * Returns at once and delivers later, so the app sees an event after the engine's callback has
     * already returned.
     */
    private void post(final Call call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    call.on(target);
                }
            }
        });
    }

    @Override public void onJoinedRoom(String uid, int elapsed, BRTCRoomInfo roomInfo) { post(h -> h.onJoinedRoom(uid, elapsed, roomInfo)); }
    @Override public void onLeaveRoom(BRTCDef.BRTCUserOfflineReason reason) { post(h -> h.onLeaveRoom(reason)); }
    @Override public void onUserJoined(String userId, int elapsed) { post(h -> h.onUserJoined(userId, elapsed)); }
    @Override public void onUserLeave(String userId, int elapsed, BRTCDef.BRTCUserOfflineReason reason) { post(h -> h.onUserLeave(userId, elapsed, reason)); }
    @Override public void onUserVideoAvailable(int userId, boolean available) { post(h -> h.onUserVideoAvailable(userId, available)); }
    @Override public void onUserSubStreamAvailable(int userId, boolean available) { post(h -> h.onUserSubStreamAvailable(userId, available)); }
    @Override public void onUserAudioAvailable(int userId, boolean available) { post(h -> h.onUserAudioAvailable(userId, available)); }
    @Override public void onFirstVideoFrameRendered(int userId, int width, int height) { post(h -> h.onFirstVideoFrameRendered(userId, width, height)); }
    @Override public void onFirstRemoteAudioFrame(int userId) { post(h -> h.onFirstRemoteAudioFrame(userId)); }
    @Override public void onError(int errCode) { post(h -> h.onError(errCode)); }
    /**
     * The same byte array instance is delivered later; if the sender reuses it before then, the
     * app sees the changed bytes.
     */
    @Override public void onRecvSEIMsg(String uid, byte[] message) { post(h -> h.onRecvSEIMsg(uid, message)); }
    @Override public void onConnectionChangedToState(int state) { post(h -> h.onConnectionChangedToState(state)); }
    @Override public void onStatistics(BRTCStatistics statis) { post(h -> h.onStatistics(statis)); }
    /**
     * The same list instance is handed over later on the handler thread; if the sender clears or
     * refills it first, the app sees the new contents.
     */
    @Override public void onUserVoiceVolume(ArrayList<BRTCVolumeInfo> userVolumes, int totalVolume) { post(h -> h.onUserVoiceVolume(userVolumes, totalVolume)); }
    @Override public void onSendFirstLocalVideoFrame(int streamType) { post(h -> h.onSendFirstLocalVideoFrame(streamType)); }
    @Override public void onSendFirstLocalAudioFrame(int streamType) { post(h -> h.onSendFirstLocalAudioFrame(streamType)); }
    @Override public void firstRemoteVideoFrameDecoded(int streamType, int userId, int elapsed) { post(h -> h.firstRemoteVideoFrameDecoded(streamType, userId, elapsed)); }
    @Override public void firstRemoteAudioFrameDecoded(int userId) { post(h -> h.firstRemoteAudioFrameDecoded(userId)); }
    @Override public void onStreamConnectionChange(int streamType, BRTCDef.BRTCStreamState state) { post(h -> h.onStreamConnectionChange(streamType, state)); }
    @Override public void onEvicted(String reason, int state) { post(h -> h.onEvicted(reason, state)); }
    @Override public void onRoomClosed(String roomId) { post(h -> h.onRoomClosed(roomId)); }
    /**
     * Events without arguments also go through the queue, which keeps them in order with the rest.
     */
    @Override public void onScreenCaptureStarted() { post(h -> h.onScreenCaptureStarted()); }
    @Override public void onScreenCaptureStopped(int reason) { post(h -> h.onScreenCaptureStopped(reason)); }
    @Override public void onScreenCapturePaused() { post(h -> h.onScreenCapturePaused()); }
    @Override public void onScreenCaptureResumed() { post(h -> h.onScreenCaptureResumed()); }
}
