package com.chen.heifeng.ewuyou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按目标宽高缩小解码，再压成 JPEG 写入缓存目录，通过回调交出文件（例如上传前的头像、身份证照片）。
 * The work runs on a worker thread and the callback comes on the main thread. When the picture
 * cannot be read or written there is no callback.
 */
public class ImageUtils {

    /**
     * JPEG 压缩质量
     */
    private static final int JPEG_QUALITY = 80;

    private final Context mContext;
    private final OnImageCallBack mCallBack;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface OnImageCallBack {
        void callBack(File file);
    }

    private ImageUtils(Context context, OnImageCallBack callBack) {
        this.mContext = context.getApplicationContext();
        this.mCallBack = callBack;
    }

    /**
     * Each call gets its own instance, so two compressions never share a callback.
     */
    public static ImageUtils getInstance(Context context, OnImageCallBack callBack) {
        return new ImageUtils(context, callBack);
    }

    /**
     * 压缩图片
     *
     * @param path   原图路径
     * @param width  目标宽度（像素）
     * @param height 目标高度（像素）
     */
    public void bitmapFactory(final String path, final int width, final int height) {
        new Thread(() -> {
            final File file = compress(path, width, height);
            if (file == null) {
                LogUtils.e("ImageUtils >> 图片处理失败 " + path);
                return;
            }
            mMainHandler.post(() -> {
                if (mCallBack != null) {
                    mCallBack.callBack(file);
                }
            });
        }).start();
    }

    private File compress(String path, int width, int height) {
        // First pass reads only the size, to pick the sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        bitmap = rotateByExif(path, bitmap);

        File dir = mContext.getCacheDir();
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e("ImageUtils >> " + e.getMessage());
            saved = false;
        } finally {
            bitmap.recycle();
        }
        return saved ? file : null;
    }

    /**
     * The largest power of two that keeps both sides at least as large as requested.
     * Example: 4000x3000 for 400x400 gives 4 (1000x750).
     */
    private static int calculateInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (outWidth / (inSampleSize * 2) >= reqWidth && outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Camera photos often carry their orientation only in EXIF; the pixels are turned upright so
     * the uploaded picture looks as the user saw it.
     */
    private static Bitmap rotateByExif(String path, Bitmap bitmap) {
        int degree;
        try {
            ExifInterface exif = new ExifInterface(path);
            degree = exif.getRotationDegrees();
        } catch (IOException e) {
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
