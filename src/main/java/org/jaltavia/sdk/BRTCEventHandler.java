/*
 * No-op implementation of every IBRTCEventHandler callback, so an app can extend it and override
 * only the events it cares about. Every method has an empty body, so events that are not
 * overridden are simply ignored. None of the methods is abstract, so an override with a mistyped
 * signature compiles as a new overload and the empty default still runs unless @Override is used.
 * User ids are String in the join, leave and SEI callbacks but int in the media availability and
 * first-frame callbacks, as the interface requires.
 */
package org.jaltavia.sdk;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;

public class BRTCEventHandler implements IBRTCEventHandler {
    
    @Override
    public void onJoinedRoom(String uid, int elapsed, BRTCRoomInfo roomInfo) {}
    
    @Override
    public void onLeaveRoom(BRTCDef.BRTCUserOfflineReason reason) {}

    @Override
    public void onUserJoined(String userId, int elapsed) {}

    @Override
    public void onUserLeave(String userId, int elapsed, BRTCDef.BRTCUserOfflineReason reason) {}
    
    /**
     * The user id is an int here, unlike the String ids in onUserJoined and onUserLeave.
     */
    @Override
    public void onUserVideoAvailable(int userId, boolean available) {}
    
    @Override
    public void onUserSubStreamAvailable(int userId, boolean available) {}

    @Override
    public void onUserAudioAvailable(int userId, boolean available) {}

    @Override
    public void onFirstVideoFrameRendered(int userId, int width, int height) {}
    
    @Override
    public void onFirstRemoteAudioFrame(int userId) {}

    @Override
    public void onError(int errCode) {}

    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {}

    @Override
    public void onConnectionChangedToState(int state) {}

    @Override
    public void onStatistics(BRTCStatistics statis) {}

    @Override
    public void onUserVoiceVolume(ArrayList<BRTCVolumeInfo> userVolumes, int totalVolume) {}

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {}

    @Override
    public void onSendFirstLocalAudioFrame(int streamType) {}
    
    /**
     * The stream type comes first, before the user id, unlike the other per-user callbacks.
     */
    @Override
    public void firstRemoteVideoFrameDecoded(int streamType, int userId, int elapsed) {}

    @Override
    public void firstRemoteAudioFrameDecoded(int userId) {}

    @Override
    public void onStreamConnectionChange(int streamType, BRTCDef.BRTCStreamState state) {}

    @Override
    public void onEvicted(String reason, int state) {}
    
    @Override
    public void onRoomClosed(String roomId) {}
    
    @Override
    public void onScreenCaptureStarted() {}

    @Override
    public void onScreenCaptureStopped(int reason) {}
    
    @Override
    public void onScreenCapturePaused() {}

    @Override
    public void onScreenCaptureResumed() {}
}
