/*
 * Callback that receives the positions before and after a completed seek.
 */
package com.baijiayun.videoplayer.listeners;

public interface OnSeekCompleteListener {
    /**
     * Positions in seconds.
     */
    void onSeekComplete(int oldPosition, int newPosition);
}
