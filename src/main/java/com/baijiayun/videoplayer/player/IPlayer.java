/*
 * Declares reading the playback position and attaching a TextureView as the display.
 */
package com.baijiayun.videoplayer.player;

import android.view.TextureView;

public interface IPlayer {
    /**
     * In milliseconds.
     */
    int getCurrentPosition();

    void setDisplayForBJYMediaPlayer(TextureView textureView);
}
