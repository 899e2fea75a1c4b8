/*
 * Wraps one MockServer built from a signal file and a message signal file, and turns the room's
 * queries and playback commands into calls on it. Until start() has built the server, each call is
 * stored as a Runnable and replayed in call order; after that, calls go through at once. The
 * listener is kept here so it reaches the server whether it is set before or after start.
 */
package com.baijiayun.playback.signalanalysisengine;

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean;
import com.baijiayun.playback.bean.roomOutline.RoomOutlineListBean;
import com.baijiayun.playback.signalanalysisengine.file.MsgSignalFile;
import com.baijiayun.playback.signalanalysisengine.file.SignalFile;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/**
 * Signal analysis engine: the room's front to one MockServer. The MockServer (and with it the replay thread)
 * is made by start(), once the room has subscribed to what it pushes; requests made before are kept and
 * passed on then.
 */
public class SAEngine {

    public interface OnSignalListener {
        void onSignalRecv(SAEngine saEngine, List<? extends Signal> signals);

        void onSignalRecv(SAEngine saEngine, List<? extends Signal> signals, String event);
    }

    private final SignalFile signalFile;
    private final MsgSignalFile msgSignalFile;
    private MockServer mockServer;
    private OnSignalListener listener;
    private final List<Runnable> pending = new ArrayList<>();

    public SAEngine(SignalFile signalFile, MsgSignalFile msgSignalFile) {
        this.signalFile = signalFile;
        this.msgSignalFile = msgSignalFile;
    }

    public synchronized void start() {
        // A second start does nothing, so queued requests run only once.
        if (mockServer != null) return;
        mockServer = new MockServer(signalFile, msgSignalFile);
        mockServer.setOnSignalListener(listener);
        // Queued requests run after the listener is set, in the order they were made, while this
        // lock is still held.
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    /**
     * Queuing and start share this lock, so a request cannot slip between the null check and start
     * draining the queue.
     */
    private synchronized void request(Runnable r) {
        if (mockServer == null) pending.add(r);
        else r.run();
    }

    public synchronized void setOnSignalListener(OnSignalListener listener) {
        this.listener = listener;
        if (mockServer != null) mockServer.setOnSignalListener(listener);
    }

    public void queryAnnouncement() {
        // The lambda reads mockServer when it runs, which is after start() has set it.
        request(() -> mockServer.requestAnnouncement());
    }

    public void queryShapes(String docId, int page) {
        request(() -> mockServer.requestDocShapes(docId, page));
    }

    public void queryAllUsers() {
        request(() -> mockServer.requestAllUsers());
    }

    public void queryAllMessages() {
        request(() -> mockServer.requestAllMessages());
    }

    public void seekTo(int fromSeconds, int toSeconds) {
        request(() -> mockServer.requestSeekTo(fromSeconds, toSeconds));
    }

    public void updatePosition(int seconds) {
        request(() -> mockServer.requestUpdatePosition(seconds));
    }

    public void speedUp(float speed) {
        request(() -> mockServer.requestSpeedUp(speed));
    }

    public void setMessageRetrieveModeTAOnly(boolean taOnly) {
        request(() -> mockServer.setMessageRetrieveModeTAOnly(taOnly));
    }

    public Observable<Boolean> getObservableOfIsSignalFileOpen() {
        return signalFile.getObservableOfIsSignalFileOpen().toObservable();
    }

    public boolean isSignalFileOpen() {
        return signalFile.isOpen();
    }

    public synchronized List<RoomOutlineBean> getRoomOutlineList(List<RoomOutlineListBean.RoomOutlineData> roomOutlineData) {
        // The list is empty before start or while the signal file is closed.
        if (mockServer == null || !signalFile.isOpen()) return Collections.emptyList();
        return mockServer.getRoomOutlineList(roomOutlineData);
    }

    public synchronized void release() {
        // Queued requests are dropped without running.
        pending.clear();
        if (mockServer != null) mockServer.release();
    }
}
