/*
 * A BRTCCanvas whose view is an empty FrameLayout that an engine later fills through setCanvas.
 * Mirror, render mode and z-order settings are stored and forwarded whenever an inner canvas
 * exists, so they apply whether they are set before or after setCanvas.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.BRTCDef;

/**
 * 提供给 App 的画布：一个 FrameLayout，引擎把自己的渲染画布放进去，镜像、渲染模式与层级设置转交给它
 */
public class BRTCAdaptCanvas extends BRTCCanvas {
    private BRTCCanvas canvas;
    /**
     * Boxed so that null means it was never set; setCanvas then leaves the inner canvas's own
     * z-order alone.
     */
    private Boolean zOrderMediaOverlay;

    public BRTCAdaptCanvas(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = new FrameLayout(context);
    }

    public Context getContext() {
        return context;
    }

    public BRTCCanvas getCanvas() {
        return canvas;
    }

    /**
     * Replays the stored mirror and render mode onto the new inner canvas; a null argument throws
     * NullPointerException at the setMirror call.
     */
    public void setCanvas(BRTCCanvas canvas) {
        this.canvas = canvas;
        canvas.setMirror(horizontalMirror, verticalMirror);
        canvas.setRenderMode(renderMode);
        if (zOrderMediaOverlay != null) {
            canvas.setZOrderMediaOverlay(zOrderMediaOverlay);
        }
    }

    @Override
    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
        this.horizontalMirror = horizontalMirror;
        this.verticalMirror = verticalMirror;
        if (canvas != null) {
            canvas.setMirror(horizontalMirror, verticalMirror);
        }
    }

    @Override
    public void setRenderMode(BRTCDef.BRTCVideoRenderMode mode) {
        renderMode = mode;
        if (canvas != null) {
            canvas.setRenderMode(mode);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean mediaOverlayTop) {
        zOrderMediaOverlay = mediaOverlayTop;
        if (canvas != null) {
            canvas.setZOrderMediaOverlay(mediaOverlayTop);
        }
    }
}
