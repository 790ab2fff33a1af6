/*
 * Adapts Glide to PictureSelector's ImageEngine and is shared as one instance. Grid and folder
 * thumbnails load center-cropped with the library's placeholder, gifs load as animations, and
 * plain loads go straight into the ImageView. Preview loads decode to a Bitmap and go to
 * PreviewTarget. PreviewTarget shows long pictures in the tiling view and others in the ImageView,
 * and toggles the selector's loading indicator when a callback is given.
 */
package com.chen.heifeng.ewuyou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载相册、预览和文件夹封面
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private so the holder's instance is the only one.
     */
    private GlideEngine() {
    }

    /**
     * The holder class is initialized on the first createGlideEngine call, and the JVM's class
     * initialization creates the instance once, even across threads.
     */
    private static final class InstanceHolder {
        private static final GlideEngine INSTANCE = new GlideEngine();
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览大图：长图交给 longImageView 分块显示，其他图片显示在 imageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Decoded as a Bitmap because PreviewTarget needs its width and height to choose the view.
        Glide.with(context).asBitmap().load(url)
                .into(new PreviewTarget(imageView, longImageView, callback));
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Same path without a callback, so no loading indicator is shown.
        Glide.with(context).asBitmap().load(url)
                .into(new PreviewTarget(imageView, longImageView, null));
    }

    /**
     * 相册文件夹封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asBitmap shows a gif cover as a still first frame.
        Glide.with(context).asBitmap().load(url)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * gif 图片
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 列表缩略图
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }

    /**
     * Shows a loaded picture either in the plain image view or, when it is a long picture, in the
     * tiling view, and reports loading to the selector.
     */
    private static class PreviewTarget extends CustomViewTarget<ImageView, Bitmap> {
        private final SubsamplingScaleImageView longImageView;
        private final OnImageCompleteCallback callback;

        PreviewTarget(ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            super(imageView);
            this.longImageView = longImageView;
            this.callback = callback;
        }

        @Override
        protected void onResourceLoading(@Nullable Drawable placeholder) {
            // The callback is null for the preview load without one, so each use of it is guarded.
            if (callback != null) {
                callback.onShowLoading();
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (callback != null) {
                callback.onHideLoading();
            }
            // Without a tiling view, every picture, long or not, goes to the plain ImageView.
            boolean isLongImage = longImageView != null
                    && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            if (isLongImage) {
                longImageView.setVisibility(View.VISIBLE);
                // view is the ImageView this target wraps; only one of the two views stays
                // visible.
                view.setVisibility(View.GONE);
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                // Zooming out stops where the picture still fills the view.
                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                // Starts at the top of the picture, scaled to the view's width.
                longImageView.setImage(ImageSource.cachedBitmap(resource),
                        new ImageViewState(0, new PointF(0, 0), 0));
            } else {
                // Null-checked because the caller may pass no tiling view.
                if (longImageView != null) {
                    longImageView.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
                view.setImageBitmap(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Failure hides the indicator too, so it does not stay on.
            if (callback != null) {
                callback.onHideLoading();
            }
            view.setImageDrawable(errorDrawable);
        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            // Glide may reuse the bitmap after clearing, so the view must stop showing it; the
            // placeholder takes its place.
            view.setImageDrawable(placeholder);
        }
    }
}
