package com.baijiayun.videoplayer.listeners;

public interface OnPlayingTimeChangeListener {
    /**
     * @param currentTime position in seconds
     * @param progress    per cent of the duration
     */
    void onPlayingTimeChange(int currentTime, int progress);
}
