// Stand-in for the SDK's Tencent TRTC engine adapter (the TRTC engine is not bundled): only the
// type and its beauty manager, which is absent.
package org.jaltavia.sdk.adapter.txcore;

import com.tencent.liteav.beauty.TXBeautyManager;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;

public abstract class TXRTC extends ABRTC {
    protected TXRTC(BRTCInternalConfig config) {
        super(config, "TRTC");
    }

    public TXBeautyManager getBeautyManager() {
        return null;
    }
}
