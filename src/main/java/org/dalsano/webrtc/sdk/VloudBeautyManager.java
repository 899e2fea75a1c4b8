/*
 * Holds the beauty on/off flag and the beauty and bright levels, clamped to 0..1, and calls every
 * registered IBeautyObserver on each setter call, even when the value did not change. It also
 * stores a Handler and a YuvConverter for other code to fetch; this class never uses them. Setters
 * iterate the plain ArrayList directly, so an observer must not add or remove observers from
 * inside its callback.
 */
package org.dalsano.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import java.util.ArrayList;
import java.util.List;

import org.dalsano.webrtc.sdk.video.IBeautyObserver;

/**
 * @brief 美颜接口
 */
public class VloudBeautyManager {
    private static final String TAG = "VloudBeautyManager";
    /**
     * Duplicates are kept: an observer added twice is notified twice, and removeObserver drops one
     * copy.
     */
    private List<IBeautyObserver> observers = new ArrayList<>();
    private boolean enabled;
    public static final float DEFAULT_BEAUTY_LEVEL = 0.2f;
    public static final float DEFAULT_BRIGHT_LEVEL = 0.2f;
    public void setI420Handler(Handler i420Handler) {
        this.i420Handler = i420Handler;
    }

    public Handler getI420Handler() {
        return i420Handler;
    }

    private Handler  i420Handler;

    public void setYuvConverter(YuvConverter converter) {
        this.yuvConverter = converter;
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    private YuvConverter yuvConverter;

    private float beautyLevel = DEFAULT_BEAUTY_LEVEL;
    private float brightLevel = DEFAULT_BRIGHT_LEVEL;
    public void addObserver(IBeautyObserver observer) {
        observers.add(observer);
    }
    public void removeObserver(IBeautyObserver observer) {
        observers.remove(observer);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getBrightLevel() {
        return brightLevel;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
        for (IBeautyObserver observer: observers) {
            observer.onEnabled(enable);
        }
    }

    public void setBeautyLevel(float level) {
        // Clamps before storing and notifying: -0.5 becomes 0, 1.3 becomes 1, 0.4 stays 0.4.
        beautyLevel = Math.min(1.f, Math.max(0, level));
        for (IBeautyObserver observer: observers) {
            observer.onBeautyLevelUpdated(beautyLevel);
        }
    }

    public void setBrightLevel(float level) {
        brightLevel = Math.min(1.f, Math.max(0, level));
        for (IBeautyObserver observer: observers) {
            observer.onBrightLevelupdated(brightLevel);
        }
    }

}
