/*
 * Wraps a video renderer view as an SDK canvas and applies mirror, scaling and z-order settings to
 * it. Renderer settings, init, release and adding the view to its parent are all posted to
 * mainHandler rather than run on the calling thread. Attaching the view to a window posts the
 * renderer's init and detaching posts its release, with a flag keeping the two paired. Render mode
 * is stored at once but only applied after a FrameLayout parent is set. setParentView then
 * re-applies it and adds the view so it fills the parent, centered.
 */
package org.jaltavia.sdk.adapter.boomcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.RendererCommon;

import org.dalsano.webrtc.sdk.VloudViewRenderer;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.BRTCDef;

class BRTCBoomCanvas extends BRTCCanvas {

    private boolean horizontalMirror;
    private FrameLayout parentView;
    private boolean verticalMirror;

    /**
     * Set on the calling thread as soon as init or release is posted, so repeated attach or detach
     * events do not post the same call twice.
     */
    private boolean eglContextCreated = false;

    BRTCBoomCanvas(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = new VloudViewRenderer(context);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                createEglContext();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                destroyEglContext();
            }
        });

        // Pushes the initial mirror flags and the stored render mode to the new view; the render
        // mode call returns early while no parent is set.
        setMirror(horizontalMirror, verticalMirror);
        setRenderMode(renderMode);
    }

    void setParentView(View view) {
        // Any other view type is ignored and parentView stays null, so render mode changes remain
        // unapplied and z-order changes skip the re-add step.
        if (view instanceof FrameLayout) {
            parentView = (FrameLayout) view;
            setRenderMode(renderMode);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams
                            = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    parentView.addView(BRTCBoomCanvas.this.view, layoutParams);
                }
            });
        }
    }

    @Override
    public void setMirror(final boolean horizontalMirror, final boolean verticalMirror) {
        final VloudViewRenderer videoView = (VloudViewRenderer) view;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                videoView.setMirror(horizontalMirror);
                videoView.setMirrorVertically(verticalMirror);
                videoView.requestLayout();
            }
        });
    }

    @Override
    public void setRenderMode(final BRTCDef.BRTCVideoRenderMode renderMode) {
        this.renderMode = renderMode;
        if (parentView == null) {
            return;
        }
        final VloudViewRenderer videoView = (VloudViewRenderer) view;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only Fill maps to aspect fill; Fit and any other mode fall back to aspect fit.
                switch (renderMode) {
                    case BRTCVideoRenderModeFill:
                        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        break;
                    case BRTCVideoRenderModeFit:
                    default:
                        videoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                        break;
                }
                videoView.requestLayout();
            }
        });
    }

    @Override
    public void setZOrderMediaOverlay(final boolean onTop) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VloudViewRenderer oldView = (VloudViewRenderer) view;
                oldView.setZOrderMediaOverlay(onTop);

                //重新设置view
                if (parentView == null) {
                    return;
                }
                // Detaching and re-adding the same view with its existing layout params lets the
                // new z-order apply on reattachment. The detach and attach also trigger release
                // and a fresh init through the attach listener. Any other children of the parent
                // are removed as well.
                parentView.removeAllViews();
                parentView.addView(oldView, oldView.getLayoutParams());
            }
        });
    }

    private void createEglContext() {
        if (!eglContextCreated) {
            final VloudViewRenderer videoView = (VloudViewRenderer) view;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    videoView.init(new RendererCommon.RendererEvents() {
                        @Override
                        public void onFirstFrameRendered() {
                        }

                        @Override
                        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                        }
                    });
                }
            });
            eglContextCreated = true;
        }
    }

    private void destroyEglContext() {
        if (eglContextCreated) {
            final VloudViewRenderer videoView = (VloudViewRenderer) view;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    videoView.release();
                }
            });
            eglContextCreated = false;
        }
    }
}
