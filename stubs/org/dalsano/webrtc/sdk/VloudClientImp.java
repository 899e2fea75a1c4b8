// Stand-in for the vendor's native VloudClient (signalling to the media server): an in-process
// loopback room server. Clients created with the same uri that join the same room id see each
// other: the joined room, its users and their published streams reach the observers on each
// client's own signalling thread. No media flows; stream statistics are derived from the streams'
// configured bitrates, sizes and frame rates (see VloudStreamImp).
package org.dalsano.webrtc.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.baijiayun.JNILogging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.dalsano.webrtc.sdk.audio.LocalAudioDataPipe;
import org.dalsano.webrtc.sdk.bean.JoinConfig;
import org.dalsano.webrtc.sdk.bean.NativeBeans;
import org.dalsano.webrtc.sdk.bean.RoomState;
import org.dalsano.webrtc.sdk.bean.UpdateUserInfo;
import org.dalsano.webrtc.sdk.bean.VloudPresence;
import org.dalsano.webrtc.sdk.bean.VloudRoomInfo;

/**
 * Keeps each room in the static ROOMS map under the key uri + "#" + room id, and makes every
 * membership and stream change while holding the lock on that map, so member lists and each
 * client's room field agree across threads. Callbacks go onto the receiving client's own signal
 * handler, so a joiner gets onConnect, onRoomJoined and then its user list in that order, while
 * the other members get onParticipantJoin. When the last member leaves, the room is dropped from
 * the map, so a later join with the same key starts a new call id and startup time.
 */
public class VloudClientImp extends VloudClient {
    public interface ConnectObserver {
        void onReConnect();
        void onReConnectFailed();
        void onConnect();
        void onConnectFailed(int ret, String roomId);
        void onDisConnect();
    }

    public interface ClientObserver {
        void onFailed(int ret, String roomId, int opCode, String reason);
        void onClientStateChanged(int state, String errormsg);
        void onRoomJoined(String roomId, VloudRoomInfo roomInfo);
        void onRoomSynced(String roomId, VloudRoomInfo roomInfo);
        void onUserList(String roomId, VloudUser[] users, int total, int page, int pageSize);
        void onUserList(String roomId, UsersPageInfo pageInfo);
        void onUpdateStats(String roomId, String audioStats, String videoStats, boolean isLocalRes, boolean isScreenShare, boolean hasBweStats);
        void onUpdateStats(String roomId, RoomState roomState);
        void onUpdateUser(String roomId, VloudUser master, UpdateUserInfo updatedUserInfo);
        void onMessage(String roomId, VloudUser user, String msg);
        void onMessage(String roomId, MessageInfo msgInfo);
        void onMessageList(String roomId, MessageListInfo msgListInfo);
        void onCustomMessage(String roomId, MessageInfo msgInfo);
        void onChangeMaster(String roomId, String token);
        void onParticipantJoin(String roomId, VloudUser vloudUser);
        void onParticipantLeft(String roomId, VloudUser vloudUser);
        void onEvicted(String roomId, VloudUser vloudUser);
        void onUserRejoined(String roomId, UserRejoinedInfo reInfo);
        void onStreamPublished(VloudStream streams);
        void onStreamUnpublished(VloudStream streams);
        void onStreamDisconnect(VloudStream streams);
        void onRoomClosed(String roomId);
        void OnStreamError(String json);
        void OnCreatePresence(VloudPresence uid, String json);
        void OnCreatePresenceFaild(String json);
        void OnRoomError(String json);
        void OnUpdatePresenceFaild(String json);
        void OnReleasePresence(VloudPresence uid, String json);
        void OnUpdatePresence(VloudPresence uid, String json);
        void OnRequestPresence(VloudPresence uid, String json);
        void OnPubPresence(VloudPresence uid, String json);
        void OnGetPresences(VloudPresence[] uid, String json);
        void OnGetPresenceInfo(VloudPresence uid, String json);
        void OnGetPresencePubs(VloudPresence uid, String json);
        void onTokenWillExpire(String roomId, int remainTime);
        void onTokenExpire(String roomId);
    }

    public static class UsersPageInfo {
        public VloudUser[] users;
        public int total;
        public int index;
        public int pageSize;
    }

    public static class MessageInfo {
    }

    public static class MessageListInfo {
    }

    public static class UserRejoinedInfo {
    }

    /** The page size of the room server's user list. */
    static final int USER_PAGE_SIZE = 20;

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static String fieldTrials;
    private static final Map<String, Integer> decoderLimits = new HashMap<>();
    private static JNILogging jniLogging;

    private static class Room {
        final String callId = UUID.randomUUID().toString();
        final long startup = System.currentTimeMillis();
        final List<VloudClientImp> members = new ArrayList<>();
    }

    private final String uri;
    private final DefaultVloudClientObserver observer;
    private final HandlerThread signalThread;
    final Handler signal;
    private Room room;
    private String roomId;
    String userId;
    private String token;
    private VloudDevice device;
    private int systemVolumeType;
    boolean statisticsEnabled;
    int statisticsIntervalMs;
    private final List<VloudStreamImp> localStreams = new ArrayList<>();

    VloudClientImp(String uri, DefaultVloudClientObserver observer) {
        this.uri = uri;
        this.observer = observer;
        signalThread = new HandlerThread("VloudClient-signal");
        signalThread.start();
        signal = new Handler(signalThread.getLooper());
    }

    static void nativeInitGlobals(String trials, boolean hwAcceleration, LocalAudioDataPipe pipe) {
        fieldTrials = trials;
    }

    static void nativeUninitGlobals() {
        fieldTrials = null;
        decoderLimits.clear();
    }

    static void nativeAddVideoDecoderLimitInfo(String codec, int maxCount) {
        decoderLimits.put(codec, maxCount);
    }

    static void nativeInjectLoggable(JNILogging logging, int severity) {
        jniLogging = logging;
    }

    static void nativeDeleteLoggable() {
        jniLogging = null;
    }

    @Override
    void dispose() {
        // A destroyed client reports nothing more to its own observer.
        signalThread.quit();
        leave();
    }

    private VloudUser user(VloudClientImp member, VloudClientImp viewer) {
        List<VloudStream> streams = new ArrayList<>();
        for (VloudStreamImp s : member.localStreams) {
            if (s.isPublished()) streams.add(s.remoteCopyFor(viewer));
        }
        return new VloudUser(member.userId, streams.toArray(new VloudStream[0]));
    }

    @Override
    public void joinRoom(JoinConfig joinConfig, String token) {
        this.token = token;
        final String id = NativeBeans.roomId(joinConfig);
        userId = NativeBeans.userId(joinConfig);
        final Room joined;
        final int total;
        synchronized (ROOMS) {
            String key = uri + "#" + id;
            Room r = ROOMS.get(key);
            if (r == null) {
                r = new Room();
                ROOMS.put(key, r);
            }
            r.members.add(this);
            room = joined = r;
            roomId = id;
            total = r.members.size();
            for (final VloudClientImp other : r.members) {
                if (other == this) continue;
                final VloudUser me = new VloudUser(userId, new VloudStream[0]);
                other.signal.post(() -> other.observer.onParticipantJoin(id, me));
            }
        }
        signal.post(() -> {
            observer.onConnect();
            observer.onRoomJoined(id, NativeBeans.roomInfo(id, joined.callId, userId, total, joined.startup));
        });
        getUserList(USER_PAGE_SIZE, 0);
    }

    @Override
    public void getUserList(final int pageSize, final int index) {
        synchronized (ROOMS) {
            if (room == null) return;
            List<VloudUser> others = new ArrayList<>();
            for (VloudClientImp member : room.members) {
                if (member != this) others.add(user(member, this));
            }
            final UsersPageInfo page = new UsersPageInfo();
            int from = Math.min(others.size(), index * pageSize);
            page.users = others.subList(from, Math.min(others.size(), from + pageSize)).toArray(new VloudUser[0]);
            page.index = index;
            page.pageSize = pageSize;
            page.total = (others.size() + pageSize - 1) / pageSize;
            final String id = roomId;
            signal.post(() -> observer.onUserList(id, page));
        }
    }

    @Override
    public void leaveRoom() {
        if (leave()) signal.post(observer::onDisConnect);
    }

    private boolean leave() {
        synchronized (ROOMS) {
            if (room == null) return false;
            for (VloudStreamImp s : new ArrayList<>(localStreams)) {
                s.unPublish();
            }
            room.members.remove(this);
            final String id = roomId;
            final VloudUser me = new VloudUser(userId, new VloudStream[0]);
            for (final VloudClientImp other : room.members) {
                other.signal.post(() -> other.observer.onParticipantLeft(id, me));
            }
            if (room.members.isEmpty()) {
                ROOMS.values().remove(room);
            }
            room = null;
        }
        return true;
    }

    @Override
    public void reConnect(String token, int delayMs) {
        this.token = token;
        signal.postDelayed(() -> {
            synchronized (ROOMS) {
                if (room != null) observer.onReConnect();
                else observer.onReConnectFailed();
            }
        }, delayMs);
    }

    @Override
    public void refreshToken(String token) {
        this.token = token;
    }

    @Override
    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    @Override
    public void AddDevice(VloudDevice device) {
        this.device = device;
    }

    @Override
    public void statisticsStatus(boolean enable, int intervalMs, int level) {
        statisticsEnabled = enable;
        statisticsIntervalMs = intervalMs;
    }

    @Override
    public void addStream(VloudStream stream) {
        VloudStreamImp s = (VloudStreamImp) stream;
        s.attach(this);
        synchronized (ROOMS) {
            localStreams.add(s);
        }
    }

    @Override
    public void removeStream(VloudStream stream) {
        synchronized (ROOMS) {
            localStreams.remove(stream);
        }
    }

    @Override
    public void dataChannelSendMessage(String message) {
        // The room server keeps no action log in the stand-in.
    }

    /** Publishes a local stream to every other member of the room. */
    void publish(VloudStreamImp stream) {
        synchronized (ROOMS) {
            if (room == null) return;
            for (final VloudClientImp other : room.members) {
                if (other == this) continue;
                final VloudStream remote = stream.remoteCopyFor(other);
                other.signal.post(() -> other.observer.onStreamPublished(remote));
            }
        }
    }

    void unpublish(VloudStreamImp stream) {
        synchronized (ROOMS) {
            if (room == null) return;
            for (final VloudClientImp other : room.members) {
                if (other == this) continue;
                final VloudStream remote = stream.remoteCopyFor(other);
                other.signal.post(() -> other.observer.onStreamUnpublished(remote));
            }
        }
    }

    String roomId() {
        return roomId;
    }
}
