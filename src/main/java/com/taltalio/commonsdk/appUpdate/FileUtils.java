/*
 * Holds the file helpers for the update download. writeFile streams an InputStream into a new
 * file, creating the directory if needed. getUri builds a Uri for a file, through FileProvider on
 * Android 7.0 and later and as a plain file Uri before that.
 */
package com.taltalio.commonsdk.appUpdate;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    public static File writeFile(InputStream input, String path, String fileName) {
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(path, fileName);
        // A file left from an earlier write under the same name is removed, so the result holds
        // only this stream's bytes.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception: ", String.valueOf(e.getMessage()));
            // On a failed copy the partial file is deleted, but the File is still returned, so a
            // caller can tell failure only by checking that it exists.
            file.delete();
        } finally {
            try {
                // The input stream is closed here on every path, so the caller must not reuse it
                // after the call.
                input.close();
            } catch (Exception ignored) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
        return file;
    }

    /**
     * 获取文件的Uri
     */
    public static Uri getUri(File file) {
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".FileProvider". It must match a provider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            String authority = Utils.getApp().getApplicationContext().getPackageName() + ".FileProvider";
            apkUri = FileProvider.getUriForFile(Utils.getApp().getApplicationContext(), authority, file);
        } else {
            apkUri = Uri.fromFile(file);
        }
        return apkUri;
    }


}
