/*
 * Serves room and chat event streams for playback from a signal engine instead of a live socket.
 * Each getter lazily builds one stream from an emitter that is given this server, a model class
 * and an event name. It caches that stream in a field and returns the same instance on every later
 * call. Some streams move delivery to the Android main thread, while the rest deliver on the
 * thread the emitter fires on. The request methods send no socket message; they only ask the
 * engine inherited from LPMockWSServer to run a query.
 */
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
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.util.LPFlowable;
import com.baijiayun.playback.util.LPObservable;
import com.baijiayun.playback.util.LPWSResponseEmitter;
import com.baijiayun.playback.util.LPWSResponseEmitterFlowable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Implements both RoomServer and ChatServer, so one instance can back both roles, as
 * PBSDKContextImpl does with its single mRoomServer.
 */
public class LPMockRoomServer extends LPMockWSServer implements RoomServer, ChatServer {

    /**
     * Event names for getObservableOfMedia and getObservableOfMediaExt. Each getter passes its
     * name to the emitter together with the model class.
     */
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST             = "media_publish";
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST_EXT         = "media_publish_ext";
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST_DENY        = "media_publish_deny";
    private final static String LP_ROOM_SERVER_HEART_BEAT                          = "heart_beat";
    private final static String LP_ROOM_SERVER_GIFT_SEND_REQ                       = "gift_send";
    private final static String LP_ROOM_SERVER_GIFT_RECEIVE_RES                    = "gift_receive";
    /**
     * Event name passed by getObservableOfPresenterChange.
     */
    private final static String LP_ROOM_SERVER_PRESENTER_CHANGE                    = "presenter_change";
    /**
     * Broadcast and custom-cast names, each with a receive variant and a cache variant. Each name
     * feeds its own getter below.
     */
    private final static String LP_ROOM_SERVER_BROADCAST_RECEIVE                   = "broadcast_receive";
    private final static String LP_ROOM_SERVER_BROADCAST_CACHE_RES                 = "broadcast_cache_res";
    private final static String LP_ROOM_SERVER_CUSTOM_CAST_RECEIVE                 = "customcast_receive";
    private final static String LP_ROOM_SERVER_CUSTOM_CAST_CACHE_RES               = "customcast_cache_res";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL_DENY           = "media_remote_control_deny";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL                = "media_remote_control";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL_TRIGGER        = "media_remote_control_trigger";
    private final static String LP_ROOM_SERVER_SHAPE_ADD                           = "shape_add";
    private final static String LP_ROOM_SERVER_SHAPE_UPDATE                        = "shape_update";
    private final static String LP_ROOM_SERVER_SHAPE_DEL                           = "shape_del";
    private final static String LP_ROOM_SERVER_SHAPE_LASER                         = "shape_laser";
    private final static String LP_ROOM_SERVER_SHAPE_APPEND                        = "shape_append";
    private final static String LP_ROOM_SERVER_SHAPE_ALL_RES                       = "shape_all_res";
    private final static String LP_ROOM_SERVER_MY_GIFT_REQ                         = "my_gift_req";
    private final static String LP_ROOM_SERVER_MY_GIFT_RES                         = "my_gift_res";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_DENY                    = "speak_apply_deny";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_REQ                     = "speak_apply_req";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_RES                     = "speak_apply_res";
    private final static String LP_ROOM_SERVER_SPEAK_INVITE_REQ                    = "speak_invite_req";
    private final static String LP_ROOM_SERVER_DOC_LIBRARY_LIST_REQ                = "doc_library_list_req";
    private final static String LP_ROOM_SERVER_DOC_ATTACH_REQ                      = "doc_attach_req";
    private final static String LP_ROOM_SERVER_DOC_DETACH_REQ                      = "doc_detach_req";
    private final static String LP_ROOM_SERVER_DOC_LIBRARY_LIST_RES                = "doc_library_list_res";
    private final static String LP_ROOM_SERVER_DOC_ALL_REQ                         = "doc_all_req";
    private final static String LP_ROOM_SERVER_DOC_ALL_RES                         = "doc_all_res";
    private final static String LP_ROOM_SERVER_PAGE_CHANGE_REQ                     = "page_change_trigger";
    private final static String LP_ROOM_SERVER_PAGE_CHANGE_RES                     = "page_change";
    private final static String LP_ROOM_SERVER_PAGE_ADD                            = "page_add";
    private final static String LP_ROOM_SERVER_PAGE_DEL                            = "page_del";
    private final static String LP_ROOM_SERVER_DOC_ATTACH_RES                      = "doc_attach_res";
    private final static String LP_ROOM_SERVER_DOC_DETACH_RES                      = "doc_detach_res";
    private final static String LP_ROOM_SERVER_DOC_ADD_REQ                         = "doc_add_trigger";
    private final static String LP_ROOM_SERVER_DOC_ADD_RES                         = "doc_add";
    private final static String LP_ROOM_SERVER_DOC_DEL_REQ                         = "doc_del_trigger";
    private final static String LP_ROOM_SERVER_DOC_DEL_RES                         = "doc_del";
    /**
     * Names for the list-typed streams. Their getters pair each name with a model class, while the
     * stream type is a List of that class.
     */
    private final static String LP_ROOM_SERVER_MOCK_SHAPE_LIST                     = "shape_list";
    private final static String LP_ROOM_SERVER_MOCK_USER_LIST                      = "user_list";
    private final static String LP_ROOM_SERVER_MOCK_MESSAGE_LIST                   = "message_list";
    private final static String LP_ROOM_SERVER_MOCK_NOTICE_LIST                    = "notice_list";
    private static final String LP_ROOM_SERVER_MOCK_DOC_LIST                       = "doc_list";
    /**
     * Names for the two clear-cache streams; both streams use LPMockClearCacheModel.
     */
    private static final String LP_ROOM_SERVER_MOCK_CLEAR_CACHE                    = "mock_clear_cache";
    private static final String LP_ROOM_SERVER_MOCK_CLEAR_MESSAGE_ONLY             = "mock_clear_message_only";
    /**
     * Event name passed by getObservableOfMediaRepublish.
     */
    private static final String LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST           = "media_republish";
    private static final String LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST_DENY      = "media_republish_deny";
    /**
     * Notice names; both notice streams use LPResRoomNoticeModel and differ only by name.
     */
    private static final String LP_ROOM_SERVER_NOTICE_RES                          = "notice_res";
    private static final String LP_ROOM_SERVER_NOTICE_CHANGE_RES                   = "notice_change";
    /**
     * Names used by the three question getters.
     */
    private static final String LP_ROOM_QUESTION_PUB_RES                           = "question_pub";
    private static final String LP_ROOM_QUESTION_PULL_RES                          = "question_pull_res";
    private static final String LP_ROOM_QUESTION_SEND_RES                          = "question_send_res";
    /**
     * Each field caches one stream. It stays null until its getter is first called and is never
     * reset in this class, so every caller receives the first instance built.
     */
    private                    Flowable<LPJsonModel> observableOfBroadcastReceive;
    private                    Observable<LPMediaModel> observableOfMedia;
    private                    Flowable<LPJsonModel> observableOfCustomCastReceive;
    private                    Observable<LPMediaModel> observableOfMediaExt;
    private Flowable<LPMockClearCacheModel>         observableOfMockClearCache;
    private Flowable<LPMockClearCacheModel>         observableOfMockClearMessageOnly;
    private                    Observable<LPMediaModel> observableOfMediaRepublish;
    private                    Observable<LPPresenterChangeModel> observableOfPresenterChange;
    private                    Flowable<LPJsonModel> observableOfCustomCastCache;
    private                    Flowable<LPJsonModel> observableOfBroadcastCache;
    private                    Flowable<List<LPResRoomShapeListModel>> observableOfShapeList;
    private                    Flowable<List<LPResRoomUserListModel>> observableOfUserList;
    private                    Flowable<List<LPMessageModel>> observableOfMessageList;
    private                    Flowable<List<LPResRoomDocListModel>> observableOfDocList;
    private                    Observable<LPResRoomNoticeModel> observableOfNotice;
    private                    Observable<LPResRoomNoticeModel> observableOfNoticeChange;
    private                    Observable<LPQuestionPullResModel> observableOfQuestionPullRes;
    private                    Observable<LPQuestionPubModel> observableOfQuestionPubRes;
    private                    Observable<LPQuestionSendModel> observableOfQuestionSendRes;

    /**
     * The super constructor stores the engine and registers this server as the engine's signal
     * listener, so the engine's signals reach this server from construction on.
     */
    public LPMockRoomServer(SAEngine mSAEngine) {
        super(mSAEngine);
    }


    @Override
    public Flowable<LPJsonModel> getObservableOfBroadcastCache() {

        // The stream is built once, on the first call. Later calls return the cached field, so
        // every caller gets the same Flowable object.
        if (observableOfBroadcastCache == null) {
            // LPFlowable.create wraps the emitter, and observeOn then moves delivery of each item
            // to the Android main thread.
            observableOfBroadcastCache =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, LP_ROOM_SERVER_BROADCAST_CACHE_RES))
                            .observeOn(AndroidSchedulers.mainThread());
        }

        return observableOfBroadcastCache;
    }

    @Override
    public Flowable<LPJsonModel> getObservableOfBroadcastReceive() {
        // Same pattern as the broadcast cache stream, keyed by the receive event name instead.
        if (observableOfBroadcastReceive == null) {
            observableOfBroadcastReceive =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, LP_ROOM_SERVER_BROADCAST_RECEIVE))
                            .observeOn(AndroidSchedulers.mainThread());
        }

        return observableOfBroadcastReceive;
    }

    @Override
    public Flowable<LPJsonModel> getObservableOfCustomCastCache() {

        if (observableOfCustomCastCache == null) {
            // Unlike the broadcast streams, this one uses Flowable.create with BUFFER directly and
            // adds no observeOn. Items therefore arrive on the emitter's thread and are held in an
            // unbounded buffer until the subscriber requests them.
            observableOfCustomCastCache = Flowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, LP_ROOM_SERVER_CUSTOM_CAST_CACHE_RES), BackpressureStrategy.BUFFER);
        }

        return observableOfCustomCastCache;
    }

    @Override
    public Flowable<LPJsonModel> getObservableOfCustomCastReceive() {
        if (observableOfCustomCastReceive == null) {
            // Same BUFFER setup as the custom-cast cache stream, with no thread switch, keyed by
            // the receive name.
            observableOfCustomCastReceive = Flowable.create(new LPWSResponseEmitterFlowable<>(this, LPJsonModel.class, LP_ROOM_SERVER_CUSTOM_CAST_RECEIVE), BackpressureStrategy.BUFFER);
        }
        return observableOfCustomCastReceive;
    }

    @Override
    public Flowable<List<LPResRoomDocListModel>> getObservableOfDocList() {
        if (observableOfDocList == null) {
            // The emitter is given LPResRoomDocListModel as its class, while the field holds a
            // Flowable of a List of that class. Delivery moves to the main thread.
            observableOfDocList =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPResRoomDocListModel.class, LP_ROOM_SERVER_MOCK_DOC_LIST))
                            .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfDocList;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMedia() {
        if (observableOfMedia == null) {
            // The media streams are Observables, not Flowables, so they have no backpressure, and
            // no observeOn is applied. Subscribers receive items on whatever thread the emitter
            // uses.
            observableOfMedia = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST));
        }

        return observableOfMedia;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaExt() {
        if (observableOfMediaExt == null) {
            // Same setup as getObservableOfMedia, keyed by the ext name. Because the fields are
            // separate, each name gets its own cached stream.
            observableOfMediaExt = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST_EXT));
        }

        return observableOfMediaExt;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublish() {
        if (observableOfMediaRepublish == null) {
            // The third media stream, again a plain Observable with no thread switch.
            observableOfMediaRepublish = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST));
        }


        return observableOfMediaRepublish;
    }

    @Override
    public Flowable<List<LPMessageModel>> getObservableOfMessageList() {
        if (observableOfMessageList == null) {
            // The message list stream moves delivery to the main thread, as the doc, shape and
            // user list streams do.
            observableOfMessageList =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPMessageModel.class, LP_ROOM_SERVER_MOCK_MESSAGE_LIST))
                            .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfMessageList;
    }

    @Override
    public Flowable<LPMockClearCacheModel> getObservableOfMockClearCache() {
        if (observableOfMockClearCache == null) {
            // The clear-cache streams skip observeOn, so unlike the list streams they deliver on
            // the emitter's thread.
            observableOfMockClearCache = LPFlowable.create(
                    new LPWSResponseEmitterFlowable<>(this, LPMockClearCacheModel.class, LP_ROOM_SERVER_MOCK_CLEAR_CACHE));
        }
        return observableOfMockClearCache;
    }

    @Override
    public Flowable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly() {
        if (observableOfMockClearMessageOnly == null) {
            // Same type and setup as the full clear-cache stream, keyed by the message-only name.
            observableOfMockClearMessageOnly = LPFlowable.create(new LPWSResponseEmitterFlowable<>(this, LPMockClearCacheModel.class, LP_ROOM_SERVER_MOCK_CLEAR_MESSAGE_ONLY));
        }
        return observableOfMockClearMessageOnly;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNotice() {
        if (observableOfNotice == null) {
            // Both notice streams switch to the main thread, unlike the presenter and question
            // streams below.
            observableOfNotice = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, LP_ROOM_SERVER_NOTICE_RES))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfNotice;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNoticeChange() {
        if (observableOfNoticeChange == null) {
            // Kept separate from getObservableOfNotice because the event name differs, even though
            // the model class is the same.
            observableOfNoticeChange = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, LP_ROOM_SERVER_NOTICE_CHANGE_RES))
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfNoticeChange;
    }

    @Override
    public Observable<LPPresenterChangeModel> getObservableOfPresenterChange() {
        if (observableOfPresenterChange == null) {
            // The presenter change stream applies no thread switch; subscribers receive items on
            // the emitter's thread.
            observableOfPresenterChange = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPPresenterChangeModel.class, LP_ROOM_SERVER_PRESENTER_CHANGE));
        }

        return observableOfPresenterChange;
    }

    @Override
    public Observable<LPQuestionPubModel> getObservableOfQuestionPub() {
        // The question streams are plain Observables without observeOn; each is cached in its own
        // field and keyed by its own name.
        if (observableOfQuestionPubRes == null) {
            observableOfQuestionPubRes = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPQuestionPubModel.class, LP_ROOM_QUESTION_PUB_RES));
        }
        return observableOfQuestionPubRes;
    }

    @Override
    public Observable<LPQuestionPullResModel> getObservableOfQuestionPullRes() {
        if (observableOfQuestionPullRes == null) {
            // Same pattern as the other question streams, using the pull response model and name.
            observableOfQuestionPullRes = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPQuestionPullResModel.class, LP_ROOM_QUESTION_PULL_RES));
        }
        return observableOfQuestionPullRes;
    }

    @Override
    public Observable<LPQuestionSendModel> getObservableOfQuestionSendRes() {
        if (observableOfQuestionSendRes == null) {
            // Same pattern, using the send response model and name.
            observableOfQuestionSendRes = LPObservable.create(
                    new LPWSResponseEmitter<>(this, LPQuestionSendModel.class, LP_ROOM_QUESTION_SEND_RES));
        }
        return observableOfQuestionSendRes;
    }

    @Override
    public Flowable<List<LPResRoomShapeListModel>> getObservableOfShapeList() {
        if (observableOfShapeList == null) {
            // The shape list stream is delivered on the main thread. requestShapeAll below only
            // forwards a query to the engine and returns nothing itself.
            observableOfShapeList =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPResRoomShapeListModel.class, LP_ROOM_SERVER_MOCK_SHAPE_LIST))
                            .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfShapeList;
    }

    @Override
    public Flowable<List<LPResRoomUserListModel>> getObservableOfUserList() {
        if (observableOfUserList == null) {
            // The user list stream is delivered on the main thread, like the other list streams.
            observableOfUserList =
                    LPFlowable.create(
                            new LPWSResponseEmitterFlowable<>(this, LPResRoomUserListModel.class, LP_ROOM_SERVER_MOCK_USER_LIST))
                            .observeOn(AndroidSchedulers.mainThread());
        }
        return observableOfUserList;
    }

    @Override
    public void requestNotice() {
        // Returns nothing; the call only forwards to the engine's announcement query.
        getSAEngine().queryAnnouncement();
    }

    @Override
    public void requestShapeAll(String docId, int pageIndex) {
        // Passes docId and pageIndex to the engine unchanged, with no null or range check here.
        getSAEngine().queryShapes(docId, pageIndex);
    }

    @Override
    public void requestUserMore(int page) {
        // 忽略分页，查询全部用户
        getSAEngine().queryAllUsers();
    }
}
