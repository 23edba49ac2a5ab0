/*
 * A Glide bitmap transformation that center-crops to the requested size and then rounds the
 * corners. The corner radius is fixed in pixels at construction. equals, hashCode and
 * updateDiskCacheKey all depend on that pixel radius, so Glide caches transforms with different
 * radii separately.
 */
package com.ralvelio.three.util43;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪，再切圆角（圆角大小单位 dp）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.ralvelio.three.util43.GlideRoundTransform";

    private final int mRadius;

    public GlideRoundTransform(Context context, int roundDp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: density 2.75 and 5 dp give
        // 13.75 + 0.5 = 14.25, stored as 14.
        mRadius = (int) (context.getResources().getDisplayMetrics().density * roundDp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // The radius follows the class id as four big-endian bytes, so the disk key changes
        // whenever the radius does.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
