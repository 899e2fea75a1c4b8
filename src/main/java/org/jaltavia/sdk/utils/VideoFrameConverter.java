/*
 * Converts in both directions between the native texture-backed VideoFrame and
 * BRTCDef.BRTCVideoFrame. It carries over the texture id, texture type, transform matrix, size,
 * rotation and timestamp. A null frame, a frame whose buffer is not a texture, or a frame with no
 * texture gives null.
 */
package org.jaltavia.sdk.utils;

import android.graphics.Matrix;
import android.os.Handler;

import com.baijiayun.TextureBufferImpl;
import com.baijiayun.VideoFrame;
import com.baijiayun.YuvConverter;

import org.jaltavia.sdk.BRTCDef;

/**
 * 纹理视频帧与 BRTCVideoFrame 互转（自定义视频处理只处理纹理帧）
 */
public class VideoFrameConverter {
    /**
     * These are the integer codes for BRTCTexture.textureType. Any value other than
     * TEXTURE_TYPE_OES reads back as RGB.
     */
    private static final int TEXTURE_TYPE_RGB = 0;
    private static final int TEXTURE_TYPE_OES = 1;

    public static BRTCDef.BRTCVideoFrame convertToBRTCVideoFrame(VideoFrame frame) {
        if (frame == null || !(frame.getBuffer() instanceof VideoFrame.TextureBuffer)) {
            return null;
        }
        VideoFrame.TextureBuffer buffer = (VideoFrame.TextureBuffer) frame.getBuffer();
        BRTCDef.BRTCVideoFrame brtcFrame = new BRTCDef.BRTCVideoFrame();
        brtcFrame.texture = new BRTCDef.BRTCTexture();
        brtcFrame.texture.textureId = buffer.getTextureId();
        brtcFrame.texture.textureType = buffer.getType() == VideoFrame.TextureBuffer.Type.OES ? TEXTURE_TYPE_OES : TEXTURE_TYPE_RGB;
        brtcFrame.texture.transformMatrix = buffer.getTransformMatrix();
        brtcFrame.width = buffer.getWidth();
        brtcFrame.height = buffer.getHeight();
        brtcFrame.rotation = frame.getRotation();
        // The timestamp stays in nanoseconds, and the reverse conversion passes it straight back.
        brtcFrame.timestamp = frame.getTimestampNs();
        return brtcFrame;
    }

    public static VideoFrame convertBRTCToVideoFrame(BRTCDef.BRTCVideoFrame frame, Handler i420Handler, YuvConverter yuvConverter) {
        if (frame == null || frame.texture == null) {
            return null;
        }
        VideoFrame.TextureBuffer.Type type = frame.texture.textureType == TEXTURE_TYPE_OES
                ? VideoFrame.TextureBuffer.Type.OES : VideoFrame.TextureBuffer.Type.RGB;
        // A missing transform becomes a new Matrix, which is the identity.
        Matrix matrix = frame.texture.transformMatrix != null ? frame.texture.transformMatrix : new Matrix();
        // The buffer is built with the caller's handler and YuvConverter, which it uses for any
        // conversion to I420. It gets no release callback.
        TextureBufferImpl buffer = new TextureBufferImpl(frame.width, frame.height, type, frame.texture.textureId,
                matrix, i420Handler, yuvConverter, null);
        return new VideoFrame(buffer, frame.rotation, frame.timestamp);
    }
}
