/*
 * Chooses an engine adapter by enum. BRTC builds a BoomRTC adapter from the internal config, and
 * any other value, including TRTC or null, throws UnsupportedOperationException.
 */
package org.jaltavia.sdk.factory;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalConfig;
import org.jaltavia.sdk.adapter.boomcore.BoomRTC;

/**
 * 创建引擎。TRTC 引擎未随 SDK 提供。
 */
public class BRTCFactory {
    public enum Engine {
        BRTC, TRTC
    }

    public static ABRTC createEngine(Engine engine, BRTCInternalConfig config) {
        if (engine == Engine.BRTC) {
            return BoomRTC.createBoomRTC(config);
        }
        throw new UnsupportedOperationException("Engine " + engine + " is not bundled");
    }
}
