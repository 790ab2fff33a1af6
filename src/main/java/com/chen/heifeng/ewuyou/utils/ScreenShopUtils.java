package com.chen.heifeng.ewuyou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图工具：把界面上的一个 View 画成图片（分享卡片、海报）
 */
public class ScreenShopUtils {

    /**
     * 图片保存的子目录
     */
    private static final String PICTURE_DIR = "ewuyou";

    /**
     * The view as it is drawn now, at its laid-out size; null when it is not laid out yet.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存 View 为 PNG 图片，返回保存的文件；失败返回 null。
     * The picture goes to the public Pictures/ewuyou folder so the gallery and other apps (QQ share)
     * can read it; where that folder cannot be written (scoped storage), to the app's own
     * pictures folder.
     */
    public static File saveView(View view) {
        Bitmap bitmap = getBitmapFromView(view);
        if (bitmap == null) {
            return null;
        }
        Context context = view.getContext();
        String fileName = "share_" + System.currentTimeMillis() + ".png";

        File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PICTURE_DIR);
        File file = writePng(bitmap, publicDir, fileName);
        if (file == null) {
            File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (appDir == null) {
                appDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            file = writePng(bitmap, appDir, fileName);
        }
        bitmap.recycle();
        if (file != null) {
            // Lets the gallery list the new picture.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
        }
        return file;
    }

    private static File writePng(Bitmap bitmap, File dir, String fileName) {
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException | SecurityException e) {
            LogUtils.e("saveView >> " + e.getMessage());
            saved = false;
        }
        if (!saved) {
            // A half-written file is not left behind.
            if (file.exists() && !file.delete()) {
                LogUtils.e("saveView >> 删除失败 " + file.getPath());
            }
            return null;
        }
        return file;
    }
}
