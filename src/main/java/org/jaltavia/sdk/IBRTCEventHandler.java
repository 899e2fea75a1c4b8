/*
 * Callback contract through which an engine adapter reports room, user, media, connection,
 * statistics and screen-capture events to the app. BRTCEventHandler supplies empty defaults. User
 * ids are String in the join, leave and SEI callbacks but int in the availability and first-frame
 * callbacks, so each handler must match its own signature. The nested interfaces cover custom
 * per-frame video processing tied to a GL context, and snapshot delivery as a Bitmap.
 */
package org.jaltavia.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.jaltavia.sdk.model.output.BRTCRoomInfo;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCVolumeInfo;

public interface IBRTCEventHandler {
    void onJoinedRoom(String uid, int elapsed, BRTCRoomInfo roomInfo);
    void onLeaveRoom(BRTCDef.BRTCUserOfflineReason reason);
    void onUserJoined(String userId, int elapsed);
    void onUserLeave(String userId, int elapsed, BRTCDef.BRTCUserOfflineReason reason);
    void onUserVideoAvailable(int userId, boolean available);
    void onUserSubStreamAvailable(int userId, boolean available);
    void onUserAudioAvailable(int userId, boolean available);
    void onFirstVideoFrameRendered(int userId, int width, int height);
    void onFirstRemoteAudioFrame(int userId);
    void onError(int errCode);
    void onRecvSEIMsg(String uid, byte[] message);
    void onConnectionChangedToState(int state);
    void onStatistics(BRTCStatistics statis);
    void onUserVoiceVolume(ArrayList<BRTCVolumeInfo> userVolumes, int totalVolume);
    void onSendFirstLocalVideoFrame(int streamType);
    void onSendFirstLocalAudioFrame(int streamType);

    void firstRemoteVideoFrameDecoded(int streamType, int userId, int elapsed);
    void firstRemoteAudioFrameDecoded(int userId);
    void onStreamConnectionChange(int streamType, BRTCDef.BRTCStreamState state);
    void onEvicted(String reason, int state);
    void onRoomClosed(String roomId);

    void onScreenCaptureStarted();
    void onScreenCaptureStopped(int reason);
    void onScreenCapturePaused();
    void onScreenCaptureResumed();

    interface BRTCVideoFrameListener {
        void onGLContextCreated();
        /**
         * Receives a source frame and a destination frame object to write output into, and returns
         * an int status.
         */
        int onProcessVideoFrame(BRTCDef.BRTCVideoFrame srcFrame, BRTCDef.BRTCVideoFrame dstFrame);
        void onGLContextDestroy();
    }

    interface BRTCSnapShotListener {
        void onSnapShotVideo(int streamType, Bitmap bitmap);
    }
}
