/*
 * Keeps a live roster of the users in a room, built from the room server's user list stream, and
 * republishes it as one ordered list. Each batch of join, leave and count messages updates two
 * shared lists: students (with visitors) and assistants. After each batch, notifyListChange builds
 * the ordered roster: teacher, assistants, current user, then students. getUser and getUserCount
 * follow the same ordering by index, and a mock clear-cache event from the global view model
 * empties both lists. destroy completes both subjects and disposes both subscriptions.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.bean.models.LPUserModel;
import com.baijiayun.playback.bean.models.imodels.IUserModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomUserListModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.viewmodel.OnlineUserVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class LPOnlineUsersViewModel extends LPBaseViewModel implements OnlineUserVM {


    // 每次请求人数的数目
    private static int SIZE_PER_PAGE = 30;

    private PublishSubject<List<IUserModel>> psOnlineUserList = PublishSubject.create();

    private PublishSubject<Integer> publishSubjectUserCount = PublishSubject.create();

    /**
     * Wrapped as synchronized lists because the user-list subscription below runs on whatever
     * thread the room server emits on, while the clear-cache handler runs on the main thread.
     */
    private List<LPUserModel> studentArray = Collections.synchronizedList(new Vector<>());
    private List<LPUserModel> assistantArray = Collections.synchronizedList(new Vector<>());

    private Disposable mockClearCacheSubscription;

    /**
     * This is a field initializer, so it runs right after super(lpsdkContext) and before the
     * constructor body, and getLPSDKContext() is already set here. Each emission is a batch: joins
     * and leaves are applied in order, and only the last count-change message in the batch is
     * published. The roster is rebuilt once per batch, even when nothing changed.
     */
    private Disposable userListSubscription = getLPSDKContext().getRoomServer().getObservableOfUserList().subscribe(models -> {
        LPResRoomUserListModel usercountChangeModel = null;
        for (LPResRoomUserListModel lpResRoomUserListModel : models) {
            switch (lpResRoomUserListModel.messageType) {
                case "user_in":
                    // Only students, visitors and assistants are stored; a joining teacher or any
                    // other type is ignored here, since the teacher is read from the SDK context.
                    if (lpResRoomUserListModel.user.getType() == PBConstants.LPUserType.Student
                            || lpResRoomUserListModel.user.getType() == PBConstants.LPUserType.Visitor)
                        studentArray.add(lpResRoomUserListModel.user);
                    else if (lpResRoomUserListModel.user.getType() == PBConstants.LPUserType.Assistant)
                        assistantArray.add(lpResRoomUserListModel.user);
                    break;
                case "user_out":
                    // The user is removed from both lists because the leave message does not say
                    // which list holds it; removal matches by the model's equals.
                    studentArray.remove(lpResRoomUserListModel.user);
                    assistantArray.remove(lpResRoomUserListModel.user);
                    break;
                case "user_count_change":
                    usercountChangeModel = lpResRoomUserListModel;
                default:
                    break;

            }
        }
        if (usercountChangeModel != null) {
            publishSubjectUserCount.onNext(usercountChangeModel.userCount);
        }
        notifyListChange();
    });


    public LPOnlineUsersViewModel(LPSDKContext lpsdkContext, LPGlobalViewModel lpGlobalViewModel) {
        super(lpsdkContext);
        mockClearCacheSubscription = lpGlobalViewModel.getPublishSubjectMockClearCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpMockClearCacheModel -> {
                    studentArray.clear();
                    assistantArray.clear();
                });

        // Sent after userListSubscription exists, so the reply is handled by it.
        getLPSDKContext().getRoomServer().requestUserMore(SIZE_PER_PAGE);
    }

    private void notifyListChange() {
        // The current user is placed right after the assistants and is also removed from
        // studentArray, so it never appears twice. That removal persists and changes the
        // studentArray.size() that getUserCount and getUser later see.
        List<IUserModel> result = new ArrayList<>();
        if (getLPSDKContext().getTeacherUser() != null &&
                getLPSDKContext().getCurrentUser().type != PBConstants.LPUserType.Teacher)
            result.add(getLPSDKContext().getTeacherUser());

        result.addAll(assistantArray);
        if (getLPSDKContext().getCurrentUser().type != PBConstants.LPUserType.Teacher)
            result.add(getLPSDKContext().getCurrentUser());
        studentArray.remove(getLPSDKContext().getCurrentUser());
        result.addAll(studentArray);
        psOnlineUserList.onNext(result);
    }

    @Override
    public void destroy() {
        studentArray.clear();
        assistantArray.clear();
        psOnlineUserList.onComplete();
        publishSubjectUserCount.onComplete();
        LPRxUtils.dispose(mockClearCacheSubscription);
        LPRxUtils.dispose(userListSubscription);
    }

    @Override
    public Observable<List<IUserModel>> getObservableOfOnlineUser() {
        return psOnlineUserList;
    }

    @Override
    public IUserModel getUser(int position) {
        // Positions follow the notifyListChange order. Example: teacher present, current user is
        // an online student, 2 assistants and 3 students gives a count of 7. Position 0 is the
        // teacher and 1 and 2 are the assistants. Position 3 becomes 0 after subtracting 1 and 2
        // and returns the current user, and position 6 becomes 3 and returns studentArray.get(2).
        if (position >= getUserCount()) {
            return null;
        }
        int assistantCount = assistantArray.size();

        boolean existTeacher = getLPSDKContext().getTeacherUser() != null;
        boolean meOnline = getLPSDKContext().getCurrentUser().status == PBConstants.LPUserState.Online;
        if (existTeacher && getLPSDKContext().getCurrentUser().type != PBConstants.LPUserType.Teacher) {
            if (position == 0)
                return getLPSDKContext().getTeacherUser();
            position--;

            if (position < assistantCount)
                return assistantArray.get(position);

            position -= assistantCount;

            if (position == 0 && meOnline)
                return getLPSDKContext().getCurrentUser();
            if (meOnline)
                return studentArray.get(position - 1);
            else
                return studentArray.get(position);
        } else {

            // Without a teacher slot the assistants start at position 0; the student offset is one
            // when the current user is online and zero otherwise.
            if (position < assistantCount)
                return assistantArray.get(position);
            position -= assistantCount;

            if (position == 0 && meOnline)
                return getLPSDKContext().getCurrentUser();
            if (position == 0 && !meOnline)
                return studentArray.get(0);

            if (meOnline) {
                return studentArray.get(position - 1);
            } else {
                return studentArray.get(position);
            }
        }
    }

    @Override
    public IUserModel getUserById(String id) {
        // Searches the teacher, then assistants, then students. The current user is found only
        // while still in studentArray; otherwise the result is null.
        if (getLPSDKContext().getTeacherUser() != null
                && getLPSDKContext().getTeacherUser().getUserId().equals(id)) {
            return getLPSDKContext().getTeacherUser();
        }
        for (LPUserModel iUserModel : assistantArray) {
            if (iUserModel.getUserId().equals(id)) {
                return iUserModel;
            }
        }
        for (LPUserModel iUserModel : studentArray) {
            if (iUserModel.getUserId().equals(id)) {
                return iUserModel;
            }
        }
        return null;
    }

    @Override
    public int getUserCount() {
        int existTeacher = 0;
        // The teacher counts under the same condition notifyListChange uses; the current user
        // counts whenever their status is Online, whatever their type.
        if (getLPSDKContext().getTeacherUser() != null && getLPSDKContext().getCurrentUser().type != PBConstants.LPUserType.Teacher) {
            existTeacher = 1;
        }
        boolean meOnline = getLPSDKContext().getCurrentUser().status == PBConstants.LPUserState.Online;
        return existTeacher + (meOnline ? 1 : 0)
                + studentArray.size()
                + assistantArray.size();
    }

    @Override
    public PublishSubject<Integer> getPublishSubjectUserCount() {
        return publishSubjectUserCount;
    }
}
