/*
 * Lets the room ask whether playback shows quizzes and question answers; PBRoomImpl answers true
 * to both.
 */
package com.baijiayun.playback.context;

public interface OnLiveRoomListener {
    boolean enablePlaybackQuizAndAnswer();

    boolean enablePlaybackQuestionAnswer();
}
