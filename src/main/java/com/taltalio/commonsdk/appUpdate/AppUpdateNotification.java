/*
 * Shows the download's notices through one lazily created singleton that shares a single
 * NotificationManager. Start, progress and error notices are posted under
 * AppUpdateConfig.NOTIFY_ID, so each replaces the previous one. The finish notice first cancels
 * that id, then posts under its own id with a tap intent that opens the APK in the installer.
 * Every notice is assembled by buildNotification, which adds a progress bar only when both
 * progress values differ from NONE. Each show method then overwrites the built flags.
 */
package com.taltalio.commonsdk.appUpdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * APP升级通知类
 */
public class AppUpdateNotification {
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static AppUpdateNotification instance;
    private NotificationManager notificationManager;

    /**
     * From Android 8.0 a notice needs a channel, so the constructor creates it. Creating a channel
     * whose id already exists does not duplicate it.
     */
    private AppUpdateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(AppUpdateConfig.CHANNEL_ID, AppUpdateConfig.CHANNEL_NAME);
        }
    }

    /**
     * 获取单例对象
     */
    public static AppUpdateNotification getInstance() {
        if (instance == null) {
            synchronized (AppUpdateNotification.class) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new AppUpdateNotification();
                }
            }
        }
        return instance;
    }

    /**
     * 开始通知：通知开始下载APK
     *
     * @param icon    显示图标
     * @param title   显示标题
     * @param content 显示内容
     */
    public void showStartNotification(@DrawableRes int icon, CharSequence title, CharSequence content) {
        // Reusing NOTIFY_ID lets this start notice be replaced in place by the progress and error
        // notices.
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(
                AppUpdateConfig.CHANNEL_ID,
                icon,
                title,
                content
        );
        Notification notification = builder.build();
        // Assigning flags replaces all the bits the builder set, including the ongoing bit from
        // setOngoing. FLAG_NO_CLEAR stops the notice from being cleared, and FLAG_ONLY_ALERT_ONCE
        // keeps later updates under the same id silent.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(notifyId, notification);
    }

    /**
     * 进度通知：通知下载APK进度
     *
     * @param icon     显示图标
     * @param title    显示标题
     * @param content  显示内容
     * @param progress 显示进度
     * @param max      进度最大值
     */
    public void showProgressNotification(@DrawableRes int icon, CharSequence title, CharSequence content, int progress, int max) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        // Called on every progress callback. For example, progress 25 with max 100 draws a
        // quarter-filled determinate bar under the same id.
        NotificationCompat.Builder builder = buildNotification(
                AppUpdateConfig.CHANNEL_ID,
                icon,
                title,
                content,
                progress,
                max
        );
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONLY_ALERT_ONCE;
        notifyNotification(notifyId, notification);
    }

    /**
     * 完成通知：通知完成APK下载
     *
     * @param icon         显示图标
     * @param title        显示标题
     * @param content      显示内容
     * @param file         APK文件
     * @param providerName Apk提供者名称
     */
    public void showFinishNotification(@DrawableRes int icon, CharSequence title, CharSequence content, File file, String providerName) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        // The progress notice carries FLAG_NO_CLEAR and sits under NOTIFY_ID, while the finish
        // notice uses another id, so the progress notice must be cancelled explicitly or it would
        // stay.
        cancelNotification(notifyId);
        NotificationCompat.Builder builder = buildNotification(
                AppUpdateConfig.CHANNEL_ID,
                icon,
                title,
                content
        );
        builder.setAutoCancel(true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //Android 7.0
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(Utils.getApp().getApplicationContext(), providerName, file);
        } else {
            apkUri = Uri.fromFile(file);
        }
        // The package-archive MIME type routes ACTION_VIEW to the system package installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // FLAG_IMMUTABLE is required from Android 12 for a PendingIntent. The request code
        // notifyId together with FLAG_UPDATE_CURRENT keeps one slot that takes the newest intent's
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(Utils.getApp().getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // AUTO_CANCEL & ~NO_CLEAR evaluates to just FLAG_AUTO_CANCEL, so this notice can be swiped
        // away and disappears when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL & ~Notification.FLAG_NO_CLEAR;
        // Posted under 119 rather than NOTIFY_ID, so start or progress notices from a later
        // download do not overwrite it.
        notifyNotification(119, notification);
    }

    /**
     * 错误通知：通知下载APK时出错
     *
     * @param icon    显示图标
     * @param title   显示标题
     * @param content 显示内容
     */
    public void showErrorNotification(@DrawableRes int icon, CharSequence title, CharSequence content) {
        int notifyId = AppUpdateConfig.NOTIFY_ID;
        NotificationCompat.Builder builder = buildNotification(
                AppUpdateConfig.CHANNEL_ID,
                icon,
                title,
                content
        );
        builder.setAutoCancel(true);
        // The broadcast intent names no action or component. Tapping therefore has its visible
        // effect only through auto-cancel, which removes the notice.
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Utils.getApp().getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL & ~Notification.FLAG_NO_CLEAR;
        // Posted under NOTIFY_ID, so it replaces the ongoing progress notice in place.
        notifyNotification(notifyId, notification);
    }

    /**
     * 取消通知
     * @param notifyId 通知ID
     */
    public void cancelNotification(int notifyId){
        getNotificationManager().cancel(notifyId);
    }

    /**
     * 获取通知管理者
     */
    private NotificationManager getNotificationManager() {
        // Fetched from the application context on first use and cached. The constructor's channel
        // creation is usually that first use.
        if(notificationManager == null)
            notificationManager = (NotificationManager) Utils.getApp().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * 创建通知频道
     *
     * @param channelId   通知频道ID
     * @param channelName 通知频道名称
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_DEFAULT lets the notice make a sound. FLAG_ONLY_ALERT_ONCE, set by the show
        // methods, keeps progress updates from repeating it.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * 创建通知对象
     *
     * @param channelId 通知频道ID
     * @param icon      显示图标
     * @param title     显示标题
     * @param content   显示内容
     */
    private NotificationCompat.Builder buildNotification(
            String channelId,
            @DrawableRes int icon,
            CharSequence title,
            CharSequence content
    ) {
        // Passing NONE for both progress and max tells the full overload to leave out the progress
        // bar.
        return buildNotification(channelId, icon, title, content, AppUpdateConfig.NONE, AppUpdateConfig.NONE);
    }

    /**
     * 创建通知对象
     *
     * @param channelId 通知频道ID
     * @param icon      显示图标
     * @param title     显示标题
     * @param content   显示内容
     * @param progress  显示进度
     * @param max       进度最大值
     */
    private NotificationCompat.Builder buildNotification(
            String channelId,
            @DrawableRes int icon,
            CharSequence title,
            CharSequence content,
            int progress,
            int max
    ) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils.getApp().getApplicationContext(), channelId);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // setOngoing and the callers' setAutoCancel set bits in the built notice's flags, which
        // every show method then reassigns wholesale.
        builder.setOngoing(true);
        // A bar is drawn only when both values differ from NONE (-1). The false argument makes it
        // determinate, for example 40 of 100.
        if(progress != AppUpdateConfig.NONE && max != AppUpdateConfig.NONE)
            builder.setProgress(max, progress, false);
        return builder;
    }

    /**
     * 发送通知
     *
     * @param notifyId 通知ID
     * @param notification 通知
     */
    public void notifyNotification(int notifyId, Notification notification){
        // Posting with an id that is already showing replaces that notice instead of adding a
        // second one.
        getNotificationManager().notify(notifyId, notification);
    }

}
