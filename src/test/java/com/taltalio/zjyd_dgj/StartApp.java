/*
 * Walks the app through the splash, login and home screens in one test and prints what each screen
 * shows instead of asserting. A later screen is reached only after the one before it finishes. The
 * splash screen finishes once its permission request is answered and its countdown ends. The login
 * screen finishes when its click closes it; if a toast appears instead, the run stops there.
 */
package com.taltalio.zjyd_dgj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.taltalio.module_login.LoginActivity;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_login.R;
import com.taltalio.module_login.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: the app runs under Robolectric as on a phone, against the platform-API stand-in.
 * It starts from the launcher, grants the permissions as a user taps "allow", logs in with the
 * phone and password given as -Dphone and -Dpassword, and prints what each screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // Defaults apply when the properties are absent, so a plain run logs in with the built-in
        // number and password.
        String phone = System.getProperty("phone", "13800000001");
        String password = System.getProperty("password", "Test1234");
        System.out.println("stand-in: " + server.baseUrl());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = launch(SplashActivity.class, launcher);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("asks for: " + String.join(", ", asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting on the application does not call the activity back, so the result is delivered
        // by hand with the recorded request code and PERMISSION_GRANTED for each permission.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        show(splash);
        waitUntil("the countdown", splash::isFinishing);

        LoginActivity login = follow(LoginActivity.class);
        show(login);
        ((EditText) login.findViewById(R.id.iv_username)).setText(phone);
        ((EditText) login.findViewById(R.id.iv_password)).setText(password);
        login.findViewById(R.id.iv_login_button).performClick();
        waitUntil("the login answer", () -> login.isFinishing() || toast() != null);
        // A still-open login screen means the toast came first, so the refusal is printed and the
        // run ends here.
        if (!login.isFinishing()) {
            System.out.println("login says: " + toast());
            System.out.println("stops at: LoginActivity");
            return;
        }
        MainActivity main = follow(MainActivity.class);
        waitUntil("the home page", () -> texts(main.getWindow().getDecorView()).size() > 5);
        show(main);
        System.out.println("stops at: " + main.getClass().getSimpleName());
    }

    private static void show(Activity screen) {
        List<String> texts = texts(screen.getWindow().getDecorView());
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + String.join(" | ", texts));
    }
}
