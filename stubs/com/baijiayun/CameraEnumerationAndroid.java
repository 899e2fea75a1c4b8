// Stand-in for the WebRTC fork's CameraEnumerationAndroid: capture formats and size matching.
package com.baijiayun;

import java.util.List;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public static class FramerateRange {
            public int min;
            public int max;

            public FramerateRange(int min, int max) {
                this.min = min;
                this.max = max;
            }
        }

        public final int width;
        public final int height;
        public final FramerateRange framerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.framerate = new FramerateRange(minFramerate, maxFramerate);
        }
    }

    /** The supported size nearest to the request (sum of the width and height differences). */
    public static Size getClosestSupportedSize(List<Size> supportedSizes, int requestedWidth, int requestedHeight) {
        // An empty list gives null here, while WebRTC's version, built on Collections.min, throws
        // NoSuchElementException.
        Size best = null;
        for (Size size : supportedSizes) {
            int diff = Math.abs(requestedWidth - size.width) + Math.abs(requestedHeight - size.height);
            if (best == null || diff < Math.abs(requestedWidth - best.width) + Math.abs(requestedHeight - best.height)) {
                best = size;
            }
        }
        return best;
    }
}
