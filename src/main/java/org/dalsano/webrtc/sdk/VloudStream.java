/*
 * Declares the public surface of a media stream: identity queries, local or remote flag, audio and
 * video switches, renderers and audio sinks, capture setup, and the preview, publish and subscribe
 * actions with their reversals. It also covers forwarding to a bridge URL, logos, SEI messages,
 * volume and status reporting. The only concrete member, create, returns a VloudStreamImp built
 * from the given config, so every stream made through it has that implementation. Events reach the
 * single VloudStreamObserver passed to registerObserver until unregisterObserver is called, and
 * release frees the stream's resources.
 */
package org.dalsano.webrtc.sdk;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoSink;
import com.baijiayun.VideoSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.dalsano.webrtc.sdk.audio.AudioSink;
import org.dalsano.webrtc.sdk.bean.VloudStreamConfig;
import org.dalsano.webrtc.sdk.video.IVideoFrameListener;

public abstract class VloudStream {
    /**
     * create a stream
     *
     * @param mStreamConfig stream config
     * @return Stream
     */
    public static VloudStream create(VloudStreamConfig mStreamConfig) {
        return new VloudStreamImp(mStreamConfig);
    }


    /**
     * @return if hasAudio
     */
    public abstract boolean hasAudio();

    /**
     * @return if hasVideo
     */
    public abstract boolean hasVideo();


    /**
     * @return streamId
     */
    public abstract String getStreamId();

    /**
     * @return userId
     */
    public abstract String getUserId();

    /**
     * @return roomId
     */
    public abstract String getRoomId();

    /**
     * @return isLocal
     */
    public abstract boolean isLocal();

    /**
     * @return relational Map
     */
    public abstract Map<String, String> getRelationalMap();

    /**
     * @return isAudioEnable
     */
    public abstract boolean isAudioEnable();

    /**
     * @return isVideoEnable
     */
    public abstract boolean isVideoEnable();

    /**
     * @return StreamConfig
     */
    public abstract VloudStreamConfig getConfig();

    public abstract void setConfig(VloudStreamConfig rtcStreamConfig);

    public abstract void addRender(VideoSink rtcViewRenderer);

    public abstract void removeRender(VideoSink rtcViewRenderer);

    /**
     * @param enable enable or disable audio
     */
    public abstract void enableAudio(boolean enable);

    /**
     * @param enable enable or disable video
     */
    public abstract void enableVideo(boolean enable);

    public abstract void addSink(AudioSink rtcAudioSink);

    public abstract void removeSink(AudioSink rtcAudioSink);

    public abstract void setCameraCaptureSizeList(List<Size> list);

    public abstract void setVideoCapture(VideoCapturer capturer);

    /**
     * start preview camera
     */
    public abstract void preview();

    /**
     * stop preview camera
     */
    public abstract void unPreview();

    /**
     * publish stream
     */
    public abstract void publish();

    /**
     * unpublish stream
     */
    public abstract void unPublish();

    /**
     * subscribe stream
     */
    public abstract void subscribe();

    /**
     * unsubscribe stream
     */
    public abstract void unSubscribe();

    /**
     * 注册相关的回调方法
     *
     * @param rtcStreamObserver
     */
    public abstract void registerObserver(VloudStreamObserver rtcStreamObserver);

    /**
     * 注销相关回调方法
     */
    public abstract void unregisterObserver();


    /**
     * @param value 设置录音的音量等级
     */
    public abstract void setRecordVolume(int value);

    /**
     * @param bridgeUrl          转推的url
     * @param mediaProfileTypeIn 转推质量类型
     */
    public abstract void startBridge(String bridgeUrl, int mediaProfileTypeIn);

    /**
     * Overload that takes separate video and audio profile values instead of one media profile
     * type.
     */
    public abstract void startBridge(String bridgeUrl, int videoProfile, int audioProfile);

    /**
     * 停止转推
     */
    public abstract void stopBridge();

    /**
     * Returns the URL of the current bridge, set by startBridge.
     */
    public abstract String getBridgeUrl();


    public abstract void setVideoEncoderMirror(VideoSource.EncMirrorMode mirrorMode);

    /**
     * Sends a message as SEI data; repeatCount and the boolean result are left to the
     * implementation.
     */
    public abstract boolean sendSEIMsg(byte[] msg, int repeatCount);

    public abstract void setVolume(double volume);

    public abstract void setLocalVideoFrameListener(IVideoFrameListener iVideoFrameListener);

    /**
     * Declared to throw IOException, so callers must handle it when loading text or font data.
     */
    public abstract void addTextLogo(@NonNull String schemeId, String text, String fontPath, int x, int y, int width, int height, double scale) throws IOException;

    /**
     * Logos are identified by schemeId, which removeLogo uses to take one off again.
     */
    public abstract void addImageLogo(@NonNull String schemeId, @NonNull Bitmap logo, int x, int y, double scale);

    /**
     * Overload that also gives an explicit width and height for the logo area.
     */
    public abstract void addImageLogo(@NonNull String schemeId, @NonNull Bitmap logo, int x, int y, int width, int height, double scale);

    public abstract void removeLogo(String schemeId);

    /**
     * Starts status reporting, paired with stopReportStatus.
     */
    public abstract void startReportStatus();

    public abstract void stopReportStatus();

    public abstract int getRecordVolume();

    public abstract void toggleVideoStream(int streamIndex);

    /**
     * release the stream's resources
     */
    public abstract void release();

    /**
     * Package-private handle to the native stream object, kept as a long and hidden from users
     * outside the package.
     */
    abstract long getNativeVloudStream();

}
