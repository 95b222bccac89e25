/*
 * Publishes a newer version on the server (code 2, name 1.1.0). The start must offer it in a
 * dialog, and accepting the dialog must download the stub APK's exact bytes into the external
 * cache dir. The settings version row must then raise a fresh offer. Finally,
 * AppUpdateDownLoad.downloadApk, called directly, must report progress that ends at the full size.
 * offer waits for the latest shown AlertDialog and checks its title.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.taltalio.commonsdk.appUpdate.AppUpdateDownLoad;
import com.taltalio.commonsdk.appUpdate.OnDownLoadListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_login.SettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A newer version on the stand-in is offered at the start and in the settings, and downloads. */
public class AppUpdateTest extends SignedInMainTestBase {

    /**
     * The path is relative to the server base URL, and it feeds both the server's version record
     * and the direct download below.
     */
    private static final String APK = "file/video/apk/zjyd_dgj-1.1.0.apk";

    @Test
    public void offersAndDownloadsTheNewerVersion() throws Exception {
        // The expected bytes come from the file the server serves, so any change made by the
        // download shows up as a mismatch.
        byte[] apk = Files.readAllBytes(Paths.get("stubs/server/files/apk/zjyd_dgj-1.1.0.apk"));
        server.setNewestVersion(2, "1.1.0", "修复已知问题", APK);
        MainActivity main = startLoggedIn();
        AlertDialog offer = offer();
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());

        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the download", () -> "下载完成：zjyd_dgj-1.1.0.apk".equals(toast()));
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getExternalCacheDir(), "zjyd_dgj-1.1.0.apk").toPath()));

        // the settings' "版本" row asks again
        StartManager.actionStartSetting();
        SettingActivity settings = follow(SettingActivity.class);
        tap(settings.findViewById(R.id.setting_version));
        // A different instance proves that the settings row raised a new dialog instead of finding
        // the first one still latest.
        assertNotSame(offer, offer());

        // the download reports its progress up to the whole file
        List<long[]> progress = new CopyOnWriteArrayList<>();
        AtomicReference<File> done = new AtomicReference<>();
        AppUpdateDownLoad.downloadApk(server.baseUrl() + APK, main.getCacheDir().getPath(), "again.apk", new OnDownLoadListener() {
            @Override public void onStart() {
            }

            @Override public void onProgress(long currentSize, long totalSize) {
                progress.add(new long[] {currentSize, totalSize});
            }

            @Override public void onFinish(File file) {
                done.set(file);
            }

            @Override public void onError() {
            }
        });
        waitUntil("the second download", () -> done.get() != null);
        assertTrue(progress.size() > 1);
        // The last report must be {length, length}, and more than one report shows that progress
        // came in steps.
        assertArrayEquals(new long[] {apk.length, apk.length}, progress.get(progress.size() - 1));
        assertArrayEquals(apk, Files.readAllBytes(done.get().toPath()));
    }

    private static AlertDialog offer() {
        // Both checks are needed, because the latest dialog can exist yet already be dismissed.
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到2版本？", shadowOf(dialog).getTitle().toString());
        return dialog;
    }
}
