/*
 * Collects quiz, answer and question signals in arrival order and slices them by time window. A
 * full query (neetSelectAll) keeps every question signal in the window but only the newest
 * answer-prefixed and quiz-prefixed signals, appended in that order after the rest. An incremental
 * query returns every signal in the window and advances the search cursor to its end.
 */
package com.baijiayun.playback.signalanalysisengine.signal;

import com.baijiayun.videoplayer.IncrementalSignalSelector;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxSignalSelector extends IncrementalSignalSelector {
    private static final String LP_ROOM_SERVER_ANSWER_START = "answer_start";
    private static final String LP_ROOM_SERVER_ANSWER_END = "answer_end";

    private static final String LP_ROOM_QUESTION_PUB_RES = "question_pub";

    private static final String LP_ROOM_QUESTION_PULL_RES = "question_pull_res";

    private static final String LP_ROOM_QUESTION_SEND_RES = "question_send_res";

    private static final String LP_ROOM_SERVER_QUIZ_END = "quiz_end";

    private static final String LP_ROOM_SERVER_QUIZ_START = "quiz_start";
    /**
     * Kept in arrival order; the binary search in slice expects their offsets to be ascending.
     */
    private List<Signal> signals = new ArrayList<>();

    @Override
    public void clear() {
        signals.clear();
    }

    @Override
    public boolean doSelector(String signalKey, int offsettime, JsonObject jsonObject) {
        switch (signalKey) {
            case LP_ROOM_SERVER_QUIZ_START:
            case LP_ROOM_SERVER_QUIZ_END:
            case LP_ROOM_SERVER_ANSWER_START:
            case LP_ROOM_SERVER_ANSWER_END:
            case LP_ROOM_QUESTION_PUB_RES:
            case LP_ROOM_QUESTION_PULL_RES:
            case LP_ROOM_QUESTION_SEND_RES:
                Signal signal = new Signal(jsonObject, offsettime, signalKey);
                signals.add(signal);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Matches by prefix, so "answer" covers answer_start and answer_end and "quiz" covers
     * quiz_start and quiz_end. Returns null when none is in the list.
     */
    private Signal findLastSignal(String messageType, List<Signal> signalList) {
        for (int i = signalList.size() - 1; i >= 0; --i) {
            if (signalList.get(i).getMessageType().startsWith(messageType)) {
                return signalList.get(i);
            }
        }
        return null;
    }

    @Override
    public List<? extends Signal> slice(int llastTime, int lastTime, boolean neetSelectAll) {
        int fromIndex;
        int toIndex;

        if (neetSelectAll) {
            //从0开始查询
            binarySearchStartIndex = 0;
            fromIndex = SignalUtil.searchSignal(signals, llastTime, false);
            toIndex = SignalUtil.searchSignal(signals, lastTime, false);
            // Copied so the filtering below never touches signals.
            List<Signal> result = new ArrayList<>(SignalUtil.subList(signals, fromIndex, toIndex));
            List<Signal> result2 = new ArrayList<>();
            for (Signal signal : result) {
                // Answer and quiz signals are skipped here, and only the newest of each is added
                // back. For example, [quiz_start, question_pub, quiz_end, answer_start] becomes
                // [question_pub, answer_start, quiz_end], which is not in offset order.
                if (signal.getMessageType().startsWith("answer") || signal.getMessageType().startsWith("quiz")) {
                    continue;
                }
                result2.add(signal);
            }
            Signal answerSignal = findLastSignal("answer", result);
            Signal quizSignal = findLastSignal("quiz", result);
            if (answerSignal != null) {
                result2.add(answerSignal);
            }
            if (quizSignal != null) {
                result2.add(quizSignal);
            }
            return result2;

        } else {
            fromIndex = SignalUtil.searchSignal(signals, binarySearchStartIndex, llastTime, false);
            toIndex = SignalUtil.searchSignal(signals, binarySearchStartIndex, lastTime, false);
            binarySearchStartIndex = toIndex;
        }

        List<? extends Signal> list = SignalUtil.subList(signals, fromIndex, toIndex);
        // A copy, so callers can change the result without altering signals.
        return new ArrayList<>(list);
    }
}
