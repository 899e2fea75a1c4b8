/*
 * Interface to turn beauty filtering on or off and set its beauty and brightness levels.
 */
package org.jaltavia.sdk;

/**
 * 美颜设置
 */
public interface BRTCBeautyManager {
    void setEnabled(boolean enable);

    void setBeautyLevel(float beautyLevel);

    void setBrightLevel(float brightLevel);
}
