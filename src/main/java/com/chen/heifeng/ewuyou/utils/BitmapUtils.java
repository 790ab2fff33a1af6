/*
 * Loads, backs and compresses bitmaps. getBitmap downloads an image on a new thread, decodes it
 * and passes it through drawBitmapBg with the app's white color before calling back.
 * bmpToByteArray encodes a bitmap and lowers JPEG quality until the bytes fit a size given in
 * kilobytes.
 */
package com.chen.heifeng.ewuyou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.BaseApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {

    public static void getBitmap(String src, OnBitmapResult resultMethod) {
        // The callbacks fire on this new thread, not on the main thread.
        new Thread(() -> {
            URL url = null;
            InputStream is = null;
            try {
                url = new URL(src);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                if (resultMethod != null) {
                    resultMethod.onFailed(e);
                }
                // A malformed URL reports onFailed and stops before any connection is opened.
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                // With no callback, the stream is opened and closed but never decoded.
                if (resultMethod != null) {
                    // If decoding yields null, drawBitmapBg throws, and the catch below reports
                    // onFailed.
                    Bitmap originalImage = BitmapFactory.decodeStream(is);
                    resultMethod.onSuccess(drawBitmapBg(BaseApp.getInstance().getResources().getColor(R.color.white), originalImage));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (resultMethod != null) {
                    resultMethod.onFailed(e);
                }
            } finally {
                // is stays null when the connection fails before the stream opens, so the close is
                // skipped.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread that getBitmap starts.
     */
    public interface OnBitmapResult {
        void onSuccess(Bitmap bitmap);

        void onFailed(Exception e);
    }


    /**
     * Returns a new bitmap with the same size and config, filled with color and with the source
     * drawn over it at 0,0, so transparent pixels show the color. The source bitmap is not
     * modified.
     */
    public static Bitmap drawBitmapBg(int color, Bitmap bitmap) {
        Paint p = new Paint();
        p.setColor(color);// 设置背景图片颜色
        Bitmap bg = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bg);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), p);//设置画布大小
        canvas.drawBitmap(bitmap, 0, 0, p);//设置大小位置
        return bg;
    }


    /**
     * 将bitmap转化为byte[]且通过循环递减压缩法进行压缩
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int needSize) {
        // 默认图片质量为100
        int options = 100;
        // 建立字节数组输出流
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        /**
         * 压缩图片
         * 第一个参数： 压缩的格式
         * 第二个参数： 压缩的质量，0-100
         * 第三个参数： 压缩后的数据存放到哪里
         */
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);//bitmap为原图资源
        //如果压缩后的大小大于需要的图片大小，那么进行递减，否则跳出循环
        while (output.toByteArray().length > needSize * 1024) {
            // The first pass starts from a PNG at quality 100. While the bytes exceed
            // needSize*1024 it re-encodes as JPEG at 100, 90, … down to 20. After the pass at 20,
            // options is 10 and this break ends the loop. For example, needSize 100 gives a limit
            // of 102400 bytes.
            if (options == 10) {
                break;
            }
            // The stream is reset so that each try measures only its own output.
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        // Integer division floors the size, so 102399 bytes gives 99. The second pass runs only
        // when the floored size reaches needSize.
        int size = output.size() / 1024;
        LogUtils.e("压缩后大小 = " + size);
        if (size >= needSize) { // 如果经过第一次压缩后大小还是大于需要的，那么就递减压缩
            while (output.toByteArray().length > needSize * 1024) {
                // The loop body only runs after the first pass ended at its break, so options
                // starts at 10. It steps down by 1, trying qualities 10 to 2, and breaks once
                // options reaches 1.
                if (options == 1) {
                    break;
                }
                // 清空output，等待下一次压缩的新图片输出stream
                output.reset();
                // 压缩第一个参数是压缩的格式，第二个参数是压缩的级别（1~100），第三个参数是图片的输出stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
                options--;
            }
            LogUtils.e("二次压缩后大小 = " + output.size() / 1024);
        }
        // The bytes can still exceed the limit if quality 2 does not bring them under it.
        return output.toByteArray();
    }
}
