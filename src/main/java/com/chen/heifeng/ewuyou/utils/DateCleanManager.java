/*
 * Measures and empties the cache directories. getTotalCacheSize adds up the recursive byte counts
 * of each directory and formats the sum with getFormatSize. clearAllCache walks the same
 * directories and deletes depth first, so each folder is emptied before it is removed, while the
 * two root directories stay.
 */
package com.chen.heifeng.ewuyou.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存管理
 * The app's cache is its internal cache dir (http cache, compressed images) and, when external
 * storage is mounted, its external cache dir.
 */
public class DateCleanManager {

    /**
     * 获取缓存大小，已格式化，例如 "12.34M"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存：删除缓存目录里的所有内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        if (isExternalMounted()) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be listed; that case is skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    private static void deleteFile(File file) {
        // File.delete fails on a directory that still has entries, so its content goes first.
        if (file.isDirectory()) {
            deleteDirContent(file);
        }
        // A failure is logged and the walk continues; the caller is not told.
        if (!file.delete()) {
            LogUtils.e("clearAllCache >> 删除失败 " + file.getPath());
        }
    }

    /**
     * 文件或目录的总字节数
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化单位：B、K、M、G、T，保留两位小数
     */
    public static String getFormatSize(long size) {
        // Example: 500 gives "500B"; 1536 gives 1.5 KB, shown as "1.50K"; 5,242,880 gives "5.00M".
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024d;
        if (megaByte < 1) {
            return round(kiloByte) + "K";
        }
        double gigaByte = megaByte / 1024d;
        if (gigaByte < 1) {
            return round(megaByte) + "M";
        }
        double teraBytes = gigaByte / 1024d;
        if (teraBytes < 1) {
            return round(gigaByte) + "G";
        }
        return round(teraBytes) + "T";
    }

    private static String round(double value) {
        // Going through Double.toString keeps the decimal digits as printed, so 1.005 rounds half
        // up to "1.01".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
