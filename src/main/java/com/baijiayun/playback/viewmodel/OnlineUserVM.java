/*
 * Declares the online user view model: a stream of the user list, lookup by position or by id, the
 * user count, a PublishSubject of integers, and destroy.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.imodels.IUserModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public interface OnlineUserVM {
    void destroy();

    Observable<List<IUserModel>> getObservableOfOnlineUser();

    IUserModel getUser(int position);

    IUserModel getUserById(String id);

    int getUserCount();

    PublishSubject<Integer> getPublishSubjectUserCount();
}
