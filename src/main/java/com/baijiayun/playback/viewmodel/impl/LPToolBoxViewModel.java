/*
 * Turns room server messages into streams a playback UI can observe: answer start and end, quiz
 * start and end, and a question queue. The four answer and quiz streams come from websocket
 * responses parsed into model classes, and they pass only while the room listener enables playback
 * quiz and answer. The question queue is one list fed by three sources. Pull responses add visible
 * items, publish messages replace or drop a single item by id, and send responses add one new
 * item; after each change the list is sorted by numeric id and emitted. A mock clear-cache event
 * empties the list, and the constructor calls start, which creates all subjects and subscriptions.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.bean.models.LPAnswerEndModel;
import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.playback.bean.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPQuestionPullListItem;
import com.baijiayun.playback.bean.models.LPQuestionPullResItem;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.mockserver.LPWSServer;
import com.baijiayun.playback.util.LPObservable;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.util.LPWSResponseEmitter;
import com.baijiayun.playback.viewmodel.ToolBoxVM;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LPToolBoxViewModel extends LPBaseViewModel implements ToolBoxVM {

    /**
     * Message types that select which websocket responses each LPWSResponseEmitter parses.
     */
    private static final String LP_ROOM_ANSWER_START = "answer_start";
    private static final String LP_ROOM_ANSWER_END = "answer_end";
    private static final String LP_ROOM_QUIZ_START = "quiz_start";
    private static final String LP_ROOM_QUIZ_END = "quiz_end";

    private CompositeDisposable disposables;

    private PublishSubject<LPAnswerModel> subjectOfAnswerStart;

    private PublishSubject<LPAnswerEndModel> subjectOfAnswerEnd;

    private PublishSubject<LPJsonModel> subjectOfQuizStart;

    private PublishSubject<LPJsonModel> subjectOfQuizEnd;

    /**
     * Because this is a BehaviorSubject, a new subscriber immediately receives the latest question
     * list.
     */
    private BehaviorSubject<List<LPQuestionPullResItem>> publishSubjectOfQuestionQueue;

    /**
     * Changed only from main-thread handlers, since every source below is moved there with
     * observeOn before it touches the list.
     */
    private List<LPQuestionPullResItem> questionList = new ArrayList<>();

    public LPToolBoxViewModel(LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        start();
    }

    @Override
    public void destroy() {
        subjectOfAnswerStart.onComplete();
        LPRxUtils.dispose(disposables);
    }

    @Override
    public Observable<LPAnswerEndModel> getObservableOfAnswerEnd() {
        return subjectOfAnswerEnd;
    }

    @Override
    public Observable<LPAnswerModel> getObservableOfAnswerStart() {
        return subjectOfAnswerStart;
    }

    @Override
    public Observable<List<LPQuestionPullResItem>> getObservableOfQuestionQueue() {
        return publishSubjectOfQuestionQueue;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizEnd() {
        return subjectOfQuizEnd;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizStart() {
        return subjectOfQuizStart;
    }

    @Override
    public void start() {
        // Subjects and the CompositeDisposable are created here rather than at declaration, so
        // each call to start replaces them and the getters return the newest ones.
        disposables = new CompositeDisposable();
        subjectOfAnswerStart = PublishSubject.create();
        subjectOfAnswerEnd = PublishSubject.create();
        subjectOfQuizStart = PublishSubject.create();
        subjectOfQuizEnd = PublishSubject.create();
        publishSubjectOfQuestionQueue = BehaviorSubject.create();


        // The room server is cast to LPWSServer, so any other implementation throws
        // ClassCastException here.
        Observable<LPAnswerModel> answerStart = LPObservable.create(
                new LPWSResponseEmitter<>(((LPWSServer) getLPSDKContext().getRoomServer()),
                        LPAnswerModel.class,
                        LP_ROOM_ANSWER_START));
        Observable<LPAnswerEndModel> answerEnd = LPObservable.create(
                new LPWSResponseEmitter<>(((LPWSServer) getLPSDKContext().getRoomServer()),
                        LPAnswerEndModel.class,
                        LP_ROOM_ANSWER_END));

        Observable<LPJsonModel> quizStart = LPObservable.create(
                new LPWSResponseEmitter<>(((LPWSServer) getLPSDKContext().getRoomServer()),
                        LPJsonModel.class,
                        LP_ROOM_QUIZ_START));
        Observable<LPJsonModel> quizEnd = LPObservable.create(
                new LPWSResponseEmitter<>(((LPWSServer) getLPSDKContext().getRoomServer()),
                        LPJsonModel.class,
                        LP_ROOM_QUIZ_END));

        disposables.add(answerStart
                .observeOn(AndroidSchedulers.mainThread())
                .filter(lpAnswerModel -> getLPSDKContext().getRoomListener().enablePlaybackQuizAndAnswer())
                .subscribe((Consumer<LPAnswerModel>) lpAnswerModel -> {
                    subjectOfAnswerStart.onNext(lpAnswerModel);
                }));

        disposables.add(answerEnd
                .observeOn(AndroidSchedulers.mainThread())
                .filter(lpAnswerEndModel -> getLPSDKContext().getRoomListener().enablePlaybackQuizAndAnswer())
                .subscribe((Consumer<LPAnswerEndModel>) lpAnswerEndModel -> {
                    subjectOfAnswerEnd.onNext(lpAnswerEndModel);
                }));

        Predicate<LPJsonModel> quizSwitchFilter = lpJsonModel -> getLPSDKContext().getRoomListener().enablePlaybackQuizAndAnswer();

        disposables.add(quizStart
                .observeOn(AndroidSchedulers.mainThread())
                .filter(quizSwitchFilter)
                .subscribe((Consumer<LPJsonModel>) lpJsonModel -> {
                    subjectOfQuizStart.onNext(lpJsonModel);
                }));

        disposables.add(quizEnd
                .observeOn(AndroidSchedulers.mainThread())
                .filter(quizSwitchFilter)
                .subscribe((Consumer<LPJsonModel>) lpJsonModel -> {
                    subjectOfQuizEnd.onNext(lpJsonModel);
                }));

        // LATEST keeps only the newest clear event if the main thread lags. Clearing emits nothing
        // on the queue subject.
        disposables.add(getLPSDKContext().getGlobalVM()
                .getPublishSubjectMockClearCache()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    questionList.clear();
                }));

        disposables.add(getLPSDKContext().getRoomServer()
                .getObservableOfQuestionPullRes()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(questionPullResModel -> getLPSDKContext().getRoomListener().enablePlaybackQuestionAnswer())
                .subscribe(questionPullResModel -> {
                    // A response with a null or empty list leaves the queue untouched and emits
                    // nothing.
                    if (questionPullResModel.list == null || questionPullResModel.list.isEmpty()) {
                        return;
                    }

                    for (LPQuestionPullResItem model : questionPullResModel.list) {
                        // Only items whose status has bit 0 set are kept: status 3 is kept and
                        // status 2 is skipped. Items are appended without checking for ids already
                        // in the list.
                        if ((model.status & 1) > 0) {
                            questionList.add(model);
                        }
                    }

                    // Ids are compared as integers, so "9" sorts before "10", and an id that is
                    // not a decimal integer makes parseInt throw. The same list object is emitted
                    // each time, so its contents keep changing after emission.
                    Collections.sort(questionList, (lpQuestionPullResItem1, lpQuestionPullResItem2) -> Integer.parseInt(lpQuestionPullResItem1.id) - Integer.parseInt(lpQuestionPullResItem2.id));
                    publishSubjectOfQuestionQueue.onNext(questionList);
                }));

        disposables.add(getLPSDKContext().getRoomServer()
                .getObservableOfQuestionPub()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionPubModel -> {
                    LPQuestionPullResItem deleted = null;
                    // The loop breaks right after remove, so the iteration does not continue over
                    // a changed list and no ConcurrentModificationException is thrown.
                    for (LPQuestionPullResItem model : questionList) {
                        if (questionPubModel.id.equals(model.id)) {
                            deleted = model;
                            questionList.remove(model);
                            break;
                        }
                    }

                    LPQuestionPullResItem added = new LPQuestionPullResItem();
                    added.id = questionPubModel.id;
                    added.status = questionPubModel.status;
                    // New content replaces the item list. Without it, the removed entry's items
                    // carry over, or an empty list is used if the id was not present.
                    if (questionPubModel.content != null && !questionPubModel.content.isEmpty()) {//如果记录有更新
                        added.itemList = questionPubModel.content;
                    } else {//如果记录没有被更新过
                        added.itemList = deleted != null ? deleted.itemList : new ArrayList<>();
                    }
                    // With bit 0 set, the rebuilt entry goes back in and the list is resorted.
                    // With it clear, the entry stays removed, and the list is emitted only if an
                    // entry was actually removed.
                    if ((added.status & 1) > 0) {
                        questionList.add(added);
                        Collections.sort(questionList, (lpQuestionPullResItem1, lpQuestionPullResItem2) -> Integer.parseInt(lpQuestionPullResItem1.id) - Integer.parseInt(lpQuestionPullResItem2.id));
                        publishSubjectOfQuestionQueue.onNext(questionList);
                    } else if (deleted != null) {
                        publishSubjectOfQuestionQueue.onNext(questionList);
                    }
                }));

        disposables.add(getLPSDKContext().getRoomServer()
                .getObservableOfQuestionSendRes()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(questionSendResModel -> (questionSendResModel.status & 1) > 0)
                .subscribe(questionSendResModel -> {
                    LPQuestionPullResItem res = new LPQuestionPullResItem();
                    res.id = questionSendResModel.id;
                    res.status = questionSendResModel.status;
                    LPQuestionPullListItem itemList = new LPQuestionPullListItem();
                    itemList.content = questionSendResModel.content;
                    itemList.from = questionSendResModel.from;
                    itemList.time = questionSendResModel.time;
                    List<LPQuestionPullListItem> itemSets = new ArrayList<>();
                    itemSets.add(itemList);
                    res.itemList = itemSets;
                    questionList.add(res);
                    Collections.sort(questionList, (lpQuestionPullResItem1, lpQuestionPullResItem2) -> Integer.parseInt(lpQuestionPullResItem1.id) - Integer.parseInt(lpQuestionPullResItem2.id));
                    publishSubjectOfQuestionQueue.onNext(questionList);
                }));
    }
}
