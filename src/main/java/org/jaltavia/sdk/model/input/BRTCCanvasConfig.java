/*
 * Pairs a caller-chosen mirror mode with a render mode that starts as Fit and can be changed
 * through the public field.
 */
package org.jaltavia.sdk.model.input;

import org.jaltavia.sdk.BRTCDef;

/***
 * Stream的显示配置项
 */
public class BRTCCanvasConfig {
    public BRTCDef.BRTCVideoRenderMode render;

    public BRTCDef.BRTCVideoMirrorMode mirror;

    public BRTCCanvasConfig(BRTCDef.BRTCVideoMirrorMode mirror) {
        this.mirror = mirror;
        this.render = BRTCDef.BRTCVideoRenderMode.BRTCVideoRenderModeFit;
    }
}
