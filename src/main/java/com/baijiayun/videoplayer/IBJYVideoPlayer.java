/*
 * Declares how callers register listeners for a video player's status changes, completed seeks and
 * playing-time updates.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;

public interface IBJYVideoPlayer {
    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);
}
