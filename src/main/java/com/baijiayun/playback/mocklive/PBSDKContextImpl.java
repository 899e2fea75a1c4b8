/*
 * Supplies the shared objects a playback room needs: the context, the signal engine, a global view
 * model, one lazily built mock room server that fills both the room and chat roles, and two fixed
 * placeholder users. The users and the server are created on first request and then reused. The
 * view model is built at once by the constructor; if onDestroy clears it, the next getGlobalVM
 * call builds a new one.
 */
package com.baijiayun.playback.mocklive;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.playback.bean.models.LPUserModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.context.OnLiveRoomListener;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.mockserver.ChatServer;
import com.baijiayun.playback.mockserver.LPMockRoomServer;
import com.baijiayun.playback.mockserver.RoomServer;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.viewmodel.impl.LPGlobalViewModel;

public class PBSDKContextImpl implements LPSDKContext {
    private Context          mContext;
    private OnLiveRoomListener             mRoomListener;
    private LPGlobalViewModel globalViewModel;
    private SAEngine         mSAEngine;
    private LPUserModel      mTeacher;
    private LPUserModel      mCurrentUser;
    private LPMockRoomServer mRoomServer;

    /**
     * The context and engine are stored before the view model is built with this object. If the
     * view model reads them while it is being constructed, they are already set.
     */
    public PBSDKContextImpl(Context context, SAEngine saEngine) {
        mContext = context;
        mSAEngine = saEngine;
        globalViewModel = new LPGlobalViewModel(this);
        makeAnimPPTUrl();
    }

    private void makeAnimPPTUrl() {
        switch (BJYPlayerSDK.DEPLOY_TYPE) {
            case Test:
                "test-".concat("www");
                break;
            default:
                break;
        }
    }

    @Override
    public ChatServer getChatServer() {
        // This getter shares mRoomServer with getRoomServer, so both return the same instance.
        // Creating that instance also registers it as the engine's signal listener, through the
        // LPMockWSServer constructor.
        if (mRoomServer == null)
            mRoomServer = new LPMockRoomServer(mSAEngine);
        return mRoomServer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public LPUserModel getCurrentUser() {
        if (mCurrentUser == null) {
            mCurrentUser = new LPUserModel();
            mCurrentUser.endType = PBConstants.LPEndType.Android;
            mCurrentUser.type = PBConstants.LPUserType.Assistant;
            // Integer.MIN_VALUE gives the id "-2147483648", which differs from the teacher's id
            // below.
            mCurrentUser.userId = String.valueOf(Integer.MIN_VALUE);
            mCurrentUser.status = PBConstants.LPUserState.Invisible;
        }
        return mCurrentUser;
    }

    @Override
    public LPGlobalViewModel getGlobalVM() {
        if (globalViewModel == null)
            globalViewModel = new LPGlobalViewModel(this);
        return globalViewModel;
    }

    @Override
    public OnLiveRoomListener getRoomListener() {
        return mRoomListener;
    }

    @Override
    public RoomServer getRoomServer() {
        if (mRoomServer == null)
            mRoomServer = new LPMockRoomServer(mSAEngine);
        return mRoomServer;
    }

    @Override
    public SAEngine getSAEngine() {
        return mSAEngine;
    }

    @Override
    public LPUserModel getTeacherUser() {
        if (mTeacher == null) {
            mTeacher = new LPUserModel();
            mTeacher.endType = PBConstants.LPEndType.Android;
            mTeacher.type = PBConstants.LPUserType.Teacher;
            mTeacher.name = "老师";
            // In int arithmetic, Integer.MAX_VALUE + 2 wraps to -2147483647, so the id string is
            // "-2147483647".
            mTeacher.userId = String.valueOf(Integer.MAX_VALUE + 2);
            mTeacher.status = PBConstants.LPUserState.Online;
        }
        return mTeacher;
    }

    @Override
    public void onDestroy() {
        // The view model is nulled after it is destroyed, so a later getGlobalVM builds a fresh
        // one. The room server and the cached users are kept.
        if (globalViewModel != null) {
            globalViewModel.onDestroy();
            globalViewModel = null;
        }
        mContext = null;
    }

    @Override
    public void setRoomListener(OnLiveRoomListener roomListener) {
        this.mRoomListener = roomListener;
    }

    @Override
    public String getVersion() {
        return "2.6.10";
    }

    @Override
    public boolean isTeacherOrAssistant() {
        return false;
    }
}
