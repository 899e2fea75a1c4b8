/*
 * Relays stream callbacks to an optional VloudStreamObserver attached later with setObserver.
 * While no target is set each callback is dropped, not queued, because every forward checks for
 * null inside the lock; a callback that fires before setObserver is therefore lost. Reads and
 * writes of the target share one private lock, so a swap waits for a forward in progress.
 * onStreamFailed also filters by stream and error code before anything reaches the target.
 */
package org.dalsano.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import org.dalsano.webrtc.sdk.bean.VloudStatsReport;

/**
 * 转发类，用于支持本地流在构造函数和setObserver 调用之间的消息。
 */
public class DefaultVloudStreamObserver extends VloudStreamObserver {
    private static final String TAG = "DefaultStreamObserver";
    /**
     * Starts null and may return to null, since setObserver accepts any value including null.
     */
    private VloudStreamObserver observer = null;
    private final Object observerLock = new Object();

    /**
     * Unlike the client forwarder, there is no non-null requirement: passing null detaches the
     * target and turns every forward into a no-op.
     */
    void setObserver(VloudStreamObserver observer) {
        synchronized (observerLock) {
            this.observer = observer;
        }
    }

    @Override
    public void onVideoTrackAdded(VloudStream streams)  {
        synchronized (observerLock) {
            // The check sits inside the lock, so the target cannot be swapped to null between the
            // check and the call.
            if (observer != null) {
                this.observer.onVideoTrackAdded(streams);
            }
        }
    }

    @Override
    public void onVideoTrackRemoved(VloudStream streams)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onVideoTrackRemoved(streams);
            }
        }
    }

    @Override
    public void onAudioTrackAdded(VloudStream streams)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onAudioTrackAdded(streams);
            }
        }
    }

    @Override
    public void onAudioTrackRemoved(VloudStream streams)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onAudioTrackRemoved(streams);
            }
        }
    }

    @Override
    public void onStreamAVStateChange(VloudStream streams, boolean hasAudio, boolean hasVideo)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStreamAVStateChange(streams, hasAudio, hasVideo);
            }
        }
    }

    @Override
    public void onStreamConnectionChange(VloudStream streams, VloudStreamImp.ConnectionState newState)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStreamConnectionChange(streams, newState);
            }
        }
    }

    @Override
    public void onStreamReport(VloudStream streams, VloudStatsReport report)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStreamReport(streams, report);
            }
        }
    }

    @Override
    public void onStreamStateChange(VloudStream streams, VloudStreamImp.StreamState status)  {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStreamStateChange(streams, status);
            }
        }
    }

    @Override
    public void onAnalyzeData(VloudStream streams, String data) {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onAnalyzeData(streams, data);
            }
        }
    }

    @Override
    public void onStartAnalyze(VloudStream streams, String data) {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStartAnalyze(streams, data);
            }
        }
    }

    @Override
    public void onStopAnalyze(VloudStream streams, String data) {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStopAnalyze(streams, data);
            }
        }
    }

    @Override
    public void onAnalyzeError(VloudStream streams, String data) {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onAnalyzeError(streams, data);
            }
        }
    }

    @Override
    public void onStreamBridgeStateChange(VloudStream stream, boolean available) {
        synchronized (observerLock) {
            if (observer != null) {
                this.observer.onStreamBridgeStateChange(stream, available);
            }
        }
    }

    @Override
    public void onStreamFailed(VloudStream stream, int errCode, String msg) {
        // A null stream is dropped before any code check, which also keeps the warning below from
        // calling getUserId on null.
        if (stream == null) {
            return;
        }
        // Only errCode 2817 reaches the target; 64769 is written as a warning with the stream's
        // user id and never forwarded, and any other code is dropped with no log. Example: errCode
        // 64769 with an observer set produces a log line and no callback.
        if (errCode == 2817) {
            synchronized (observerLock) {
                if (observer != null) {
                    this.observer.onStreamFailed(stream, errCode, msg);
                }
            }
        } else if (errCode == 64769) {
            LogUtil.w(TAG, "VldStream(" + stream.getUserId() + ") warning! code: " + errCode + ", message: " + msg);
        }
    }

    @Override
    public void onRecvSEIMsg(VloudStream streams, byte[] msg) {
        synchronized (observerLock) {
            // Braceless if: the null guard covers only the single call below it.
            if (observer != null)
            this.observer.onRecvSEIMsg(streams, msg);
        }
    }
}
