/*
 * Implements a Glide transformation that center-crops a bitmap to the requested size and then
 * rounds its corners. The constructor turns the dp radius into pixels once. equals/hashCode and
 * updateDiskCacheKey all depend on that radius, so Glide caches each radius separately in memory
 * and on disk.
 */
package com.example.administrator.pinto365.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片：先按目标大小居中裁剪，再把四个角切成 radius dp 的圆角
 */
public class GlideRoundImage extends BitmapTransformation {

    private static final String ID = "com.example.administrator.pinto365.utils.GlideRoundImage";

    private final int radius;

    public GlideRoundImage(Context context, int dp) {
        // Converts dp to pixels; for example, density 3.0 and 5 dp give a radius of 15 px.
        radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are cut on the final output size, not on the source
        // image.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same pixel radius count as equal, which lets Glide reuse cached
        // results across instances.
        return o instanceof GlideRoundImage && ((GlideRoundImage) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Adds the radius as four big-endian bytes after the ID, so different radii yield
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
