/*
 * Glide bitmap transformation that clips a picture's corners with a radius fixed at construction
 * from 10 dp. It identifies itself to Glide's caches by a class id plus that radius, so instances
 * with the same radius share cached results and different radii are kept apart.
 */
package com.dalvilia.inppt.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that rounds a picture's corners by 10 dp. */
public class GlideRoundTransform extends BitmapTransformation {
    private static final byte[] ID = "com.dalvilia.inppt.widget.GlideRoundTransform".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 10 dp to whole pixels with rounding: at density 2.75 this is 27.5 + 0.5,
        // truncated to 28.
        radius = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size and only its corners are
        // rounded.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must agree with equals(): the same id and radius always give the same key.
        messageDigest.update(ID);
        messageDigest.update(String.valueOf(radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because it varies only with radius; ID.length is a constant.
        return ID.length * 31 + radius;
    }
}
