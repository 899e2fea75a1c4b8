// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message; its native core can't run here, no push service):
// register() hands back this install's device token (made once, kept in preferences); messages come in through
// standin.push.PushSender to the handler set here.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
