/*
 * Sets Glide's disk cache to an internal cache directory named "basel_catch" with a
 * 150,000,000-byte limit; it registers no extra components.
 */
package com.wb.baselib.utils.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Desc: 自定义 GlideModule
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150*1000*1000 is 150,000,000 bytes, which fits in an int without overflow.
        builder.setDiskCache(new InternalCacheDiskCacheFactory( context, "basel_catch", 150*1000*1000));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
