/*
 * Writes a small file and shows that an upload fails while no bucket is configured. It then starts
 * the app logged in, waits for the main screen's start to fill in the upload credentials, uploads
 * again, and checks the reported object key and the bytes the server stored under it.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.commonsdk.consts.OssConfig;
import com.taltalio.commonsdk.manager.OssManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MainActivity's start fetches the upload credentials; uploads then reach the stand-in's bucket. */
public class OssUploadTest extends SignedInMainTestBase {

    @Test
    public void theStartEnablesUploads() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        byte[] bytes = "上传内容".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        // The bucket is cleared so a value left by an earlier test cannot let the first upload
        // succeed.
        OssConfig.BUCKET_NAME = null;
        assertEquals("failed", upload(file));

        startLoggedIn();
        waitUntil("the credentials", () -> "standin-bucket".equals(OssConfig.BUCKET_NAME));
        String key = upload(file);
        // The key is the folder prefix, 32 lowercase hex characters, and the file's own .txt
        // extension.
        assertTrue(key, key.matches("feedback/[0-9a-f]{32}\\.txt"));
        assertArrayEquals(bytes, server.store().object(key));
    }

    /** The object key OssManager reports, or "failed". */
    private static String upload(File file) {
        // The listener fills the AtomicReference, and waitUntil polls it until either callback has
        // run, turning the callback into a plain return value.
        AtomicReference<String> result = new AtomicReference<>();
        OssManager.getInstance().upLoad(file.getPath(), "feedback/", new OssManager.OnPhotoIdListener() {
            @Override
            public void returnPhotoId(String photoId) {
                result.set(photoId);
            }

            @Override
            public void upLoadFail() {
                // "failed" marks the failure callback, so a null result still means no callback
                // has run yet.
                result.set("failed");
            }
        });
        waitUntil("the upload", () -> result.get() != null);
        return result.get();
    }
}
