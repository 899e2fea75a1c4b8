/*
 * Adapts a signal engine to the websocket server base. The constructor registers this object as
 * the engine's signal listener. Each received signal is then handed to onMessage with a null
 * client, either one at a time or as a batch tagged with an event name. The socket callbacks do
 * nothing.
 */
package com.baijiayun.playback.mockserver;

import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;

import java.util.List;

public class LPMockWSServer extends LPWSServer implements SAEngine.OnSignalListener {
    private SAEngine mSAEngine;

    public LPMockWSServer(SAEngine saEngine) {
        mSAEngine = saEngine;
        saEngine.setOnSignalListener(this);
    }


    public final SAEngine getSAEngine() {
        return mSAEngine;
    }

    @Override
    public void onSignalRecv(SAEngine saEngine, List<? extends Signal> signals) {
        for (Signal signal : signals) {
            // Each signal's getSignal() value goes to the two-argument onMessage, one call per
            // signal in list order.
            onMessage(null, signal.getSignal());
        }
    }

    @Override
    public void onSignalRecv(SAEngine saEngine, List<? extends Signal> signal, String event) {
        // An empty batch is dropped here, so the event-named onMessage never receives an empty
        // list.
        if (!signal.isEmpty())
            onMessage(null, signal, event);
    }

    /**
     * Failure has no effect. The reconnect and setClientName methods below are final, so
     * subclasses cannot give them behaviour.
     */
    @Override
    public void onFailure(BJWebSocketClient bjWebSocketClient, Throwable throwable) {

    }

    @Override
    public final void onReconnect(BJWebSocketClient bjWebSocketClient) {

    }

    @Override
    final public void setClientName(String name) {

    }
}
