package org.jaltavia.sdk.model.input;

import android.view.View;

/**
 * 屏幕分享配置
 */
public class BRTCScreenShareConfig {
    /** 分享时显示的悬浮窗，可为 null */
    public View floatingView;
}
