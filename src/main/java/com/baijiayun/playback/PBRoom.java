package com.baijiayun.playback;

/**
 * A recorded class being replayed.
 */
public interface PBRoom {
    long getRoomId();

    String getRoomToken();
}
