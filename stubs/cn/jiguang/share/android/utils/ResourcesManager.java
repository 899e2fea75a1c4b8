// Stand-in for the JShare SDK's ResourcesManager (cn.jiguang.share, not served): drawables from the app's assets.
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ResourcesManager {

    /** The drawable in assets/name, or null when there is none; the flag changes nothing here. */
    public static Drawable getDrawableFromAssest(Context context, String name, boolean flag) {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            return null;
        }
    }
}
