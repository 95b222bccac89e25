/*
 * Configures and runs an APK download with optional system notifications. A Builder collects the
 * URL, directory, file name, forced-update flag, notification flag and listener, and build()
 * passes them to the private constructor. start() hands the three strings to
 * AppUpdateDownLoad.downloadApk and maps each download callback to two steps in order. First,
 * unless the update is forced or notifications are off, it shows a notice through the
 * AppUpdateNotification singleton. Then it forwards the same event to the OnUpdateListener along
 * with isForcedUpdate.
 */
package com.taltalio.commonsdk.appUpdate;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.R;

import java.io.File;

/**
 * APP更新类
 */
public class AppUpdate {
    private String downloadUrl; //下载链接
    private String apkFilePath; //APK下载文件储存路径
    private String apkFileName; //APK文件名
    private boolean isForcedUpdate; //是否强制更新
    private boolean isShowDefaultNotification; //是否显示默认通知
    private OnUpdateListener onUpdateListener; //下载监听者

    /**
     * Only Builder.build() calls this. It copies the builder's values once, so changing the
     * Builder afterwards does not alter an AppUpdate already built.
     */
    private AppUpdate(Builder builder) {
        this.downloadUrl = builder.downloadUrl;
        this.apkFilePath = builder.apkFilePath;
        this.apkFileName = builder.apkFileName;
        this.isForcedUpdate = builder.isForcedUpdate;
        this.isShowDefaultNotification = builder.isShowDefaultNotification;
        this.onUpdateListener = builder.onUpdateListener;
    }

    /**
     * 构造类
     */
    public static class Builder {
        private String downloadUrl; //下载链接
        private String apkFilePath; //APK下载文件储存路径
        private String apkFileName; //APK文件名
        private boolean isForcedUpdate = false; //是否强制更新 默认不强制更新
        private boolean isShowDefaultNotification = true; //是否显示默认通知 默认显示
        private OnUpdateListener onUpdateListener; //下载监听者


        /**
         * Each setter returns the same Builder so calls can chain. The three strings have no
         * default, so a Builder that never sets them yields an instance whose start() does
         * nothing.
         */
        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }


        public Builder setApkFilePath(String apkFilePath) {
            this.apkFilePath = apkFilePath;
            return this;
        }


        public Builder setApkFileName(String apkFileName) {
            this.apkFileName = apkFileName;
            return this;
        }


        public Builder setForcedUpdate(boolean forcedUpdate) {
            isForcedUpdate = forcedUpdate;
            return this;
        }


        public Builder setShowDefaultNotification(boolean showDefaultNotification) {
            isShowDefaultNotification = showDefaultNotification;
            return this;
        }


        public Builder setOnUpdateLisenter(OnUpdateListener onUpdateLisenter) {
            this.onUpdateListener = onUpdateLisenter;
            return this;
        }

        /**
         * 创建AppUpdate对象
         */
        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }

    /**
     * APK下载 与 进度条通知 公共方法
     */
    public void start() {
        // A null or empty URL, directory or file name ends the call silently: no download starts
        // and no listener callback fires.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(apkFilePath) || TextUtils.isEmpty(apkFileName))
            return;

        AppUpdateDownLoad.downloadApk(downloadUrl, apkFilePath, apkFileName, new OnDownLoadListener() {
            @Override
            public void onStart() {
                // A forced update never shows a default notice and leaves all user interface to
                // the listener, which learns isForcedUpdate on every callback.
                if (!isForcedUpdate && isShowDefaultNotification)
                    AppUpdateNotification.getInstance().showStartNotification(R.mipmap.ic_launcher_dgj, "版本更新", "正在获取下载数据...");

                // The listener is optional. Each callback checks it for null, so the notifications
                // still work on their own.
                if (onUpdateListener != null)
                    onUpdateListener.onStart(isForcedUpdate);
            }

            @Override
            public void onProgress(long progress, long total) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    // Dividing as doubles avoids integer division. For example, 2500000 of
                    // 10000000 bytes gives 0.25 × 100 = 25, shown as "25%". The int cast
                    // truncates, so 99.9 shows as 99.
                    int intProgress = (int) ((double) progress / (double) total * 100.0);
                    AppUpdateNotification.getInstance().showProgressNotification(R.mipmap.ic_launcher_dgj, "版本更新", intProgress + "%", intProgress, 100);
                }

                if (onUpdateListener != null)
                    onUpdateListener.onProgress(isForcedUpdate, progress, total);
            }

            @Override
            public void onFinish(File file) {
                if (!isForcedUpdate && isShowDefaultNotification) {
                    // The authority is the app's package name plus ".FileProvider". It must match
                    // a FileProvider authority the app declares, or FileProvider.getUriForFile in
                    // the finish notice throws on Android 7.0 and later.
                    String providerName = Utils.getApp().getApplicationContext().getPackageName() + ".FileProvider";
                    AppUpdateNotification.getInstance().showFinishNotification(R.mipmap.ic_launcher_dgj, "下载完成", "点击安装", file, providerName);
                }

                if (onUpdateListener != null)
                    onUpdateListener.onFinish(isForcedUpdate, file);
            }

            @Override
            public void onError() {
                // A failure replaces the progress notice with an error notice under the same
                // notification id.
                if (!isForcedUpdate && isShowDefaultNotification)
                    AppUpdateNotification.getInstance().showErrorNotification(R.mipmap.ic_launcher_dgj, "下载失败", "点击关闭通知");

                if (onUpdateListener != null)
                    onUpdateListener.onError(isForcedUpdate);
            }
        });
    }
}
