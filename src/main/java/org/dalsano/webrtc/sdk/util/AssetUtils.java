/*
 * Copies one entry from the application's assets into a file at the given path, streaming it
 * through a 1024-byte buffer and closing both streams even when a read or write fails.
 */
package org.dalsano.webrtc.sdk.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AssetUtils {
    static void copyAssetData(String destPath, String assetDataName, Context uamContext) throws IOException {
        // The output is opened before the asset, so the destination file is created or truncated
        // even if the asset cannot be opened.
        OutputStream output = new FileOutputStream(destPath);
        try {
            InputStream input = uamContext.getAssets().open(assetDataName);
            try {
                byte[] buffer = new byte[1024];
                int length = input.read(buffer);
                // read returns -1 at end of stream, and the loop also stops on a zero-length read.
                while (length > 0) {
                    output.write(buffer, 0, length);
                    length = input.read(buffer);
                }

                output.flush();
            } finally {
                input.close();
            }
        } finally {
            output.close();
        }
    }
}
