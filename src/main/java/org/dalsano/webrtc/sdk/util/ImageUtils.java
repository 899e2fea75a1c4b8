/*
 * Encodes a video frame as JPEG bytes. The frame is converted to I420, repacked into one NV21 byte
 * array and compressed by YuvImage at the given quality, and the I420 buffer is released
 * afterwards.
 */
package org.dalsano.webrtc.sdk.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.baijiayun.VideoFrame;
import com.baijiayun.YuvHelper;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageUtils {
    public static byte[] videoFrameToJpegByteArray(VideoFrame frame, int quality) {
        VideoFrame.I420Buffer frameBuffer = frame.getBuffer().toI420();
        // Counts full-height Y rows plus half of U and V at their strides: a 640x480 frame with
        // strides 640, 320, 320 needs 307200 + 76800 + 76800 = 460800 bytes.
        final int byteNumber = frameBuffer.getStrideY() * frameBuffer.getHeight() +
                (frameBuffer.getStrideU() * frameBuffer.getHeight()) / 2 +
                (frameBuffer.getStrideV() * frameBuffer.getHeight()) / 2;
        final ByteBuffer targetBuffer = ByteBuffer.allocateDirect(byteNumber);
        // V is passed where U is expected, so the interleaved chroma comes out in VU order, the
        // NV21 layout that YuvImage is given below.
        YuvHelper.I420ToNV12(
                frameBuffer.getDataY(), frameBuffer.getStrideY(),
                frameBuffer.getDataV(), frameBuffer.getStrideV(),
                frameBuffer.getDataU(), frameBuffer.getStrideU(),
                targetBuffer,
                frameBuffer.getWidth(), frameBuffer.getHeight());

        final byte[] array = new byte[byteNumber];
        ((Buffer) targetBuffer).rewind();
        targetBuffer.get(array);

        YuvImage image = new YuvImage(array, ImageFormat.NV21,
                frameBuffer.getWidth(), frameBuffer.getHeight(), null);

        ByteArrayOutputStream stream = new ByteArrayOutputStream(array.length);
        image.compressToJpeg(new Rect(0, 0, frameBuffer.getWidth(),
                frameBuffer.getHeight()), quality, stream);

        // The buffer from toI420 is released only after compression, since YuvImage works on the
        // copied array and no longer needs it.
        frameBuffer.release();
        return stream.toByteArray();
    }
}
