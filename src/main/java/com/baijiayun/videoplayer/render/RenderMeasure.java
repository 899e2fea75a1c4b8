/*
 * Computes the render view's size from the space in the parent's measure specs, the aspect ratio
 * mode, and the video's size and sample aspect ratio. The setters only store values; doMeasure
 * reads them and stores the result that the two getters return.
 */
package com.baijiayun.videoplayer.render;

import android.view.View;

/**
 * Sizes the render view for the video within the space the parent offers.
 */
public class RenderMeasure {
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int measureWidth;
    private int measureHeight;
    /**
     * Until setAspectRatio is called, the video's own ratio is fitted inside the space.
     */
    private IRender.AspectRatio aspectRatio = IRender.AspectRatio.AspectRatio_FIT_PARENT;

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes of the specs are used; their modes are ignored.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        float ratio;
        switch (aspectRatio) {
            case AspectRatio_16_9:
                ratio = 16f / 9f;
                break;
            case AspectRatio_4_3:
                ratio = 4f / 3f;
                break;
            case AspectRatio_MATCH_PARENT:
                ratio = 0;
                break;
            // FIT_PARENT and FILL_PARENT use the displayed video ratio, width times sample ratio
            // over height: 720 by 576 with sample ratio 16:15 gives 768 / 576, about 1.33. The
            // ratio stays 0 until the video size is known.
            default:
                ratio = videoWidth > 0 && videoHeight > 0 ? videoWidth * sampleRatio() / videoHeight : 0;
        }
        // With no ratio, or with no space in one direction, the view takes the whole space, as
        // MATCH_PARENT always does.
        if (ratio <= 0 || width == 0 || height == 0) {
            measureWidth = width;
            measureHeight = height;
            return;
        }
        boolean wider = (float) width / height > ratio;
        // When the space is wider than the ratio, height limits the view: for 1920 by 1000 at 16/9
        // this gives 1778 by 1000, and 16_9 and 4_3 fit the same way. FILL_PARENT inverts the test
        // so the view covers the space: the same input gives 1920 by 1080, exceeding the height.
        if (aspectRatio == IRender.AspectRatio.AspectRatio_FILL_PARENT ? !wider : wider) {
            measureHeight = height;
            measureWidth = Math.round(height * ratio);
        } else {
            measureWidth = width;
            measureHeight = Math.round(width / ratio);
        }
    }

    /**
     * A missing or non-positive sample ratio counts as square pixels.
     */
    private float sampleRatio() {
        return videoSarNum > 0 && videoSarDen > 0 ? (float) videoSarNum / videoSarDen : 1f;
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    public void setAspectRatio(IRender.AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
