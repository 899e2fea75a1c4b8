/*
 * Bridges the server's callbacks to a Flowable. Each subscription registers a list listener or a
 * JSON listener for its key, parses what arrives with clazz, and unregisters when cancelled.
 */
package com.baijiayun.playback.util;

import com.baijiayun.playback.mockserver.LPWSServer;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * For the mock server's list keys (doc_list, shape_list, user_list, message_list) it emits each pushed list
 * as a List of parsed models; for any other key it emits each message of that message_type.
 */
public class LPWSResponseEmitterFlowable<T> implements FlowableOnSubscribe<T> {
    /**
     * Only these keys get list delivery; any other key is treated as a message_type.
     */
    private static final List<String> LIST_KEYS = Arrays.asList("doc_list", "shape_list", "user_list", "message_list");
    private final LPWSServer server;
    private final Class<?> clazz;
    private final String key;

    public LPWSResponseEmitterFlowable(LPWSServer server, Class<?> clazz, String key) {
        this.server = server;
        this.clazz = clazz;
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribe(FlowableEmitter<T> emitter) {
        if (LIST_KEYS.contains(key)) {
            LPWSServer.OnListListener listener = signals -> {
                List<Object> models = new ArrayList<>();
                for (Signal signal : signals) {
                    // Null signals and signals that do not parse are skipped, so the emitted list
                    // may be shorter than the push, or even empty.
                    Object model = signal == null ? null : LPWSServer.parse(signal.getSignal(), clazz);
                    if (model != null) models.add(model);
                }
                // The list is cast to T unchecked, so T must be a List type for these keys.
                if (!emitter.isCancelled()) emitter.onNext((T) models);
            };
            server.addListListener(key, listener);
            emitter.setCancellable(() -> server.removeListListener(key, listener));
        } else {
            LPWSServer.OnJsonListener listener = json -> {
                Object model = LPWSServer.parse(json, clazz);
                if (model != null && !emitter.isCancelled()) emitter.onNext((T) model);
            };
            server.addJsonListener(key, listener);
            // Cancelling the Flowable removes the listener registered for this key.
            emitter.setCancellable(() -> server.removeJsonListener(key, listener));
        }
    }
}
