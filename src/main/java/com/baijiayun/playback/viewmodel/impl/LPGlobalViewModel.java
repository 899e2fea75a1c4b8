/*
 * Relays room-server broadcast streams into PublishSubjects that other view models subscribe to.
 * Live broadcasts keyed share_desktop or play_media are read into booleans. Cached broadcasts are
 * used only for play_media, and an empty-string value is skipped. Mock-clear-cache events
 * (buffered under backpressure) and custom broadcasts (cache merged with live, observed on the
 * Android main thread) are forwarded unchanged. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes before completing each subject.
 */
package com.baijiayun.playback.viewmodel.impl;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPSpeakInviteModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomModel;
import com.baijiayun.playback.context.LPSDKContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public class LPGlobalViewModel extends LPBaseViewModel {
    private PublishSubject<LPMockClearCacheModel> publishSubjectMockClearCache;
    private PublishSubject<LPJsonModel> publishSubjectForCustomBroadcastRev;
    private PublishSubject<Boolean> publishSubjectForbidChatSelf;
    private PublishSubject<Void> publishSubjectClassStart;
    private PublishSubject<Void> publishSubjectClassEnd;
    private PublishSubject<Void> publishSubjectClassSwitch;
    private PublishSubject<Boolean> publishSubjectOfShareDesktop;
    private PublishSubject<Boolean> publishSubjectOfPlayMedia;
    private PublishSubject<LPSpeakInviteModel> publishSubjectOfSpeakInvite;
    private PublishSubject<LPResRoomModel> publishSubjectPersonalSeek;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public LPGlobalViewModel(LPSDKContext context) {
        super(context);
        subscribeObservers();
    }

    private void unSubscribeObservers() {
        // Disposing first stops the room-server callbacks, so none emits into a subject after it
        // is completed.
        compositeDisposable.dispose();
        publishSubjectMockClearCache.onComplete();
        publishSubjectPersonalSeek.onComplete();
        publishSubjectForbidChatSelf.onComplete();
        publishSubjectForCustomBroadcastRev.onComplete();
        publishSubjectClassStart.onComplete();
        publishSubjectClassEnd.onComplete();
        publishSubjectOfPlayMedia.onComplete();
        publishSubjectOfShareDesktop.onComplete();
        publishSubjectOfSpeakInvite.onComplete();
        publishSubjectClassSwitch.onComplete();
    }

    public PublishSubject<Boolean> getObservableOfPlayMedia() {
        return publishSubjectOfPlayMedia;
    }

    public PublishSubject<LPJsonModel> getPublishSubjectForCustomBroadcastRev() {
        return publishSubjectForCustomBroadcastRev;
    }

    public PublishSubject<LPMockClearCacheModel> getPublishSubjectMockClearCache() {
        return publishSubjectMockClearCache;
    }

    public void onDestroy() {
        unSubscribeObservers();
    }

    /**
     * Called by the constructor. The subjects are created before any subscription, because the
     * callbacks emit into them. Calling this again replaces every subject, leaving earlier
     * subscribers on the old ones, and adds a second set of subscriptions.
     */
    public void subscribeObservers() {
        publishSubjectMockClearCache = PublishSubject.create();
        publishSubjectForbidChatSelf = PublishSubject.create();
        publishSubjectForCustomBroadcastRev = PublishSubject.create();
        publishSubjectClassStart = PublishSubject.create();
        publishSubjectClassEnd = PublishSubject.create();
        publishSubjectOfShareDesktop = PublishSubject.create();
        publishSubjectOfPlayMedia = PublishSubject.create();
        publishSubjectOfSpeakInvite = PublishSubject.create();
        publishSubjectClassSwitch = PublishSubject.create();
        publishSubjectPersonalSeek = PublishSubject.create();

        //广播一般消息
        compositeDisposable.add(getLPSDKContext().getRoomServer().getObservableOfBroadcastReceive().subscribe(lpResRoomBroadcastModel -> {
            String key = lpResRoomBroadcastModel.data.get("key").getAsString();
            if ("share_desktop".equals(key)) {
                // A value not shaped as an object with a boolean "sharing" is caught and printed,
                // and nothing is emitted.
                try {
                    boolean isPlayShare = lpResRoomBroadcastModel.data.get("value").getAsJsonObject().get("sharing").getAsBoolean();
                    publishSubjectOfShareDesktop.onNext(isPlayShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("play_media".equals(key)) {
                try {
                    boolean isPlayMedia = lpResRoomBroadcastModel.data.get("value").getAsJsonObject().get("playing").getAsBoolean();
                    publishSubjectOfPlayMedia.onNext(isPlayMedia);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, Throwable::printStackTrace));
        //广播缓存消息
        compositeDisposable.add(getLPSDKContext().getRoomServer().getObservableOfBroadcastCache().subscribe(broadcast -> {
            if ("play_media".equals(broadcast.data.get("key").getAsString())) {
                //value为空字符串时忽略
                try {
                    // This try tells a string value from an object value. "" returns early;
                    // {"playing":true} makes getAsString throw, the exception is swallowed, and
                    // the parse below emits true.
                    String value = broadcast.data.get("value").getAsString();
                    if (TextUtils.isEmpty(value)) {
                        // The return ends handling of this broadcast only; the subscription keeps
                        // running.
                        return;
                    }
                } catch (Exception e) {

                }
                try {
                    boolean isPlayMedia = broadcast.data.get("value").getAsJsonObject().get("playing").getAsBoolean();
                    publishSubjectOfPlayMedia.onNext(isPlayMedia);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        //mock清除缓存消息
        compositeDisposable.add(getLPSDKContext().getRoomServer().getObservableOfMockClearCache()
                .onBackpressureBuffer().subscribe(lpMockClearCacheModel -> publishSubjectMockClearCache.onNext(lpMockClearCacheModel)));

        //自定义广播
        compositeDisposable.add(getLPSDKContext().getRoomServer().getObservableOfCustomCastCache()
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfCustomCastReceive())                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpJsonModel -> publishSubjectForCustomBroadcastRev.onNext(lpJsonModel)));
    }


}
