/*
 * Shows the settings screen as rows that open a confirmation dialog, a system page or another
 * screen. Two labels report the notification permission and the image cache size. The notification
 * label is read once in onInit, while the cache size is recomputed in every onResume, so it
 * reflects a clear or any change made while away. Logout and cache clearing ask for confirmation
 * through DialogHint before acting; the security, feedback, version and notification rows act at
 * once.
 */
package com.taltalio.module_login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.taltalio.commonsdk.appUpdate.CusUpdateCallback;
import com.taltalio.commonsdk.appUpdate.UpdateAppHttpUtil;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.dialog.DialogHint;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.GlideCacheUtil;

@Route(path = "/login/SettingActivity")
public class SettingActivity extends CommonTitleActivity {
    @BindView(R2.id.setting_clear_cache)
    LinearLayout settingClearCache;
    @BindView(R2.id.setting_loginout)
    LinearLayout settingLoginout;
    @BindView(R2.id.setting_security)
    LinearLayout settingSecurity;
    @BindView(R2.id.setting_feedback)
    LinearLayout settingFeedback;
    @BindView(R2.id.setting_version)
    LinearLayout settingVersion;
    @BindView(R2.id.cachesize)
    TextView cachesizel;
    @BindView(R2.id.setting_message_open)
    TextView messageOpen;

    @Override
    protected void setupTitle() {
        setTitle("设置");
        ivTitleSplitLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInit() {
        // isNotificationEnabled reports false when the check throws, so a failed check reads as
        // 未开启.
        messageOpen.setText(isNotificationEnabled(this) ? "已开启" : "未开启");
    }

    @Override
    protected void onListener() {
        settingLoginout.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Confirming only starts the login flow via StartManager; this activity does not
                // finish itself here, and cancel does nothing.
                new DialogHint().setMsg("是否退出当前登录").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        StartManager.actionStartLogin();
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "退出登录提示");
            }
        });

        settingClearCache.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                new DialogHint().setMsg("是否清除当前应用缓存").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialog) {
                        // Clears Glide's stored images and blanks the label; the measured size is
                        // shown again at the next onResume.
                        GlideCacheUtil.getInstance().clearImageAllCache(getApplication());
                        cachesizel.setText("");
                    }

                    @Override
                    public void onCancel(DialogHint dialog) {
                    }
                }).show(getSupportFragmentManager(), "清除缓存提示");
            }
        });

        // The status label itself is the tap target for opening this app's system notification
        // settings.
        messageOpen.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                gotoSet();
            }
        });

        settingSecurity.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartAccountSecurity();
            }
        });

        settingFeedback.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StartManager.actionStartFeedback();
            }
        });

        settingVersion.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                checkVersion();
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after creation, so the size is also refreshed
        // after returning from the settings pages opened here.
        super.onResume();
        // 设置缓存大小
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(getApplication());
        cachesizel.setText(cacheSize);
    }

    /**
     * Any exception from NotificationManagerCompat is printed and the method returns false.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            isOpened = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    /**
     * Picks the settings page by API level. From Android O it opens the app notification settings
     * page keyed by EXTRA_APP_PACKAGE. From Lollipop up to N it uses the same action with
     * "app_package" and "app_uid" extras. Below Lollipop it opens the general app details page for
     * this package. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // The check is a POST to the shared base URL plus this path, sent through
        // UpdateAppHttpUtil. Exceptions are only printed and cancelling the update dialog does
        // nothing, so handling the result is left to CusUpdateCallback.
        String updateUrl = Constant.BASE_URL + "api/gongyong/api/v1/appversion";
        new UpdateAppManager.Builder().setActivity(this).setHttpManager(new UpdateAppHttpUtil(this)).setUpdateUrl(updateUrl).
                handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                }).setPost(true).setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
            @Override
            public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

            }
        })
                .build()
                .checkNewApp(new CusUpdateCallback(this, true));
    }
}
