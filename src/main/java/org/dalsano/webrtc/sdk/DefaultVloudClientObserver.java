/*
 * Forwards every client and connection callback it receives, with its arguments unchanged, to one
 * replaceable VloudClientObserver held in a field. Each forward runs inside a synchronized block
 * on a private lock, and setObserver takes the same lock, so a swap waits for any forward already
 * running and later callbacks reach the new target. The target is set by the constructor and is
 * not null-checked before a call, so it must never be null. Some forwards write a LogUtil line
 * first, outside the lock.
 */
package org.dalsano.webrtc.sdk;

import androidx.annotation.NonNull;

import com.baijiayun.utils.LogUtil;

import org.dalsano.webrtc.sdk.bean.RoomState;
import org.dalsano.webrtc.sdk.bean.UpdateUserInfo;
import org.dalsano.webrtc.sdk.bean.VloudPresence;
import org.dalsano.webrtc.sdk.bean.VloudRoomInfo;

/**
 * 默认代理，转发所有消息给上层的observer
 */
public class DefaultVloudClientObserver extends VloudClientObserver {
    /**
     * Log tag shared by the forwards that call LogUtil.
     */
    private static final String TAG = "DefaultClientObserver";
    /**
     * Current delegate; not final so setObserver can replace it, and after construction it is read
     * and written only while holding observerLock.
     */
    private VloudClientObserver observer;
    /**
     * Dedicated monitor instead of this, so code outside the class that synchronizes on the
     * forwarder object cannot block or be blocked by the forwards.
     */
    private final Object observerLock;

    DefaultVloudClientObserver(@NonNull VloudClientObserver observer) {
        this.observer = observer;
        observerLock = new Object();
    }

    /**
     * Replacing under the lock means this call waits until any forward in progress on another
     * thread returns; from then on each callback goes to the new observer.
     */
    void setObserver(@NonNull VloudClientObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    @Override
    public void onFailed(int ret, String roomId, int opCode, String reason)  {
        // The delegate runs while the lock is held, so a delegate that blocks or runs slowly here
        // also delays setObserver and every other forward until it returns.
        synchronized (observerLock) {
            this.observer.onFailed(ret, roomId, opCode, reason);
        }
    }
    @Override
    public void onClientStateChanged(int state, String errormsg)  {
        synchronized (observerLock) {
            this.observer.onClientStateChanged(state, errormsg);
        }
    }
    @Override
    public void onRoomJoined(String roomId, VloudRoomInfo roomInfo)  {
        synchronized (observerLock) {
            this.observer.onRoomJoined(roomId, roomInfo);
        }
    }
    @Override
    public void onRoomSynced(String roomId, VloudRoomInfo roomInfo)  {
        synchronized (observerLock) {
            this.observer.onRoomSynced(roomId, roomInfo);
        }
    }

    /**
     * Deprecated and current overloads are forwarded separately, so a delegate receives exactly
     * the form the caller invoked.
     */
    @Deprecated
    @Override
    public void onUserList(String roomId, VloudUser[] users, int total, int page, int pageSize)  {
        synchronized (observerLock) {
            this.observer.onUserList(roomId, users, total, page, pageSize);
        }
    }

    @Override
    public void onUserList(String roomId, VloudClientImp.UsersPageInfo pageInfo)  {
        synchronized (observerLock) {
            this.observer.onUserList(roomId, pageInfo);
        }
    }

    /**
     * As with onUserList, the deprecated string-stats form goes only to the delegate's matching
     * deprecated method, not to the RoomState form.
     */
    @Override
    @Deprecated
    public void onUpdateStats(String roomId, String audioStats, String videoStats, boolean isLocalRes, boolean isScreenShare, boolean hasBweStats)  {
        synchronized (observerLock) {
            this.observer.onUpdateStats(roomId, audioStats, videoStats, isLocalRes, isScreenShare, hasBweStats);
        }
    }

    @Override
    public void onUpdateStats(String roomId, RoomState roomState)  {
        synchronized (observerLock) {
            this.observer.onUpdateStats(roomId, roomState);
        }
    }
    @Override
    public void onUpdateUser(String roomId, VloudUser master, UpdateUserInfo updatedUserInfo)  {
        synchronized (observerLock) {
            this.observer.onUpdateUser(roomId, master, updatedUserInfo);
        }
    }
    @Deprecated
    @Override
    public void onMessage(String roomId, VloudUser user, String msg)  {
        synchronized (observerLock) {
            this.observer.onMessage(roomId, user, msg);
        }
    }

    @Override
    public void onMessage(String roomId, VloudClientImp.MessageInfo msgInfo)  {
        synchronized (observerLock) {
            this.observer.onMessage(roomId, msgInfo);
        }
    }

    @Override
    public void onMessageList(String roomId, VloudClientImp.MessageListInfo msgListInfo) {
        synchronized (observerLock) {
            this.observer.onMessageList(roomId, msgListInfo);
        }
    }

    @Override
    public void onCustomMessage(String roomId, VloudClientImp.MessageInfo msgInfo)  {
        synchronized (observerLock) {
            this.observer.onCustomMessage(roomId, msgInfo);
        }
    }
    @Override
    public void onChangeMaster(String roomId, String token)  {
        synchronized (observerLock) {
            this.observer.onChangeMaster(roomId,  token);
        }
    }
    @Override
    public void onParticipantJoin(String roomId, VloudUser vloudUser)  {
        synchronized (observerLock) {
            this.observer.onParticipantJoin(roomId,vloudUser);
        }
    }
    @Override
    public void onParticipantLeft(String roomId, VloudUser vloudUser)  {
        synchronized (observerLock) {
            this.observer.onParticipantLeft(roomId,vloudUser);
        }
    }
    @Override
    public void onEvicted(String roomId, VloudUser vloudUser)  {
        synchronized (observerLock) {
            this.observer.onEvicted(roomId,vloudUser);
        }
    }

    @Override
    public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo reInfo) {
        // Logging happens before the lock is taken, so the line is written even if setObserver or
        // another forward currently holds it.
        LogUtil.d(TAG, "onUserRejoined(): [roomId, info] ");
        synchronized (observerLock) {
            this.observer.onUserRejoined(roomId, reInfo);
        }
    }

    @Override
    public void onStreamPublished(VloudStream streams) {
        LogUtil.d(TAG, "onStreamPublished(): [stream] ");
        synchronized (observerLock) {
            this.observer.onStreamPublished(streams);
        }
    }

    @Override
    public void onStreamUnpublished(VloudStream streams) {
        LogUtil.d(TAG, "onStreamUnpublished(): [stream] ");
        synchronized (observerLock) {
            this.observer.onStreamUnpublished(streams);
        }
    }

    @Override
    public void onStreamDisconnect(VloudStream streams) {
        LogUtil.d(TAG, "onStreamDisconnect(): [stream] ");
        synchronized (observerLock) {
            this.observer.onStreamDisconnect(streams);
        }
    }

    @Override
    public void onRoomClosed(String roomId) {
        LogUtil.d(TAG, "onRoomClosed(): [roomId] ");
        synchronized (observerLock) {
            this.observer.onRoomClosed(roomId);
        }
    }

    @Override
    public void OnStreamError(String json)  {
        LogUtil.d(TAG, "OnStreamError(): [error] ");
        synchronized (observerLock) {
            this.observer.OnStreamError(json);
        }
    }

    /**
     * Presence callbacks pass the VloudPresence value and its raw json string straight through,
     * with no parsing and no logging.
     */
    @Override
    public void OnCreatePresence(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnCreatePresence(uid, json);
        }
    }

    @Override
    public void OnCreatePresenceFaild(String json)  {
        synchronized (observerLock) {
            this.observer.OnCreatePresenceFaild(json);
        }
    }

    @Override
    public void OnRoomError(String json)  {
        LogUtil.d(TAG, "OnRoomError(): [error] ");
        synchronized (observerLock) {
            this.observer.OnRoomError(json);
        }
    }

    @Override
    public void OnUpdatePresenceFaild(String json)  {
        synchronized (observerLock) {
            this.observer.OnUpdatePresenceFaild(json);
        }
    }

    @Override
    public void OnReleasePresence(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnReleasePresence(uid, json);
        }
    }

    @Override
    public void OnUpdatePresence(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnUpdatePresence(uid, json);
        }
    }

    @Override
    public void OnRequestPresence(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnRequestPresence(uid, json);
        }
    }

    @Override
    public void OnPubPresence(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnPubPresence(uid, json);
        }
    }

    /**
     * Takes an array rather than a single presence; the array reference itself is handed over, so
     * the delegate sees the same array object.
     */
    @Override
    public void OnGetPresences(VloudPresence[] uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnGetPresences(uid, json);
        }
    }

    @Override
    public void OnGetPresenceInfo(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnGetPresenceInfo(uid, json);
        }
    }

    @Override
    public void OnGetPresencePubs(VloudPresence uid, String json)  {
        synchronized (observerLock) {
            this.observer.OnGetPresencePubs(uid, json);
        }
    }

    @Override
    public void onTokenWillExpire(String roomId, int remainTime) {
        // Besides onConnectFailed, this is the only log line that includes an argument value,
        // appending remainTime after the label.
        LogUtil.d(TAG, "onTokenWillExpire(): [roomId, seconds] " + remainTime);
        synchronized (observerLock) {
            this.observer.onTokenWillExpire(roomId, remainTime);
        }
    }

    @Override
    public void onTokenExpire(String roomId) {
        LogUtil.d(TAG, "onTokenWillExpire(): [roomId] ");
        synchronized (observerLock) {
            this.observer.onTokenExpire(roomId);
        }
    }

    @Override
    public void onReConnect()
    {
        LogUtil.d(TAG, "onReConnect(): [] ");
        synchronized (observerLock) {
            this.observer.onReConnect();
        }
    }
    @Override
    public void onReConnectFailed() {
        LogUtil.d(TAG, "onReConnectFailed(): [] ");
        synchronized (observerLock) {
            this.observer.onReConnectFailed();
        }
    }
    @Override
    public void onConnect()
    {
        LogUtil.d(TAG, "onConnect(): [] ");
        synchronized (observerLock) {
            this.observer.onConnect();
        }
    }
    @Override
    public void onConnectFailed(int ret, String roomId) {
        // Logged at warning level rather than debug, with ret and the roomId argument appended to
        // the message.
        LogUtil.w(TAG, "onConnectFailed(): [code, msg] " + ret + " msg: " + roomId);
        synchronized (observerLock) {
            this.observer.onConnectFailed(ret, roomId);
        }
    }
    @Override
    public void onDisConnect() {
        LogUtil.d(TAG, "onDisConnect(): [] ");
        synchronized (observerLock) {
            this.observer.onDisConnect();
        }
    }
}
