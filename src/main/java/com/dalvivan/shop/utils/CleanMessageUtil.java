/*
 * Measures and empties the contents of the internal and, when present, external cache directories,
 * recursing into subdirectories.
 */
package com.dalvivan.shop.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小计算与清理（内部缓存和外部缓存目录）
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, so the external
        // part is then skipped.
        if (context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-directory or a read error; that case counts as empty.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // File.delete cannot remove a non-empty directory, so its contents go first.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * 格式化为KB/MB/GB，保留一位小数
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.0");
        // Example: 1536000 bytes is 1500.0 KB, not under 1024, so it becomes 1.46 MB and prints as
        // 1.5MB; 0 bytes prints 0.0KB.
        double kb = size / 1024d;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024) + "GB";
    }
}
