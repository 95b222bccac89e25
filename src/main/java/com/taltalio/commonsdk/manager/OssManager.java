/*
 * Uploads local files to an OSS bucket under a directory prefix with a random file name, and
 * reports the result on the main thread. setOss must supply the client first; without it, every
 * upload fails at once. The public upLoad overloads all lead into the private one. That method
 * builds the object key, starts an asynchronous put and hands the key, plus an optional
 * LocalMedia, back through OnPhotoIdListener.
 */
package com.taltalio.commonsdk.manager;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ThreadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.consts.OssConfig;

import java.util.UUID;

/**
 * OSS上传管理，上传成功后在主线程返回对象名（目录 + 生成的文件名）
 */
public class OssManager {
    private static final String TAG = "OssManager";

    private static OssManager instance;
    /**
     * Client shared by all uploads; null until setOss is called.
     */
    private OSS oss;

    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                }
            }
        }
        return instance;
    }

    private OssManager() {
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    /**
     * 上传文件，文件名保留后缀
     */
    public void upLoad(String path, String dir, OnPhotoIdListener listener) {
        // Keeps the suffix by default and has no LocalMedia to return.
        upLoad(path, dir, true, null, listener);
    }

    /**
     * 上传文件
     *
     * @param keepSuffix 生成的文件名是否保留本地文件的后缀
     */
    public void upLoad(String path, String dir, boolean keepSuffix, OnPhotoIdListener listener) {
        upLoad(path, dir, keepSuffix, null, listener);
    }

    /**
     * 上传选中的图片，结果连同localMedia一起返回
     */
    public void upLoad(LocalMedia localMedia, String dir, OnPhotoIdListener listener) {
        // Uploads the compressed copy when the picker made one, and otherwise the original file.
        String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
        upLoad(path, dir, true, localMedia, listener);
    }

    private void upLoad(String path, String dir, boolean keepSuffix, LocalMedia localMedia, OnPhotoIdListener listener) {
        // Without a client, reports failure through the listener on the main thread, the same way
        // an upload error does.
        if (oss == null) {
            Log.e(TAG, "upLoad: no OSS client");
            ThreadUtils.runOnUiThread(listener::upLoadFail);
            return;
        }
        // dir is prefixed exactly as given, with no separator added. For example, dir "a/" and
        // path "/x/p.jpg" give "a/" followed by 32 hex characters and ".jpg".
        String objectKey = dir + createFileName(path, keepSuffix);
        PutObjectRequest request = new PutObjectRequest(OssConfig.BUCKET_NAME, objectKey, path);
        // The callbacks may arrive off the main thread, so both results are posted to the UI
        // thread before reaching the listener.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                // Calls the two-argument method, which by default forwards to the one-argument
                // one. localMedia is null for uploads started from a path.
                ThreadUtils.runOnUiThread(() -> listener.returnPhotoId(objectKey, localMedia));
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // Logs whichever exception is present, checking the client-side one first.
                Log.e(TAG, "upLoad: " + objectKey, clientException != null ? clientException : serviceException);
                ThreadUtils.runOnUiThread(listener::upLoadFail);
            }
        });
    }

    private String createFileName(String path, boolean keepSuffix) {
        // A UUID with its hyphens removed, which leaves 32 hex characters.
        String fileName = UUID.randomUUID().toString().replace("-", "");
        if (keepSuffix && path != null) {
            // Takes only the part after the last slash, so a dot in a folder name is not read as a
            // suffix. For example, "/a.b/file" gives "file" and no suffix.
            String name = path.substring(path.lastIndexOf("/") + 1);
            if (name.lastIndexOf(".") != -1) {
                // The suffix keeps its dot, for example ".png".
                fileName += name.substring(name.lastIndexOf("."));
            }
        }
        return fileName;
    }

    /**
     * Only returnPhotoId(String) is abstract, so a lambda can implement this interface. Override
     * the two-argument form to receive the LocalMedia as well.
     */
    public interface OnPhotoIdListener {
        /**
         * 上传成功，返回对象名
         */
        void returnPhotoId(String photoId);

        /**
         * 上传成功，返回对象名和上传的图片（不是图片上传时localMedia为null）
         */
        default void returnPhotoId(String photoId, LocalMedia localMedia) {
            returnPhotoId(photoId);
        }

        /**
         * 上传失败
         */
        default void upLoadFail() {
        }
    }
}
