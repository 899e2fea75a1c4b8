// Stand-in for the WebRTC fork's RendererCommon: scaling types, renderer events and the matrix
// conversion used by GL renderers.
package com.baijiayun;

import android.graphics.Matrix;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Converts a 3x3 android Matrix to a 4x4 column-major GL matrix. */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[]{
                v[0 * 3 + 0], v[1 * 3 + 0], 0, v[2 * 3 + 0],
                v[0 * 3 + 1], v[1 * 3 + 1], 0, v[2 * 3 + 1],
                0, 0, 1, 0,
                v[0 * 3 + 2], v[1 * 3 + 2], 0, v[2 * 3 + 2],
        };
    }
}
