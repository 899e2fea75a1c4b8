/*
 * Java side of a native screen client: each public call forwards to a native method, and the
 * client handle comes from the constructor. Renderers are wrapped into native sinks and kept in an
 * identity map, so the same renderer object is attached only once and its native wrapper can be
 * found again to detach and free it. Native code sets the observer reference and later calls
 * clear(), which releases that reference and every remaining sink.
 */
package org.dalsano.webrtc.sdk.screen;

import com.baijiayun.CalledByNative;
import com.baijiayun.JniCommon;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.IdentityHashMap;

import org.dalsano.webrtc.sdk.VloudViewRenderer;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;

public class VloudScreenClientImp extends VloudScreenClient {

    private static final String TAG = "DefaultSCObserver";
    /**
     * Native client handle from construction; native code reads it back through
     * getNativeVloudScreenClient, and here it is only logged.
     */
    private long nativeClient;
    /**
     * Keyed by object identity rather than equals, so two distinct renderers that compare equal
     * still get separate native sinks; each value is the pointer returned by nativeWrapSink and is
     * freed once, on removal or in clearRender.
     */
    private final IdentityHashMap<VideoSink, Long> sinks = new IdentityHashMap<VideoSink, Long>();
    /**
     * Native reference to the registered observer, set from native code and released in clear();
     * zero means none is held.
     */
    private long nativeClientObserver;
    //call from native
    @CalledByNative
    VloudScreenClientImp(long nativeClient) {
        this.nativeClient = nativeClient;
    }

    @CalledByNative
    long getNativeVloudScreenClient() { return nativeClient; }

    @CalledByNative
    void setNativeVloudScreenClientObserver(long nativeVloudScreenClientObserver) { this.nativeClientObserver = nativeVloudScreenClientObserver; }

    // region : override method
    /* VloudScreenClient override. */
    /**
     * 加入频道会话
     * @param usrId 本用户id
     * @param channelId 频道id
     * @param password 频道密码
     * @param stream_config 本地流配置信息
     * @param statistic_interval 网络统计信息回调间隔
     */
    @Override
    public void joinChannel(String usrId, String channelId, String password, VloudStreamConfig stream_config, int statistic_interval) {
        this.nativeJoinChannel(usrId, channelId, password, stream_config, statistic_interval);
    }

    /**
     * 注册回调
     * @param observer 专属回调观察者
     */
    @Override
    public void registerObserver(VloudScreenClientObserver observer) {
        this.nativeRegisterObserver(observer);
    }

    /**
     * 退出频道
     */
    @Override
    public void leaveChannel() {
        this.nativeDisconnect();
    }

    /**
     * 给 sink 添加渲染
     */
    @Override
    public void addRender(VloudViewRenderer renderer) {
        LogUtil.d(TAG, "addRender(): [renderer] " + this +
                "  " + this.nativeClient + "  " + this.sinks.size());
        // The log line is written before this check, so a null call still logs before it throws.
        if (renderer == null) {
            throw new IllegalArgumentException("The " + VideoSink.class.getSimpleName()
                    + " is not allowed to be null");
        }
        // A renderer already in the map is ignored, so repeated adds neither wrap it twice nor
        // attach a second sink.
        if (!this.sinks.containsKey(renderer)) {
            long nativeSink = nativeWrapSink(renderer);
            // The pointer is stored before attaching so removeRender and clearRender can find it
            // later.
            this.sinks.put(renderer, nativeSink);
            this.nativeAddSink(nativeSink);
        }
    }

    /**
     * 移除 sink
     */
    @Override
    public void removeRender(VloudViewRenderer renderer) {
        LogUtil.d(TAG, "removeRender(): [renderer] " + this +
            "  " + this.nativeClient + "  " + this.sinks.size());
        // A null or unknown renderer gives a null lookup, and the call then does nothing.
        Long nativeSink = this.sinks.remove(renderer);
        if (nativeSink != null) {
            // The sink is detached from the client before it is freed, so native code never keeps
            // a freed sink attached.
            this.nativeRemoveSink(nativeSink);
            nativeFreeSink(nativeSink);
        }
    }
    // endregion

    @CalledByNative
    private void clear() {
        // Zeroing after release lets clear run again without releasing the same reference twice.
        if (this.nativeClientObserver != 0) {
            JniCommon.nativeReleaseRef(this.nativeClientObserver);
            this.nativeClientObserver = 0;
        }
        this.clearRender();
    }

    private void clearRender() {
        LogUtil.d(TAG, "clearRender(): [] " + this +
                "  " + this.nativeClient);
        // The map is emptied only after the loop, because removing entries while iterating its
        // values would throw ConcurrentModificationException.
        for (Long sink : this.sinks.values()) {
            if (sink == null) {
                continue;
            }
            this.nativeRemoveSink(sink);
            nativeFreeSink(sink);
        }
        this.sinks.clear();
    }


    // region : native
    private native void nativeJoinChannel(String usrId, String channelId, String password, VloudStreamConfig stream_config, int statistic_interval);
    private native void nativeRegisterObserver(VloudScreenClientObserver observer);
    private native void nativeDisconnect();
    private native void nativeCloseScreen();
    private native void nativeAddSink(long nativeSink);
    private native void nativeRemoveSink(long nativeSink);
    private native void nativeLeaveRoom();
    private static native long nativeWrapSink(VideoSink sink);
    private static native void nativeFreeSink(long nativeSink);
    // endregion

    public enum IceConnectionState {
        Inited,
        Connecting,
        Failed,
        Disconnected,
        Connected,
        Closed;

        /**
         * Maps a native index to a constant by ordinal, so the constant order must match the
         * native side; an index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
         */
        @CalledByNative("IceConnectionState")
        static IceConnectionState fromNativeIndex(int i) { return IceConnectionState.values()[i]; }
    }

    /**
     * Callbacks that native code invokes on the registered observer for track, ICE and channel
     * events.
     */
    public interface ScreenVideoTrackObserver {

        @CalledByNative("ScreenVideoTrackObserver")
        void onVideoTrackAdded();

        @CalledByNative("ScreenVideoTrackObserver")
        void onVideoTrackRemoved();

        @CalledByNative("ScreenVideoTrackObserver")
        void onRemoteLeave();

        @CalledByNative("ScreenVideoTrackObserver")
        void onFailed(int errorCode, final String message);


        @CalledByNative("ScreenVideoTrackObserver")
        void OnIceConnectionChanged(final IceConnectionState state);

        @CalledByNative("ScreenVideoTrackObserver")
        void OnChannelConnected();

        @CalledByNative("ScreenVideoTrackObserver")
        void OnChannelDisconnected(boolean isRemoteDisconnected);

        @CalledByNative("ScreenVideoTrackObserver")
        void OnChannelConnectFailed(int errorCode, String message);

        @CalledByNative("ScreenVideoTrackObserver")
        void OnChannelReconnectFailed();

        @CalledByNative("ScreenVideoTrackObserver")
        void OnChannelReconnectComplete(boolean isSuccess);
    }
}
