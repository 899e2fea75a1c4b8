// Stand-in for the WebRTC fork's YuvHelper (native libyuv there): I420 planes to NV12 in Java.
package com.baijiayun;

import java.nio.ByteBuffer;

public class YuvHelper {
    public static void I420ToNV12(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU,
                                  ByteBuffer srcV, int srcStrideV, ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Each put moves dst's position, whereas WebRTC's native call writes from the
                // buffer's start and leaves position alone.
                dst.put(srcY.get(row * srcStrideY + col));
            }
        }
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                dst.put(srcU.get(row * srcStrideU + col));
                dst.put(srcV.get(row * srcStrideV + col));
            }
        }
    }
}
