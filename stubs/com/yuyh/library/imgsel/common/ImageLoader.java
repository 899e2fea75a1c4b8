// Stand-in for imgsel's ImageLoader (com.yuyh.library.imgsel, not served): how the picker shows an image.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
