/*
 * Carries the app id, room id, user, signature and context for joining a room; the NonNull
 * annotations are hints, not runtime checks.
 */
package org.jaltavia.sdk.model.input;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jaltavia.sdk.model.BRTCUser;

/**
 * BRTCConfig 配置
 */
public class BRTCConfig {
    public String appId;
    public String roomId;
    public BRTCUser user;
    public String sign;
    public Context context;

    public BRTCConfig(@NonNull String appId, @NonNull String roomId, @NonNull BRTCUser user, @NonNull String sign, @NonNull Context context) {
        this.roomId = roomId;
        this.user = user;
        this.sign = sign;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public String toString() {
        // Shows the numeric user id, so a user built from a non-numeric string appears as 0.
        return ("BRTCConfig:{app: " + appId + ", room:" + roomId + ", user:" + user.getUserId() + ", sign:" + sign + "}");
    }
}
