/*
 * The states a player reports, from idle and initialized through started and paused to stopped,
 * completed or error.
 */
package com.baijiayun.videoplayer.player;

public enum PlayerStatus {
    STATE_IDLE,
    STATE_INITIALIZED,
    STATE_PREPARED,
    STATE_STARTED,
    STATE_PAUSED,
    STATE_STOPPED,
    STATE_PLAYBACK_COMPLETED,
    STATE_ERROR
}
