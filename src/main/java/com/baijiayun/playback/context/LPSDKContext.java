/*
 * The shared handle that view models take. It hands out the chat and room servers, the SAEngine,
 * the global view model, the current and teacher users, and the room listener. PBRoomImpl sets the
 * listener before building its view models, and calls onDestroy only after destroying them.
 */
package com.baijiayun.playback.context;

import android.content.Context;

import com.baijiayun.playback.bean.models.LPUserModel;
import com.baijiayun.playback.mockserver.ChatServer;
import com.baijiayun.playback.mockserver.RoomServer;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.viewmodel.impl.LPGlobalViewModel;

public interface LPSDKContext {
    ChatServer getChatServer();

    Context getContext();

    LPUserModel getCurrentUser();

    LPGlobalViewModel getGlobalVM();

    OnLiveRoomListener getRoomListener();

    RoomServer getRoomServer();

    SAEngine getSAEngine();

    LPUserModel getTeacherUser();

    void onDestroy();

    void setRoomListener(OnLiveRoomListener roomListener);

    String getVersion();

    boolean isTeacherOrAssistant();
}
