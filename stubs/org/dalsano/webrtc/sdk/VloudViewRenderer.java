// Stand-in for the vendor's VloudViewRenderer (an EGL SurfaceView renderer): a SurfaceView that
// keeps its settings and reports the first frame and size changes; it draws nothing.
package org.dalsano.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceView;

import com.baijiayun.RendererCommon;
import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

/**
 * Fires onFirstFrameRendered once after construction or release, and onFrameResolutionChanged
 * whenever the rotated size changes, but only while init has set events.
 */
public class VloudViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents events;
    private boolean mirror;
    private boolean mirrorVertically;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private int frameWidth;
    private int frameHeight;
    private boolean firstFrame = true;

    public VloudViewRenderer(Context context) {
        super(context);
    }

    public void init(RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
    }

    public void release() {
        events = null;
        firstFrame = true;
    }

    public void setMirror(boolean mirror) { this.mirror = mirror; }
    public void setMirrorVertically(boolean mirrorVertically) { this.mirrorVertically = mirrorVertically; }
    public void setScalingType(RendererCommon.ScalingType scalingType) { this.scalingType = scalingType; }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents e = events;
        if (e == null) return;
        if (firstFrame) {
            firstFrame = false;
            e.onFirstFrameRendered();
        }
        if (frame.getRotatedWidth() != frameWidth || frame.getRotatedHeight() != frameHeight) {
            frameWidth = frame.getRotatedWidth();
            frameHeight = frame.getRotatedHeight();
            e.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        }
    }
}
