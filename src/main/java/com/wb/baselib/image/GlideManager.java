/*
 * Wraps Glide requests for image views. Every public loader starts from the same builder, which
 * uses one placeholder resource for both loading and failure, then adds a crop or a bitmap
 * transformation before into. clearCache empties the memory cache on the calling thread and the
 * disk cache on a worker thread, and blocks until the disk work ends.
 */
package com.wb.baselib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载 (Glide): 普通、圆角、圆形, 加载中与失败显示占位图; 清除缓存
 */
public class GlideManager {
    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    private DrawableRequestBuilder<String> load(Context context, String url, int placeholder) {
        return Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
    }

    /**
     * centerCrop 为 true 时居中裁剪填满控件
     */
    public void setCommonPhoto(ImageView imageView, int placeholder, Context context, String url, boolean centerCrop) {
        DrawableRequestBuilder<String> request = load(context, url, placeholder);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(imageView);
    }

    /**
     * 圆角 (radius 为 dp) 图片
     */
    public void setRoundPhoto(ImageView imageView, int placeholder, Context context, String url, int radius) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap that
        // fills the view.
        load(context, url, placeholder)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 圆形图片 (头像)
     */
    public void setGlideRoundTransImage(ImageView imageView, int placeholder, Context context, String url) {
        load(context, url, placeholder).bitmapTransform(new GlideCircleTransform(context)).into(imageView);
    }

    /**
     * 清除内存与磁盘缓存, 返回时已清除
     */
    public void clearCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split; calling this method off the main thread fails at clearMemory.
        glide.clearMemory();
        Thread thread = new Thread(glide::clearDiskCache);
        thread.start();
        try {
            // join blocks the caller until the disk cache is cleared; on interruption it stops
            // waiting and restores the interrupt flag, so the method can return before clearing
            // ends.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels once: 8 dp at density 3.0 gives a 24 px corner radius.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The shader fills a rounded rectangle covering the whole image, leaving the corners
            // transparent in the ARGB_8888 result.
            new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Adding the radius to the key keeps differently rounded results apart in Glide's
            // cache.
            return getClass().getName() + radius;
        }
    }
}
