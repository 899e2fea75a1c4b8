/*
 * Keeps a bounded, in-memory pool of chat messages fed by the room server's message-list stream.
 * Non-private messages are parsed with a shared LPChatMessageParser, then each batch is appended,
 * trimmed oldest-first to the configured size, and the whole pool is emitted on
 * publishMessageChanged. A mock-clear signal from the global view model or the room server empties
 * the pool on the Android main thread and emits it again. destroy completes the subject, disposes
 * both subscriptions and clears the pool.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.bean.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.LPMessageModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.util.LPChatMessageParser;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.viewmodel.ChatVM;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LPChatViewModel extends LPBaseViewModel implements ChatVM {

    private static final int DEFAULT_MESSAGE_POOL_SIZE = 500;
    private int mMessagePoolSize = DEFAULT_MESSAGE_POOL_SIZE;
    private ArrayList<IMessageModel> mMessagePool = new ArrayList<>();
    private PublishSubject<List<IMessageModel>> publishMessageChanged;
    private Disposable subscriptionOfMessageList;
    private Disposable subscriptMockClearCache;
    private LPChatMessageParser messageParser;

    public LPChatViewModel(LPSDKContext context) {
        super(context);
        // initObservables must run first, because the subscriptions use publishMessageChanged and
        // messageParser.
        initObservables();

        subscribeObservers();
    }

    private void initObservables() {
        publishMessageChanged = PublishSubject.create();
        messageParser = new LPChatMessageParser();
    }

    private void subscribeObservers() {
        // This subscription has no observeOn, so the pool is changed on whatever thread the room
        // server emits on, unlike the clear path below.
        subscriptionOfMessageList = getLPSDKContext().getRoomServer().getObservableOfMessageList().subscribe(messageModels -> {
            for (LPMessageModel messageModel : messageModels) {
                // Private-chat messages only skip parsing: addAll below still adds them to the
                // pool unparsed.
                if (messageModel.isPrivateChat()) {
                    continue;
                }
                messageModel.parse(messageParser);
            }
            mMessagePool.addAll(messageModels);
            trimMessagePool();
            // The pool list itself is emitted, not a copy, so subscribers see later trims and
            // clears in the same object.
            publishMessageChanged.onNext(mMessagePool);
        });

        // The subject is turned into a Flowable with LATEST so it can be merged with the room
        // server's Flowable, keeping only the newest clear if downstream lags.
        subscriptMockClearCache = getLPSDKContext().getGlobalVM().getPublishSubjectMockClearCache().toFlowable(BackpressureStrategy.LATEST)
                .mergeWith(getLPSDKContext().getRoomServer().getObservableOfMockClearMessageOnly())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lpMockClearCacheModel -> {
                    mMessagePool.clear();
                    publishMessageChanged.onNext(mMessagePool);
                });
    }

    private void trimMessagePool() {
        if (mMessagePool.size() > mMessagePoolSize) {
            // Removes from the front. For example, a pool of 520 with a limit of 500 removes index
            // 0 twenty times.
            for (int count = mMessagePool.size() - mMessagePoolSize; count > 0; count--) {
                mMessagePool.remove(0);
            }
        }
    }

    private void unSubscribeObservers() {
        publishMessageChanged.onComplete();

        LPRxUtils.dispose(subscriptionOfMessageList);
        LPRxUtils.dispose(subscriptMockClearCache);
    }

    @Override
    public void destroy() {
        unSubscribeObservers();

        mMessagePool.clear();
    }

    @Override
    public HashMap<String, String> getExpressions() {
        return messageParser.getHmEmojiServer();
    }

    @Override
    public IMessageModel getMessage(int index) {
        return index >= 0 && index < mMessagePool.size() ? mMessagePool.get(index) : null;
    }

    @Override
    public int getMessageCount() {
        return mMessagePool.size();
    }

    @Override
    public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return publishMessageChanged;
    }

    @Override
    public void setExpressions(List<LPExpressionModel> expressions) {
        if (messageParser != null) {
            messageParser.setExpressions(expressions);
        }
    }

    @Override
    public void setMessagePoolSize(int messagePoolSize) {
        // Clamped to 100–1000, so 50 becomes 100 and 5000 becomes 1000. The pool is trimmed only
        // when the next message batch arrives.
        mMessagePoolSize = Math.max(100, Math.min(messagePoolSize, 1000));
    }
}
