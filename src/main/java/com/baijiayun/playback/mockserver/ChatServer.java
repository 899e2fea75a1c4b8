package com.baijiayun.playback.mockserver;

/**
 * The room's chat channel; in playback the mock room server answers for it.
 */
public interface ChatServer {
}
