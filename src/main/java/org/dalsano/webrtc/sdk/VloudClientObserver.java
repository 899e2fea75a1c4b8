/*
 * Gives every callback of the two VloudClientImp observer interfaces an empty body, so a subclass
 * overrides only the events it cares about and every other event is ignored.
 * DefaultVloudClientObserver extends this class to forward each callback to a delegate that is
 * itself a VloudClientObserver, so forwarding to a subclass that overrides nothing simply does
 * nothing.
 */
package org.dalsano.webrtc.sdk;

import org.dalsano.webrtc.sdk.bean.RoomState;
import org.dalsano.webrtc.sdk.bean.UpdateUserInfo;
import org.dalsano.webrtc.sdk.bean.VloudPresence;
import org.dalsano.webrtc.sdk.bean.VloudRoomInfo;

/**
 * 此类由 ConnectObserver 和 ClientObserver 组成。
 */
public class VloudClientObserver implements VloudClientImp.ConnectObserver, VloudClientImp.ClientObserver {
    /**
     * Public no-argument constructor so applications can subclass this class, including
     * anonymously.
     */
    public VloudClientObserver() {
    }
    /**
     * With the empty body an unhandled failure is dropped silently; override to see ret, opCode
     * and reason.
     */
    @Override
    public void onFailed(int ret, String roomId, int opCode, String reason) {

    }
    @Override
    public void onClientStateChanged(int state, String errormsg) {

    }
    @Override
    public void onRoomJoined(String roomId, VloudRoomInfo roomInfo) {

    }
    @Override
    public void onRoomSynced(String roomId, VloudRoomInfo roomInfo) {

    }
    /**
     * The deprecated array-and-paging form and the UsersPageInfo form are separate methods;
     * overriding one does not receive calls made to the other.
     */
    @Override
    @Deprecated
    public void onUserList(String roomId, VloudUser[] users, int total, int page, int pageSize) {

    }

    @Override
    public void onUserList(String roomId, VloudClientImp.UsersPageInfo pageInfo) {

    }

    /**
     * Same split for stats: the string form and the RoomState form are separate overrides.
     */
    @Override
    @Deprecated
    public void onUpdateStats(String roomId, String audioStats, String videoStats, boolean isLocalRes, boolean isScreenShare, boolean hasBweStats) {

    }
    @Override
    public void onUpdateStats(String roomId, RoomState roomState) {

    }
    @Override
    public void onUpdateUser(String roomId, VloudUser master, UpdateUserInfo updatedUserInfo) {

    }
    /**
     * Same split for messages: the VloudUser-and-text form and the MessageInfo form are separate
     * overrides.
     */
    @Deprecated
    @Override
    public void onMessage(String roomId, VloudUser user, String msg) {

    }

    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo msgInfo) {

    }

    @Override
    public void onMessageList(String roomId, VloudClientImp.MessageListInfo msgListInfo) {

    }

    @Override
    public void onCustomMessage(String roomId, VloudClientImp.MessageInfo msgInfo) {

    }
    @Override
    public void onChangeMaster(String roomId, String token) {

    }
    @Override
    public void onParticipantJoin(String roomId, VloudUser vloudUser) {

    }
    @Override
    public void onParticipantLeft(String roomId, VloudUser vloudUser) {

    }
    @Override
    public void onEvicted(String roomId, VloudUser vloudUser) {

    }
    @Override
    public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo reInfo) {

    }
    @Override
    public void onStreamPublished(VloudStream streams) {

    }
    @Override
    public void onStreamUnpublished(VloudStream streams) {

    }
    @Override
    public void onStreamDisconnect(VloudStream streams) {

    }
    @Override
    public void onRoomClosed(String roomId) {

    }
    @Override
    public void OnStreamError(String json) {

    }
    @Override
    public void OnCreatePresence(VloudPresence uid, String json) {

    }

    @Override
    public void OnCreatePresenceFaild(String json) {

    }
    @Override
    public void OnRoomError(String json) {

    }
    @Override
    public void OnUpdatePresenceFaild(String json) {

    }
    @Override
    public void OnReleasePresence(VloudPresence uid, String json) {

    }
    @Override
    public void OnUpdatePresence(VloudPresence uid, String json) {

    }
    @Override
    public void OnRequestPresence(VloudPresence uid, String json) {

    }
    @Override
    public void OnPubPresence(VloudPresence uid, String json) {

    }
    @Override
    public void OnGetPresences(VloudPresence[] uid, String json) {

    }

    @Override
    public void OnGetPresenceInfo(VloudPresence uid, String json) {

    }

    @Override
    public void OnGetPresencePubs(VloudPresence uid, String json) {

    }

    @Override
    public void onTokenWillExpire(String roomId, int remainTime) {

    }

    @Override
    public void onTokenExpire(String roomId) {

    }
    @Override
    public void onReConnect()
    {

    }
    @Override
    public void onReConnectFailed()
    {

    }
    @Override
    public void onConnect()
    {

    }
    /**
     * Of the connection callbacks in this block, only this one takes arguments.
     */
    @Override
    public void onConnectFailed(int ret, String roomId)
    {

    }
    @Override
    public void onDisConnect()
    {

    }
}
