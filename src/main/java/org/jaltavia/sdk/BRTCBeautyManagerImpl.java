/*
 * Keeps one set of beauty settings (on/off, plus smoothing and whitening levels in 0.0-1.0) and
 * pushes them to the beauty manager of whichever engine the attached adapter provides. For the TX
 * engine, levels are scaled to integers and sent as 0 when disabled. For the Vloud engine, they
 * are passed as floats together with a separate enable flag. setBRTCAdapter picks the engine and
 * replays the stored values, so settings made before an adapter exists still take effect.
 */
package org.jaltavia.sdk;

import com.tencent.liteav.beauty.TXBeautyManager;

import org.dalsano.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.boomcore.BoomRTC;
import org.jaltavia.sdk.adapter.txcore.TXRTC;
import org.jaltavia.sdk.factory.BRTCFactory;

public class BRTCBeautyManagerImpl implements BRTCBeautyManager {
    private static final String TAG = "BRTCBeautyManagerImpl";
    private BRTCFactory.Engine engineType = BRTCFactory.Engine.BRTC;
    private TXBeautyManager txBeautyManager;
    private VloudBeautyManager vloudBeautyManager;
    private boolean enabled;
    private float beautyLevel = 0.2f;
    private float brightLevel = 0.2f;

    private void updateParams() {
        if (txBeautyManager != null) {
            txBeautyManager.setBeautyStyle(1);
            // Disabling is expressed by sending level 0. For example, enabled with beautyLevel
            // 0.25 sends (int)2.5 = 2.
            txBeautyManager.setBeautyLevel(enabled ? (int)(beautyLevel * 10.0f) : 0);
            txBeautyManager.setWhitenessLevel(enabled ? (int)(brightLevel * 10.0f) : 0);
        }
        if (vloudBeautyManager != null) {
            vloudBeautyManager.setEnabled(enabled);
            vloudBeautyManager.setBeautyLevel(beautyLevel);
            vloudBeautyManager.setBrightLevel(brightLevel);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
        updateParams();
    }

    @Override
    public void setBeautyLevel(float beautyLevel) {
        // Clamped to 0.0-1.0, so -0.5 becomes 0.0 and 1.7 becomes 1.0.
        beautyLevel = Math.max(0.0f, beautyLevel);
        beautyLevel = Math.min(1.0f, beautyLevel);
        this.beautyLevel = beautyLevel;
        if (engineType == BRTCFactory.Engine.TRTC && txBeautyManager != null) {
            // The TX path caps the level at 0.9, so the integer sent is at most 9. For example,
            // 1.0 is stored as 0.9 and sent as 9, and the stored cap is also what updateParams
            // replays later.
            this.beautyLevel = Math.min(0.9f, beautyLevel);
            txBeautyManager.setBeautyLevel((int)(this.beautyLevel * 10));
        } else if (engineType == BRTCFactory.Engine.BRTC) {
            if (vloudBeautyManager != null) {
                vloudBeautyManager.setBeautyLevel(beautyLevel);
            }
        }
    }

    @Override
    public void setBrightLevel(float brightLevel) {
        brightLevel = Math.max(0.0f, brightLevel);
        brightLevel = Math.min(1.0f, brightLevel);
        this.brightLevel = brightLevel;
        if (engineType == BRTCFactory.Engine.TRTC && txBeautyManager != null) {
            this.brightLevel = Math.min(0.9f, brightLevel);
            txBeautyManager.setWhitenessLevel((int)(this.brightLevel * 10));
        } else if (engineType == BRTCFactory.Engine.BRTC) {
            if (vloudBeautyManager != null) {
                vloudBeautyManager.setBrightLevel(brightLevel);
            }
        }
    }

    /**
     * An adapter of any other type leaves the engine and the managers unchanged. updateParams
     * still re-sends to any manager already set.
     */
    public void setBRTCAdapter(ABRTC BRTCAdapter) {
        if (BRTCAdapter instanceof TXRTC) {
            engineType = BRTCFactory.Engine.TRTC;
            txBeautyManager = ((TXRTC) BRTCAdapter).getBeautyManager();
        } else if (BRTCAdapter instanceof BoomRTC) {
            engineType = BRTCFactory.Engine.BRTC;
            vloudBeautyManager = ((BoomRTC) BRTCAdapter).getVloudBeautyManager();
        }
        updateParams();
    }
}
