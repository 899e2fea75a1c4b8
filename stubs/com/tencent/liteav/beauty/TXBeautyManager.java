// Stand-in for Tencent LiteAV's TXBeautyManager interface (the TRTC engine is not bundled).
package com.tencent.liteav.beauty;

public interface TXBeautyManager {
    void setBeautyStyle(int style);

    void setBeautyLevel(float level);

    void setWhitenessLevel(float level);
}
