/*
 * Binds one user's media stream to the canvas view and first-frame sink that should receive its
 * frames, and also stores per-stream connection state, quality type and loss counters. setStream
 * and renderCanvas may arrive in either order: whichever comes second attaches the stored sinks,
 * and both run under streamLock. A render mode set here is only pushed to a canvas at the next
 * renderCanvas call.
 */
package org.jaltavia.sdk.adapter.boomcore;

import com.baijiayun.VideoSink;

import org.dalsano.webrtc.sdk.VloudStream;
import org.jaltavia.sdk.BRTCCanvas;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.model.output.BRTCStream;

class BRTCBoomStream {
    private boolean isConnect;
    private BRTCCanvas canvas;
    private VideoSink firstRenderCallBack;
    private BRTCStream brtcStream;
    private VloudStream vloudStream;
    /**
     * Stays true once setRenderMode is called, so every later canvas receives the stored mode;
     * before that, each canvas keeps its own mode.
     */
    private boolean renderModeChange = false;
    private BRTCDef.BRTCVideoRenderMode renderMode;
    private final Object streamLock = new Object();
    private BRTCDef.BRTCVideoStreamType type;
    private int receiveLoss;
    private int sendLoss;
    private long packetSum;

    BRTCBoomStream(String userId) {
        // The user id fills both arguments of the output stream description.
        this.brtcStream = new BRTCStream(userId, userId);
        this.renderMode = BRTCDef.BRTCVideoRenderMode.BRTCVideoRenderModeFit;
        this.type = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
        this.receiveLoss = 0;
        this.sendLoss = 0;
        this.packetSum = 0L;
    }

    void setStream(VloudStream vloudStream) {
        synchronized (streamLock) {
            this.vloudStream = vloudStream;
            // Sinks are added to the new stream only; nothing is removed from a previously set
            // stream here.
            if (null != canvas && vloudStream != null) {
                vloudStream.addRender((VideoSink) canvas.getView());
            }
            if (null != firstRenderCallBack && vloudStream != null) {
                vloudStream.addRender(firstRenderCallBack);
            }
        }
    }

    VloudStream getStream() {
        return vloudStream;
    }

    BRTCStream getBRtcStream() {
        return brtcStream;
    }

    void setRenderMode(BRTCDef.BRTCVideoRenderMode renderMode) {
        renderModeChange = true;
        this.renderMode = renderMode;
    }

    void renderCanvas(final BRTCCanvas canvas, VideoSink firstRenderCallBack) {
        synchronized (streamLock) {
            // If a render call throws IllegalStateException, the remaining steps are skipped and
            // the exception is only printed.
            try {
                if (vloudStream != null) {
                    // The old canvas and callback are removed before the new ones are added, so
                    // the stream stops feeding a replaced view. Passing null for either one just
                    // detaches it.
                    if (this.canvas != null) {
                        vloudStream.removeRender((VideoSink) this.canvas.getView());
                    }

                    if (this.firstRenderCallBack != null) {
                        vloudStream.removeRender(this.firstRenderCallBack);
                    }

                    this.canvas = canvas;
                    if (null != canvas) {
                        if (renderModeChange) {
                            this.canvas.setRenderMode(renderMode);
                        }
                        vloudStream.addRender((VideoSink) this.canvas.getView());
                    }

                    this.firstRenderCallBack = firstRenderCallBack;
                    if (firstRenderCallBack != null) {
                        vloudStream.addRender(this.firstRenderCallBack);
                    }
                } else {
                    this.canvas = canvas;
                    this.firstRenderCallBack = firstRenderCallBack;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    boolean isConnect() {
        return isConnect;
    }

    void setConnect(boolean connect) {
        isConnect = connect;
    }


    void setType(BRTCDef.BRTCVideoStreamType type) {
        this.type = type;
    }

    BRTCDef.BRTCVideoStreamType getType() {
        return type;
    }

    void setReceiveLoss(int receiveLoss) {
        this.receiveLoss = receiveLoss;
    }

    int getReceiveLoss() {
        return receiveLoss;
    }

    void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    int getSendLoss() {
        return sendLoss;
    }

    void setPacketSum(long packetSum) {
        this.packetSum = packetSum;
    }

    long getPacketSum() {
        return packetSum;
    }
}
