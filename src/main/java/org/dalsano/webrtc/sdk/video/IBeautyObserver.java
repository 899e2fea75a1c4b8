/*
 * Callbacks that deliver beauty settings to a processor: an on/off switch, plus smoothing and
 * whitening levels.
 */
package org.dalsano.webrtc.sdk.video;

public interface IBeautyObserver {
    /**
     * 美颜使能开关
     */
    void onEnabled(boolean enable);


    /**
     * 磨皮程度 0.0f-1.0f
     */
    void onBeautyLevelUpdated(float beautyLevel);


    /**
     * 美白程度 0.0f-1.0f
     */
    void onBrightLevelupdated(float brightLevel);

}
