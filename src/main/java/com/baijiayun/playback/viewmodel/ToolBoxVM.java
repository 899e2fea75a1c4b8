/*
 * Declares start and destroy, plus RxJava streams for answer start and end, quiz start and end (as
 * raw JSON models) and the queue of pulled questions.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.LPAnswerEndModel;
import com.baijiayun.playback.bean.models.LPAnswerModel;
import com.baijiayun.playback.bean.models.LPJsonModel;
import com.baijiayun.playback.bean.models.LPQuestionPullResItem;

import java.util.List;

import io.reactivex.Observable;

public interface ToolBoxVM {
    void start();

    void destroy();

    Observable<LPAnswerModel> getObservableOfAnswerStart();

    Observable<LPAnswerEndModel> getObservableOfAnswerEnd();

    Observable<LPJsonModel> getObservableOfQuizStart();

    Observable<LPJsonModel> getObservableOfQuizEnd();

    Observable<List<LPQuestionPullResItem>> getObservableOfQuestionQueue();
}
