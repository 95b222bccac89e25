/*
 * Feeds the change-password screen bad inputs and then a good one through submit. Local checks
 * answer at once. The wrong old password needs the server, so its toast is waited for. After the
 * change, the old password is refused and the new one accepted.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.manager.StartManager;

import org.junit.Test;

/** Changing the password with the old one. */
public class EditPasswordResetActivityTest extends AccountTestBase {

    @Test
    public void checksTheFieldsThenChangesThePassword() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartEditPassword();
        EditPasswordResetActivity screen = follow(EditPasswordResetActivity.class);

        // Digits only here and letters only on the next line both get the same
        // length-and-characters toast.
        assertEquals("密码需为8-20位数字、字母", submit(screen, "12345678", "Newpass99", "Newpass99"));
        assertEquals("密码需为8-20位数字、字母", submit(screen, PASSWORD, "abcdefgh", "abcdefgh"));
        assertEquals("两次密码输入不一致，请重\n新输入", submit(screen, PASSWORD, "Newpass99", "Newpass98"));
        // The return value is ignored because the refusal arrives later, from the server.
        submit(screen, "Wrong1234", "Newpass99", "Newpass99");
        waitUntil("the refusal", () -> "原密码错误".equals(toast()));

        submit(screen, PASSWORD, "Newpass99", "Newpass99");
        waitUntil("the change", () -> "密码修改成功".equals(toast()));
        assertTrue(screen.isFinishing());
        follow(LoginActivity.class);

        assertEquals("手机号或密码错误", signInAs(TEL, PASSWORD));
        assertNull(signInAs(TEL, "Newpass99"));
    }

    /**
     * Fills the old, new and confirm fields, taps confirm and returns whatever toast is current.
     * tap resets toasts first, so any toast seen here comes from this tap.
     */
    private static String submit(EditPasswordResetActivity screen, String old, String password, String confirm) {
        ((TextView) screen.findViewById(R.id.iv_password)).setText(old);
        ((TextView) screen.findViewById(R.id.iv_password_new)).setText(password);
        ((TextView) screen.findViewById(R.id.iv_password_confirm)).setText(confirm);
        tap(screen.findViewById(R.id.iv_confirm_button));
        return toast();
    }
}
