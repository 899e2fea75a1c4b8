/*
 * Adapter with empty bodies for every callback of the three VloudStreamImp observer interfaces:
 * stream info, video track and audio track. A subclass overrides only the events it needs, and an
 * instance is what VloudStream.registerObserver accepts. Any event that is not overridden is
 * silently ignored.
 */
package org.dalsano.webrtc.sdk;

import org.dalsano.webrtc.sdk.bean.VloudStatsReport;

/**
 * 回调管理器
 */
public class VloudStreamObserver implements VloudStreamImp.StreamVideoTrackObserver, VloudStreamImp.StreamAudioTrackObserver, VloudStreamImp.StreamInfoObserver {

    /**
     * Receives a stream failure with its error code and message; the default drops it.
     */
    @Override
    public void onStreamFailed(VloudStream stream, int errorCode, String errorMsg) {

    }

    @Override
    public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState newState) {

    }

    @Override
    public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState newState) {

    }

    @Override
    public void onStreamReport(VloudStream stream, VloudStatsReport reports) {

    }

    @Override
    public void onStreamAudioReport(VloudStream stream, VloudStatsReport reports) {

    }

    @Override
    public void onStreamBridgeStateChange(VloudStream stream, boolean state) {

    }

    @Override
    public void onStreamAVStateChange(VloudStream stream, boolean isAudioEnable, boolean isVideoEnable) {

    }

    @Override
    public void onVideoTrackAdded(VloudStream rtcStream) {

    }

    @Override
    public void onVideoTrackRemoved(VloudStream rtcStream) {

    }

    @Override
    public void onAudioTrackAdded(VloudStream rtcStream) {

    }

    @Override
    public void onAudioTrackRemoved(VloudStream rtcStream) {

    }

    /**
     * The analyze callbacks report start, data, errors and stop of an analysis as strings or
     * codes.
     */
    @Override
    public void onAnalyzeData(VloudStream stream, String data) {

    }

    @Override
    public void onAnalyzeError(VloudStream stream, String errorMsg) {

    }

    @Override
    public void onStartAnalyze(VloudStream stream, String code) {

    }

    @Override
    public void onStopAnalyze(VloudStream stream, String code) {

    }

    /**
     * Receives the raw SEI payload bytes; the default discards them.
     */
    @Override
    public void onRecvSEIMsg(VloudStream stream, byte[] msg) {

    }
}
