package com.chen.heifeng.ewuyou.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换
 * Given as the only transformation, it replaces the crop the ImageView's scale type would give,
 * so it crops to the target size first (center crop) and then rounds the corners by the radius
 * in pixels.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.chen.heifeng.ewuyou.utils.CornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * 圆角半径（像素）
     */
    private final int radius;

    /**
     * @param context 调用处的 Context（变换本身不需要保留它）
     * @param radius  圆角半径，单位像素
     */
    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    /**
     * Equal radii give equal transforms, so Glide's caches can reuse results.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CornerTransform) {
            return ((CornerTransform) o).radius == radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
