/*
 * Follows the forgotten-password branch of the change-password screen. Confirming the send dialog
 * sends the SMS and closes that screen. The verification screen rejects a wrong code and accepts
 * the server's last code. The reset screen rejects mismatched passwords before saving. Signing in
 * again with the new password then shows that the change reached the server.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.manager.StartManager;

import org.junit.Test;

/** "忘记密码" on the change screen, an SMS code of type 7, then a new password. */
public class EditPasswordBySmsTest extends AccountTestBase {

    @Test
    public void resetsThePasswordAfterTheCode() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartEditPassword();
        EditPasswordResetActivity change = follow(EditPasswordResetActivity.class);
        tap(change.findViewById(R.id.iv_forget_password));
        assertTrue(texts(dialog(change, "发送验证码确认")).contains("即将发送验证码到" + TEL + "？"));
        confirm(change, "发送验证码确认");
        waitUntil("the code", () -> "验证码已发送".equals(toast()));
        // The change screen finishes as soon as the code is sent, handing over to the verification
        // screen.
        assertTrue(change.isFinishing());

        EditPasswordVerificationActivity verify = follow(EditPasswordVerificationActivity.class);
        assertEquals(TEL, text(verify, R.id.iv_username));
        TextView code = verify.findViewById(R.id.iv_verification_code);
        // The wrong code is chosen so it always differs from the sent one: 111111 if the real code
        // happens to be 000000, otherwise 000000.
        code.setText("000000".equals(server.lastSmsCode(TEL)) ? "111111" : "000000");
        tap(verify.findViewById(R.id.iv_next_button));
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(toast()));
        code.setText(server.lastSmsCode(TEL));
        tap(verify.findViewById(R.id.iv_next_button));
        waitUntil("the check", verify::isFinishing);

        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        ((TextView) reset.findViewById(R.id.iv_password_new)).setText("Newpass99");
        ((TextView) reset.findViewById(R.id.iv_password_confirm)).setText("Newpass98");
        tap(reset.findViewById(R.id.iv_confirm_button));
        // The mismatch toast is read at once, without waiting, and carries the line break the app
        // puts in it.
        assertEquals("两次密码输入不一致，请重\n新输入", toast());
        ((TextView) reset.findViewById(R.id.iv_password_confirm)).setText("Newpass99");
        tap(reset.findViewById(R.id.iv_confirm_button));
        waitUntil("the reset", () -> "密码修改成功".equals(toast()));
        follow(LoginActivity.class);

        // signInAs returns null when the login succeeds.
        assertNull(signInAs(TEL, "Newpass99"));
    }
}
