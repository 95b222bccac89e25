// Stand-in for AppUpdate (com.vector.update_app, not served by any registry here): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;

/**
 * Fetches updateUrl by GET or POST with an empty parameter map, passes the body to the callback's
 * parseJson and calls hasNewApp only when update is "Yes". Parse failures and HTTP errors go to
 * noNewApp, and onAfter follows in every case. showDialogFragment reads updateApp, so it needs a
 * check whose parse has already succeeded.
 */
public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final boolean post;
    private final IUpdateDialogFragmentListener dialogFragmentListener;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        post = builder.post;
        dialogFragmentListener = builder.dialogFragmentListener;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                try {
                    updateApp = callback.parseJson(result);
                    if ("Yes".equals(updateApp.update)) {
                        callback.hasNewApp(updateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    if (exceptionHandler != null) {
                        exceptionHandler.onException(e);
                    }
                    callback.noNewApp(e.getMessage());
                }
                callback.onAfter();
            }

            @Override
            public void onError(String error) {
                callback.noNewApp(error);
                callback.onAfter();
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, new HashMap<>(), httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, new HashMap<>(), httpCallback);
        }
    }

    /**
     * Shows the update log; the confirm button downloads the apk through the HttpManager.
     */
    public void showDialogFragment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.newVersion + "版本？")
                .setMessage(updateApp.updateLog)
                .setCancelable(!updateApp.constraint)
                .setPositiveButton("升级", (d, which) -> download());
        if (!updateApp.constraint) {
            dialog.setNegativeButton("暂不升级", (d, which) -> {
                if (dialogFragmentListener != null) {
                    dialogFragmentListener.onUpdateNotifyDialogCancel(updateApp);
                }
            });
        }
        dialog.show();
    }

    private void download() {
        String url = updateApp.apkFileUrl;
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        httpManager.download(url, dir.getAbsolutePath(), fileName.isEmpty() ? "update.apk" : fileName,
                new HttpManager.FileCallback() {
                    @Override
                    public void onBefore() {
                        toast("开始下载");
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        // The app's own download shows the progress in a notification.
                    }

                    // The downloaded file is only announced in a toast: this stub starts no
                    // install of the apk, unlike the library, which installs when its download
                    // finishes.
                    @Override
                    public void onResponse(File file) {
                        toast("下载完成：" + file.getName());
                    }

                    @Override
                    public void onError(String error) {
                        toast("下载失败：" + error);
                    }
                });
    }

    private void toast(String text) {
        // Download callbacks may come from a worker thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private IUpdateDialogFragmentListener dialogFragmentListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogFragmentListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
