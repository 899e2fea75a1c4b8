/*
 * Encodes a VideoFrame as JPEG bytes by converting it to I420, repacking that into one
 * interleaved-chroma buffer, and compressing with Android's YuvImage at the given quality.
 */
package org.dalsano.webrtc.sdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class Utils {
    public static byte[] videoFrameToJpegByteArray(VideoFrame sourceFrame, int jpegQuality) {
        VideoFrame.I420Buffer buffer = sourceFrame.getBuffer().toI420();


        // Size comes from strides, not width: Y stride times height plus each chroma stride times
        // half the height; e.g. 640x480 with strides 640, 320, 320 gives 307200 + 76800 + 76800 =
        // 460800 bytes.
        int nv12Size = buffer.getStrideY() * buffer.getHeight() + buffer.getStrideU() * buffer.getHeight() / 2 + buffer.getStrideV() * buffer.getHeight() / 2;
        ByteBuffer nv12Buffer = ByteBuffer.allocateDirect(nv12Size);
        // V is passed in the U slot and U in the V slot, so the interleaved chroma is written V
        // first, the order NV21 expects below.
        YuvHelper.I420ToNV12(
                buffer.getDataY(), buffer.getStrideY(),
                buffer.getDataV(), buffer.getStrideV(),
                buffer.getDataU(), buffer.getStrideU(),
                nv12Buffer, buffer.getWidth(), buffer.getHeight()
        );

        byte[] bytes = new byte[nv12Size];
        // Resets position to 0 so get copies from the start.
        nv12Buffer.rewind();
        nv12Buffer.get(bytes);
        YuvImage image = new YuvImage(bytes, ImageFormat.NV21, buffer.getWidth(), buffer.getHeight(), null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
        image.compressToJpeg(new Rect(0, 0, buffer.getWidth(), buffer.getHeight()), jpegQuality, outputStream);

        buffer.release();
        return outputStream.toByteArray();
    }
}
