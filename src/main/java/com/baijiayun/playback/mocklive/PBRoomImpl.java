/*
 * Construction wires everything once. It records the room in the log helper, then builds the
 * engine over the files and segments, then wraps the engine in the context. It then installs a
 * listener that enables quizzes and questions, and last builds the four view models, each taking
 * that context. After that the room only forwards player calls to the engine. destroy releases the
 * engine first, then the view models, then the context they share.
 */
package com.baijiayun.playback.mocklive;

import android.content.Context;

import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.context.OnLiveRoomListener;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;
import com.baijiayun.playback.signalanalysisengine.file.MsgSignalFile;
import com.baijiayun.playback.signalanalysisengine.file.SignalFile;
import com.baijiayun.playback.viewmodel.ChatVM;
import com.baijiayun.playback.viewmodel.DocListVM;
import com.baijiayun.playback.viewmodel.OnlineUserVM;
import com.baijiayun.playback.viewmodel.ToolBoxVM;
import com.baijiayun.playback.viewmodel.impl.LPChatViewModel;
import com.baijiayun.playback.viewmodel.impl.LPDocListViewModel;
import com.baijiayun.playback.viewmodel.impl.LPOnlineUsersViewModel;
import com.baijiayun.playback.viewmodel.impl.LPToolBoxViewModel;
import com.baijiayun.videoplayer.alilog.AliYunLogHelper;

import java.io.File;

/**
 * A playback room: the class's signal file, user file and message segments replayed by an SAEngine, and
 * the view models that turn what it sends into chat, documents, users and the toolbox. start() begins the
 * replay once the screens have subscribed; the player then moves it with updatePosition, seekTo and
 * setSpeed (seconds).
 */
public class PBRoomImpl implements PBRoom {
    private final long roomId;
    private final String token;
    private final String sessionId;
    private final SAEngine saEngine;
    private final PBSDKContextImpl sdkContext;
    private final ChatVM chatVM;
    private final DocListVM docListVM;
    private final OnlineUserVM onlineUserVM;
    private final ToolBoxVM toolBoxVM;

    public PBRoomImpl(Context context, long roomId, String token, String sessionId,
                      File signalFile, File userFile, MsgFileSegment[] messageSegments) {
        this.roomId = roomId;
        this.token = token;
        this.sessionId = sessionId;
        // The room id is logged as a string together with the token and session, before the engine
        // exists.
        AliYunLogHelper.getInstance().setPlaybackRoomInfo(String.valueOf(roomId), token, sessionId);
        // The signal and user files form one SignalFile, while chat messages come from the
        // separate segments.
        saEngine = new SAEngine(new SignalFile(signalFile, userFile, true), new MsgSignalFile(messageSegments));
        // The context needs the engine, so the engine must be built first.
        sdkContext = new PBSDKContextImpl(context, saEngine);
        // The listener is set before any view model is built, so a view model that reads it while
        // being constructed finds it.
        sdkContext.setRoomListener(new OnLiveRoomListener() {
            @Override
            public boolean enablePlaybackQuizAndAnswer() {
                return true;
            }

            @Override
            public boolean enablePlaybackQuestionAnswer() {
                return true;
            }
        });
        chatVM = new LPChatViewModel(sdkContext);
        docListVM = new LPDocListViewModel(sdkContext);
        // The online-user view model also gets the global view model, taken from the same context.
        onlineUserVM = new LPOnlineUsersViewModel(sdkContext, sdkContext.getGlobalVM());
        toolBoxVM = new LPToolBoxViewModel(sdkContext);
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public String getRoomToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public LPSDKContext getSDKContext() {
        return sdkContext;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public DocListVM getDocListVM() {
        return docListVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public void start() {
        saEngine.start();
    }

    public void updatePosition(int seconds) {
        // Passes the player's position on; the engine takes whole seconds.
        saEngine.updatePosition(seconds);
    }

    /**
     * The engine receives both ends of the jump, the old position and the new one.
     */
    public void seekTo(int fromSeconds, int toSeconds) {
        saEngine.seekTo(fromSeconds, toSeconds);
    }

    public void setSpeed(float speed) {
        // The speed factor goes to the engine's speedUp unchanged.
        saEngine.speedUp(speed);
    }

    public void destroy() {
        // The engine is released before the view models it feeds, and the context they share is
        // released last.
        saEngine.release();
        chatVM.destroy();
        docListVM.destroy();
        onlineUserVM.destroy();
        toolBoxVM.destroy();
        sdkContext.onDestroy();
    }
}
