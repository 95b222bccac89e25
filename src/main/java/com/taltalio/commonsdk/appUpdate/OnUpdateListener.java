package com.taltalio.commonsdk.appUpdate;

import java.io.File;

public interface OnUpdateListener {

    /**
     * 下载开始
     */
    void onStart(boolean isAutoInstall);

    /**
     * 下载进度
     *
     * @param currentSize 已下载大小
     * @param totalSize   总大小
     */
    void onProgress(boolean isAutoInstall ,long currentSize, long totalSize);

    /**
     * 下载完成
     *
     * @param file apk 文件
     */
    void onFinish(boolean isSilenceInstall,File file);

    /**
     * 下载异常
     */
    void onError(boolean isAutoInstall);

}
