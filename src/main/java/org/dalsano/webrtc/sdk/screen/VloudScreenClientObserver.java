/*
 * Gives an empty body for every ScreenVideoTrackObserver callback, so a subclass passed to
 * registerObserver overrides only the events it needs. The last five methods carry no @Override,
 * but they still implement the interface methods of the same signature.
 */
package org.dalsano.webrtc.sdk.screen;

public class VloudScreenClientObserver implements VloudScreenClientImp.ScreenVideoTrackObserver {
    @Override
    public void onVideoTrackAdded() {
    }

    @Override
    public void onVideoTrackRemoved() {

    }

    @Override
    public void onRemoteLeave() {

    }

    @Override
    public void onFailed(int errorCode, String message) {

    }

    @Override
    public void OnIceConnectionChanged(VloudScreenClientImp.IceConnectionState state) {

    }

    public void OnChannelConnected() {

    }

    public void OnChannelDisconnected(boolean isRemoteDisconnected) {

    }

    public void OnChannelConnectFailed(int errorCode, String message) {

    }

    public void OnChannelReconnectFailed() {

    }

    public void OnChannelReconnectComplete(boolean isSuccess) {

    }
}
