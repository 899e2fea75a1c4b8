/*
 * Bridges the server's per-type JSON callbacks to an RxJava Observable: each subscription
 * registers its own listener for messageType and removes it on disposal.
 */
package com.baijiayun.playback.util;

import com.baijiayun.playback.mockserver.LPWSServer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits every message of one message_type that the server receives, parsed into T.
 */
public class LPWSResponseEmitter<T> implements ObservableOnSubscribe<T> {
    private final LPWSServer server;
    private final Class<T> clazz;
    private final String messageType;

    public LPWSResponseEmitter(LPWSServer server, Class<T> clazz, String messageType) {
        this.server = server;
        this.clazz = clazz;
        this.messageType = messageType;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        LPWSServer.OnJsonListener listener = json -> {
            T t = LPWSServer.parse(json, clazz);
            // Messages that parse to null are dropped.
            if (t != null && !emitter.isDisposed()) emitter.onNext(t);
        };
        server.addJsonListener(messageType, listener);
        // Disposing the subscription unregisters the listener, so the server stops calling it.
        emitter.setCancellable(() -> server.removeJsonListener(messageType, listener));
    }
}
