/*
 * Makes sure a bundled font asset exists as a file in the app cache directory and returns its
 * absolute path. An existing file is reused as is, otherwise the asset is copied there first, and
 * null is returned if the copy throws.
 */
package org.dalsano.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FontUtils {
    private static final String DEFAULT_FONT_NAME = "SourceHanSansCN-Regular.otf";

    public static String createDefaultFont(Context context) {
        String fontPath = context.getCacheDir().getAbsolutePath() + "/" + DEFAULT_FONT_NAME;
        File fontFile = new File(fontPath);
        if (fontFile.exists()) {
            return fontPath;
        }
        try {
            AssetUtils.copyAssetData(fontFile.getAbsolutePath(), DEFAULT_FONT_NAME, context);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return fontPath;
    }
}
