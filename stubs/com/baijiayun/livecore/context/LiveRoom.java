/*
 * Stand-in for the vendor's live room (com.baijiayun.livecore.context.LiveRoom). Its cloud signalling and media
 * servers are not rebuilt: the room is a seed room held here, a teacher and the students below, some of them away.
 * enterRoom enters the given user (a teacher user is the room's teacher), the teacher publishes audio and video and
 * presents, and a roll call is answered after its duration: present students answered, away ones did not.
 * Class end, kick-out and presenter changes are the cloud's to send: endClass, kickOut and changePresenter stand
 * for it. The class ends when the end time of the seed lesson held in the room passes (the lesson's time from the
 * app's server, standin.server.ApiServer.roomEnd), and a user entering a room sends the same user out of it on
 * another device (another LiveRoom of this stand-in).
 */
package com.baijiayun.livecore.context;

import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import standin.server.ApiServer;

public class LiveRoom {
    /** The seed room's students: id, name, and whether they sit in class. */
    private static final String[][] SEED_STUDENTS = {
            {"s1", "李雷", "present"}, {"s2", "韩梅梅", "present"}, {"s3", "王芳", "away"}, {"s4", "张伟", "present"}};

    /** The rooms that users are in, on every device. */
    private static final List<LiveRoom> ENTERED = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long roomId;
    private final LPUserModel currentUser, teacher;
    private final PartnerConfig partnerConfig = new PartnerConfig();
    private final ToolBoxVM toolBoxVM = new ToolBoxVM();
    private final PublishSubject<Integer> classEnd = PublishSubject.create(), kickOut = PublishSubject.create();
    private final BehaviorSubject<String> presenter = BehaviorSubject.create();
    private final ReplaySubject<IMediaModel> mediaPublish = ReplaySubject.create();

    public LiveRoom(LPSignEnterRoomModel model) {
        roomId = model.roomId;
        currentUser = new LPUserModel(model.userNumber, model.userName, model.userType);
        teacher = model.userType == LPConstants.LPUserType.Teacher ? currentUser
                : new LPUserModel("t" + model.roomId, "老师", LPConstants.LPUserType.Teacher);
    }

    /** Enters the room; onEntered runs on the main thread once the user is in. */
    public void enterRoom(Runnable onEntered) {
        handler.post(() -> {
            for (LiveRoom other : new ArrayList<>(ENTERED)) {
                if (other.roomId == roomId && other.currentUser.getUserId().equals(currentUser.getUserId())) {
                    other.quitRoom();
                    other.kickOut();
                }
            }
            ENTERED.add(this);
            long end = ApiServer.roomEnd(roomId);
            if (end > 0) {
                handler.postDelayed(this::endClass, Math.max(0, end * 1000 - System.currentTimeMillis()));
            }
            if (teacher != currentUser) {
                mediaPublish.onNext(new Media(teacher));
            }
            presenter.onNext(teacher.getUserId());
            onEntered.run();
        });
    }

    public void quitRoom() {
        handler.removeCallbacksAndMessages(null);
        ENTERED.remove(this);
    }

    public LPUserModel getCurrentUser() {
        return currentUser;
    }

    public LPUserModel getTeacherUser() {
        return teacher;
    }

    public LPConstants.LPRoomType getRoomType() {
        return LPConstants.LPRoomType.Multi;
    }

    public PartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    public ToolBoxVM getToolBoxVM() {
        return toolBoxVM;
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return classEnd;
    }

    public Observable<Integer> getObservableOfKickOut() {
        return kickOut;
    }

    /** The presenter's user id. */
    public Observable<String> getObservableOfPresenterChange() {
        return presenter;
    }

    /** Every user's published audio/video, the ones before the subscription included. */
    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return mediaPublish;
    }

    /** The cloud ends the class. */
    public void endClass() {
        classEnd.onNext(0);
    }

    /** The cloud sends the current user out (signed in elsewhere, or removed by the teacher). */
    public void kickOut() {
        kickOut.onNext(0);
    }

    public void changePresenter(String userId) {
        presenter.onNext(userId);
    }

    public static class PartnerConfig {
        /** 1 when the partner allows red packets. */
        public int enableRedPacket;
    }

    public class ToolBoxVM {
        private final PublishSubject<Integer> rollCallStart = PublishSubject.create();
        private final PublishSubject<LPRoomRollCallResultModel> rollCallResult = PublishSubject.create();

        /** Starts a roll call of the given seconds; its result comes when they are over. */
        public void startRollCall(int seconds) {
            rollCallStart.onNext(seconds);
            handler.postDelayed(() -> {
                LPRoomRollCallResultModel result = new LPRoomRollCallResultModel();
                for (String[] student : SEED_STUDENTS) {
                    LPRoomRollCallResultModel.User user = new LPRoomRollCallResultModel.User(student[0], student[1]);
                    ("present".equals(student[2]) ? result.ackList : result.nackList).add(user);
                }
                rollCallResult.onNext(result);
            }, seconds * 1000L);
        }

        /** The seconds of each roll call started. */
        public Observable<Integer> getObservableOfRollCallStart() {
            return rollCallStart;
        }

        public Observable<LPRoomRollCallResultModel> getObservableOfRollCallResult() {
            return rollCallResult;
        }
    }

    private static class Media implements IMediaModel {
        private final LPUserModel user;

        Media(LPUserModel user) {
            this.user = user;
        }

        @Override
        public LPUserModel getUser() {
            return user;
        }

        @Override
        public boolean isAudioOn() {
            return true;
        }

        @Override
        public boolean isVideoOn() {
            return true;
        }
    }
}
