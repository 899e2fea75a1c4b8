/*
 * Banner image loader: it creates a plain ImageView per slide and fills it through
 * GlideManager.setRoundPhoto.
 */
package com.soldetec.www.module_main.loader;

import android.content.Context;
import android.widget.ImageView;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.IndexBannerData;
import com.wb.baselib.image.GlideManager;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every banner item must be an IndexBannerData. Any other object fails this cast with a
        // ClassCastException.
        IndexBannerData bean = (IndexBannerData)path;
        // The image URL comes from getImg(), and R.drawable.course plus the value 5 are passed
        // straight to setRoundPhoto.
        GlideManager.getInstance().setRoundPhoto(imageView, R.drawable.course, context,bean.getImg(),5);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView  img = new ImageView(context);
        return img;
    }
}
