/*
 * Base class for video views. It keeps the context, a main-thread handler, the mirror flags and
 * the render mode. Subclasses build the view in init() and apply mirroring, render mode and
 * z-order.
 */
package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public abstract class BRTCCanvas {
    protected Context context;
    protected Handler mainHandler;
    protected View view;
    protected BRTCDef.BRTCVideoRenderMode renderMode;
    protected boolean horizontalMirror;
    protected boolean verticalMirror;

    public abstract void setMirror(boolean horizontalMirror, boolean verticalMirror);

    public abstract void setRenderMode(BRTCDef.BRTCVideoRenderMode mode);

    public abstract void setZOrderMediaOverlay(boolean mediaOverlayTop);

    protected abstract void init();

    public BRTCCanvas(Context context) {
        this.context = context;
        // A handler on the main looper lets subclasses post view work to the UI thread from other
        // threads.
        mainHandler = new Handler(context.getMainLooper());
        horizontalMirror = false;
        verticalMirror = false;
        renderMode = BRTCDef.BRTCVideoRenderMode.BRTCVideoRenderModeFit;
        // init() runs inside the base constructor, after the defaults above are set but before any
        // subclass field initialisers run. A subclass init() therefore cannot rely on its own
        // initialised fields.
        init();
    }

    public View getView() {
        return view;
    }

    public BRTCDef.BRTCVideoRenderMode getRenderMode() {
        return renderMode;
    }

    @Override
    public String toString() {
        return "BRTCCanvas{" +
                " mirror" + "(horiz:" + horizontalMirror + ",vert:" + verticalMirror + "), mode:" + renderMode.getValue() +
                '}';
    }
}
