/*
 * Glide transformation that crops a bitmap to a circle at the requested output size by passing the
 * pool and dimensions straight to TransformationUtils.circleCrop.
 */
package com.chen.heifeng.ewuyou.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CircleCropWhite extends CircleCrop {
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }
}
