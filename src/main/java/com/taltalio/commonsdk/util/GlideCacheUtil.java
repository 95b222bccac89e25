/*
 * Singleton that clears Glide's memory and disk caches, and measures the disk cache folder by
 * walking it recursively.
 */
package com.taltalio.commonsdk.util;

import android.app.Application;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Glide图片缓存工具
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            synchronized (GlideCacheUtil.class) {
                if (instance == null) {
                    instance = new GlideCacheUtil();
                }
            }
        }
        return instance;
    }

    private GlideCacheUtil() {
    }

    /**
     * 清除图片内存缓存和磁盘缓存（磁盘缓存须在子线程清除）
     */
    public void clearImageAllCache(Application application) {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        Glide.get(application).clearMemory();
        // Starts a new thread on each call, so clearing may still be running when getCacheSize is
        // next called.
        new Thread(() -> Glide.get(application).clearDiskCache()).start();
    }

    /**
     * 获取图片磁盘缓存大小，如"1.20 MB"
     */
    public String getCacheSize(Application application) {
        // Sums every file under Glide's photo cache directory and formats the total with the
        // system Formatter.
        return Formatter.formatFileSize(application, getFolderSize(Glide.getPhotoCacheDir(application)));
    }

    private long getFolderSize(File file) {
        // A missing file or folder counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or when access is denied, and such folders add
        // nothing to the total.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
