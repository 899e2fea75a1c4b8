/*
 * Shows player video on a TextureView and sizes the view from the video's dimensions and aspect
 * settings. bindPlayer registers the view with the player both as its display and as its display
 * callback. The player then reports texture changes and destruction through this view, which
 * passes them on to whatever IRenderCallback is set. onMeasure takes its size from a RenderMeasure
 * whose inputs are changed by the update and set methods; each of those methods then requests a
 * new layout.
 */
package com.baijiayun.videoplayer.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import com.baijiayun.player.IDisplayCallback;
import com.baijiayun.videoplayer.log.BJLog;
import com.baijiayun.videoplayer.player.BJYMediaPlayer;
import com.baijiayun.videoplayer.player.IPlayer;

public class BJYRenderTextureView extends TextureView implements IRender, IRender.IRenderHolder, IDisplayCallback {
    private final String TAG = "BJYRenderTextureView";

    private IRenderCallback mRenderCallback;
    private RenderMeasure mRenderMeasure;

    public BJYRenderTextureView(Context context) {
        super(context);
        mRenderMeasure = new RenderMeasure();
    }


    /**
     * A null player is ignored. Otherwise the player must be a BJYMediaPlayer, because it is cast
     * to that type to register the display callback.
     */
    @Override
    public void bindPlayer(IPlayer player) {
        if (player != null) {
            player.setDisplayForBJYMediaPlayer(this);
            ((BJYMediaPlayer) player).setDisplayCallback(this);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size from super is then replaced with the size RenderMeasure computes from
        // the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRenderMeasure.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mRenderMeasure.getMeasureWidth(), mRenderMeasure.getMeasureHeight());
    }

    @Override
    public void release() {
        // Once cleared, texture events from the player are still received but no longer forwarded.
        if (mRenderCallback != null) {
            mRenderCallback = null;
        }


    }

    @Override
    public void setRenderCallback(IRenderCallback callback) {
        mRenderCallback = callback;
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        // A zero or negative part, such as 0/1, leaves the previous ratio and layout unchanged.
        if (videoSarNum > 0 && videoSarDen > 0) {
            mRenderMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void updateAspectRatio(AspectRatio aspectRatio) {
        mRenderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void updateVideoSize(int videoWidth, int videoHeight) {
        mRenderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public View getRenderView() {
        return this;
    }

    /**
     * The SurfaceHolder callbacks do nothing, since this view only works with texture events.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestoryed(SurfaceHolder holder) {

    }

    @Override
    public void textureChanged(SurfaceTexture surfaceTexture, int width, int height) {
        BJLog.d(TAG, "onSurfaceTextureSizeChanged : width = " + width + " height = " + height);
        if (mRenderCallback != null) {
            // The format is always passed as 0 because a SurfaceTexture event carries no pixel
            // format.
            mRenderCallback.onSurfaceChanged(this, 0, width, height);
        }
    }

    @Override
    public void textureDestoryed(SurfaceTexture surfaceTexture) {
        if (mRenderCallback != null) {
            mRenderCallback.onSurfaceDestroy(this);
        }
    }

    @Override
    public void textureCreated(SurfaceTexture surfaceTexture) {

    }
}
