// Stand-in for the JShare SDK's BitmapUtil (cn.jiguang.share, not served): JPEG thumbnails of at most maxBytes.
package cn.jiguang.share.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] fileTothumbData(String path, long maxBytes) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : bitmapToByte(bitmap, maxBytes);
    }

    /** Lowers the quality, then halves the size, until the JPEG fits in maxBytes. */
    public static byte[] bitmapToByte(Bitmap bitmap, long maxBytes) {
        Bitmap current = bitmap;
        while (true) {
            for (int quality = 90; quality >= 30; quality -= 20) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxBytes || current.getWidth() <= 1 || current.getHeight() <= 1) {
                    return out.toByteArray();
                }
            }
            current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
        }
    }
}
