/*
 * Follows a cold start through the launcher intent. The splash asks for five permissions and
 * fetches the file addresses from the server into SPManager. Once the permissions are allowed, it
 * counts down from 3 to 0 before opening login. After a password login, a second splash start
 * jumps to the main route on a tap of the skip label. A start flagged as brought to the front
 * finishes at once, without asking for permissions. The Rx clock is held first, so the countdown
 * moves only when later is called.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.zjyd_dgj.AppTestBase;
import com.taltalio.zjyd_dgj.DGJApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start, from the launcher to the login screen, or to the main screen when logged in. */
public class StartTest extends AppTestBase {

    @Test
    public void splashAsksPermissionsFetchesAddressesCountsDownAndOpensTheNextScreen() {
        DGJApplication app = (DGJApplication) RuntimeEnvironment.getApplication();
        // The app must recognise its main process, whose name equals the package name.
        assertEquals(app.getPackageName(), app.getProcessName(app, Process.myPid()));
        holdRxClock();
        Intent launcher = launcherIntent();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        TextView skip = splash.findViewById(R.id.iv_count_down);
        // The skip label stays hidden until the permissions are granted.
        assertEquals(View.INVISIBLE, skip.getVisibility());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));

        // The addresses arrive asynchronously, and each one is the server base URL plus a file
        // subpath.
        waitUntil("the file addresses", () -> SPManager.getCurrentHeaderImageAddress().startsWith(server.baseUrl()));
        String base = server.baseUrl();
        assertEquals(base + "file/video/", SPManager.getCurrentVideoAddress());
        assertEquals(base + "file/image/", SPManager.getCurrentImageAddress());
        assertEquals(base + "file/pdf/", SPManager.getCurrentOffice365PdfAddress());
        assertEquals(base + "file/office/", SPManager.getCurrentOffice365NormalAddress());

        allowPermissions(splash);
        assertEquals(View.VISIBLE, skip.getVisibility());
        List<String> shown = new ArrayList<>();
        // Pass 0 reads the start value without advancing, and each later pass adds one second,
        // giving 3, 2, 1 and 0.
        for (int second = 0; second <= 3; second++) {
            later(second == 0 ? 0 : 1);
            shown.add(skip.getText().toString());
        }
        assertEquals(Arrays.asList("跳过 3", "跳过 2", "跳过 1", "跳过 0"), shown);
        assertTrue(splash.isFinishing());
        LoginActivity login = follow(LoginActivity.class);

        // once logged in, the next start's "跳过" goes to the main screen
        ((TextView) login.findViewById(R.id.iv_username)).setText("13800000002");
        ((TextView) login.findViewById(R.id.iv_password)).setText("Test5678");
        tap(login.findViewById(R.id.iv_login_button));
        waitUntil("the login", login::isFinishing);
        assertTrue(askedFor("/main/MainActivity"));
        // The same launcher intent now leads to main, because the login status stored by the login
        // above is read at this start.
        splash = launch(SplashActivity.class, launcher);
        later(0);
        tap(splash.findViewById(R.id.iv_count_down));
        assertTrue(splash.isFinishing());
        assertTrue(askedFor("/main/MainActivity"));

        // brought to the front again: it only finishes
        SplashActivity again = launch(SplashActivity.class,
                new Intent(launcher).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
