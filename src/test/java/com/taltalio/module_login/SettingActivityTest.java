/*
 * Drives the settings screen end to end. After signing in, the test writes a 3000-byte file into
 * Glide's photo cache dir. It then checks the cache size label, clears the cache through a confirm
 * dialog, follows the notification row to the system settings intent, asks for the version and
 * logs out to the login screen. Finally it reopens settings with notifications turned off. The
 * steps must run in this order on one signed-in session, because logout clears the state that the
 * earlier checks rely on, and the last check needs a freshly started settings screen.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen. */
public class SettingActivityTest extends AccountTestBase {

    @Test
    public void cacheNotificationsVersionAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Glide is a process singleton holding the cache dir of an earlier test's application
        Glide.tearDown();
        signInAs(TEL, PASSWORD);
        // Three organisations show that the sign-in loaded the user's memberships, so the empty
        // list after logout proves a real clearing.
        assertEquals(3, UserManager.getInstance().getOrganizations().size());
        File cache = Glide.getPhotoCacheDir(app);
        // 3000 zero bytes give a known size, which the screen must show exactly as
        // Formatter.formatFileSize renders 3000 for this context.
        Files.write(new File(cache, "cached-image").toPath(), new byte[3000]);

        StartManager.actionStartSetting();
        SettingActivity settings = follow(SettingActivity.class);
        assertEquals(Formatter.formatFileSize(app, 3000), text(settings, R.id.cachesize));
        assertEquals("已开启", text(settings, R.id.setting_message_open));

        // clearing the cache, after the confirm
        tap(settings.findViewById(R.id.setting_clear_cache));
        assertTrue(texts(dialog(settings, "清除缓存提示")).contains("是否清除当前应用缓存"));
        confirm(settings, "清除缓存提示");
        // The label empties at once, but the file itself is waited for afterwards, so the deletion
        // is not assumed to be synchronous.
        assertEquals("", text(settings, R.id.cachesize));
        waitUntil("the disk cache cleared", () -> !new File(cache, "cached-image").exists());

        // the notification row opens the system's notification settings for this app
        tap(settings.findViewById(R.id.setting_message_open));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the seeded version is the app's own
        tap(settings.findViewById(R.id.setting_version));
        waitUntil("the version answer", () -> "没有新版本".equals(toast()));

        // logout: back to login, which resets the login state
        tap(settings.findViewById(R.id.setting_loginout));
        assertTrue(texts(dialog(settings, "退出登录提示")).contains("是否退出当前登录"));
        confirm(settings, "退出登录提示");
        LoginActivity login = follow(LoginActivity.class);
        // Logout finishes the settings screen and resets the stored login status, user id and
        // organisations, while the login screen still prefills the phone number.
        assertTrue(settings.isFinishing());
        assertFalse(SPManager.getLoginStatus());
        assertEquals("", SPManager.getCurrentLoginUserId());
        assertTrue(UserManager.getInstance().getOrganizations().isEmpty());
        assertEquals(TEL, text(login, R.id.iv_username));

        // with notifications turned off the row says so
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        StartManager.actionStartSetting();
        assertEquals("未开启", text(follow(SettingActivity.class), R.id.setting_message_open));
    }
}
