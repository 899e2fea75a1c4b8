package com.baijiayun.playback.mockserver;

import com.baijiayun.playback.bean.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPMediaModel;
import com.baijiayun.playback.bean.models.LPMessageModel;
import com.baijiayun.playback.bean.models.LPPresenterChangeModel;
import com.baijiayun.playback.bean.models.LPQuestionPubModel;
import com.baijiayun.playback.bean.models.LPQuestionPullResModel;
import com.baijiayun.playback.bean.models.LPQuestionSendModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomDocListModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomUserListModel;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * The streams the mock room server exposes, one per message kind. Broadcast, custom-cast and
 * cache-clear streams, and the batched lists of documents, messages, shapes and users, are
 * Flowables, which support backpressure. Single media, notice, presenter and question events are
 * Observables. The three request methods ask for the notice, one page's shapes and a page of
 * users.
 */
public interface RoomServer {
    Flowable<LPJsonModel> getObservableOfBroadcastCache();

    Flowable<LPJsonModel> getObservableOfBroadcastReceive();

    Flowable<LPJsonModel> getObservableOfCustomCastCache();

    Flowable<LPJsonModel> getObservableOfCustomCastReceive();

    /**
     * Each emission is a batch of document signals, not a single one.
     */
    Flowable<List<LPResRoomDocListModel>> getObservableOfDocList();

    Observable<LPMediaModel> getObservableOfMedia();

    Observable<LPMediaModel> getObservableOfMediaExt();

    Observable<LPMediaModel> getObservableOfMediaRepublish();

    Flowable<List<LPMessageModel>> getObservableOfMessageList();

    Flowable<LPMockClearCacheModel> getObservableOfMockClearCache();

    Flowable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly();

    Observable<LPResRoomNoticeModel> getObservableOfNotice();

    Observable<LPResRoomNoticeModel> getObservableOfNoticeChange();

    Observable<LPPresenterChangeModel> getObservableOfPresenterChange();

    Observable<LPQuestionPubModel> getObservableOfQuestionPub();

    Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes();

    Observable<LPQuestionSendModel> getObservableOfQuestionSendRes();

    /**
     * Each emission carries a batch of shape signals, possibly for different pages.
     */
    Flowable<List<LPResRoomShapeListModel>> getObservableOfShapeList();

    Flowable<List<LPResRoomUserListModel>> getObservableOfUserList();

    void requestNotice();

    /**
     * Asks for all shapes on page pageIndex of document docId.
     */
    void requestShapeAll(String docId, int pageIndex);

    /**
     * Asks for the given page of the user list.
     */
    void requestUserMore(int page);
}
