/*
 * Declares a video render view. It binds a player and takes the video size, the sample aspect
 * ratio and an aspect ratio mode. It also exposes its Android View, reports surface changes and
 * destruction through a callback, and is released when done.
 */
package com.baijiayun.videoplayer.render;

import android.view.View;

import com.baijiayun.videoplayer.player.IPlayer;

public interface IRender {
    void bindPlayer(IPlayer player);

    void release();

    void setRenderCallback(IRenderCallback callback);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void updateAspectRatio(AspectRatio aspectRatio);

    void updateVideoSize(int videoWidth, int videoHeight);

    View getRenderView();

    interface IRenderHolder {
    }

    interface IRenderCallback {
        void onSurfaceChanged(IRenderHolder renderHolder, int format, int width, int height);

        void onSurfaceDestroy(IRenderHolder renderHolder);
    }

    enum AspectRatio {
        AspectRatio_16_9, AspectRatio_4_3, AspectRatio_FIT_PARENT, AspectRatio_FILL_PARENT, AspectRatio_MATCH_PARENT
    }
}
