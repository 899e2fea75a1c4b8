/*
 * Listeners live in two maps keyed by string, each holding copy-on-write lists, so registration
 * and dispatch may overlap across threads. The JSON onMessage routes by message_type, and the list
 * onMessage routes by an event name; a key with no listeners drops the message silently. The
 * static parse helper turns a JSON message into a model, logging a mismatch and returning null
 * rather than throwing.
 */
package com.baijiayun.playback.mockserver;

import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiayun.playback.bean.models.LPJsonModel;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;
import com.baijiayun.playback.util.PBJsonUtils;
import com.baijiayun.videoplayer.log.BJLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room message hub: messages are handed to the listeners registered for their message_type, pushed lists
 * to the listeners of their tag (doc_list, shape_list, user_list, message_list).
 */
public class LPWSServer {
    private static final String TAG = "LPWSServer";

    public interface OnJsonListener {
        void onMessage(JsonObject json);
    }

    public interface OnListListener {
        void onMessage(List<? extends Signal> signals);
    }

    private final Map<String, List<OnJsonListener>> jsonListeners = new ConcurrentHashMap<>();
    private final Map<String, List<OnListListener>> listListeners = new ConcurrentHashMap<>();

    public LPWSServer() {
    }

    public void addJsonListener(String messageType, OnJsonListener listener) {
        // computeIfAbsent creates a key's list atomically on first use. The same listener added
        // twice is called twice.
        jsonListeners.computeIfAbsent(messageType, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeJsonListener(String messageType, OnJsonListener listener) {
        List<OnJsonListener> listeners = jsonListeners.get(messageType);
        // An emptied list stays in the map. Removing a listener that was never added does nothing.
        if (listeners != null) listeners.remove(listener);
    }

    public void addListListener(String event, OnListListener listener) {
        listListeners.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeListListener(String event, OnListListener listener) {
        List<OnListListener> listeners = listListeners.get(event);
        if (listeners != null) listeners.remove(listener);
    }

    public void onMessage(BJWebSocketClient client, JsonObject json) {
        if (json == null) return;
        JsonElement type = json.get("message_type");
        // A message with no message_type, or one that is an object or array, is dropped. A numeric
        // type is matched by its text, so 5 becomes "5".
        if (type == null || !type.isJsonPrimitive()) return;
        List<OnJsonListener> listeners = jsonListeners.get(type.getAsString());
        if (listeners == null) return;
        // Listeners run on the caller's thread in registration order; an exception in one stops
        // the ones after it.
        for (OnJsonListener listener : listeners) {
            listener.onMessage(json);
        }
    }

    public void onMessage(BJWebSocketClient client, List<? extends Signal> signals, String event) {
        // The whole batch goes to each listener as the same list object.
        List<OnListListener> listeners = listListeners.get(event);
        if (listeners == null) return;
        for (OnListListener listener : listeners) {
            listener.onMessage(signals);
        }
    }

    public void onFailure(BJWebSocketClient client, Throwable throwable) {
    }

    public void onReconnect(BJWebSocketClient client) {
    }

    public void setClientName(String name) {
    }

    /**
     * The message as clazz; an LPJsonModel also keeps the whole message in data. Null when it doesn't fit.
     */
    public static <T> T parse(JsonObject json, Class<T> clazz) {
        if (json == null) return null;
        try {
            T model = PBJsonUtils.parseJsonObject(json, clazz);
            // data receives the same JsonObject reference, so changes to one show in the other.
            if (model instanceof LPJsonModel) {
                ((LPJsonModel) model).data = json;
            }
            return model;
        } catch (RuntimeException e) {
            BJLog.e(TAG, "can't read " + json + " as " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }
}
