package com.taltalio.module_login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.zjyd_dgj.AppTestBase;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs start logged in, through the login screen's own code. */
public abstract class AccountTestBase extends AppTestBase {

    protected static final String TEL = "13800000001";
    protected static final String PASSWORD = "Test1234";

    /** Logs in on LoginActivity with phone and password; returns the server's toast on refusal. */
    protected static String signInAs(String tel, String password) {
        SPManager.setLoginStatus(false);
        ShadowToast.reset();
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.iv_username)).setText(tel);
        ((TextView) login.findViewById(R.id.iv_password)).setText(password);
        login.findViewById(R.id.iv_login_button).performClick();
        waitUntil("the login answer", () -> SPManager.getLoginStatus() || toast() != null);
        forgetStartedScreens();
        return SPManager.getLoginStatus() ? null : toast();
    }

    protected static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** A tap, after the app's 500 ms double-tap guard has passed (it reads the real clock); toasts start afresh. */
    protected static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
        view.performClick();
        settle();
    }

    /** A tap on a list row or grid item: the lists and grids take one a second after the last. */
    protected static void tapItem(View item) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(item);
    }

    /** Types the words into the screen's search field (iv_search) and presses the keyboard's search key; toasts start afresh. */
    protected static void search(Activity screen, String words) {
        TextView field = screen.findViewById(R.id.iv_search);
        ShadowToast.reset();
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Runs the main looper a little, so layouts and dialogs come up. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The dialog shown under this tag, after checking its message. */
    protected static View dialog(Activity activity, String tag) {
        settle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    protected static void confirm(Activity activity, String tag) {
        tap(dialog(activity, tag).findViewById(R.id.iv_confirm_btn));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
