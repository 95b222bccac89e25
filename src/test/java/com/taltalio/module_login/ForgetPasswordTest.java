/*
 * Resets a forgotten password from the login screen. The verification screen sends a code after
 * the slide captcha, rejects a wrong code and accepts the server's code. The reset screen checks
 * blank, weak and mismatched passwords before saving. Logging in on the same login screen with the
 * new password then identifies the user as u1003. holdRxClock and later(0) let the test read the
 * countdown's first value.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.zjyd_dgj.AppTestBase;

import org.junit.Test;

/** Reset a forgotten password by SMS, then log in with the new one. */
public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void verifiesTheCodeChecksTheNewPasswordAndResetsIt() {
        holdRxClock();
        LoginActivity login = startToLogin();
        tap(login.findViewById(R.id.iv_forget_password_button));
        ForgetPasswordVerificationActivity verification = follow(ForgetPasswordVerificationActivity.class);
        TextView next = verification.findViewById(R.id.iv_next_button);
        // Next is disabled while the fields are empty.
        assertFalse(next.isEnabled());
        verification.<TextView>findViewById(R.id.iv_username).setText("13800000003");
        TextView getCode = verification.findViewById(R.id.iv_verification_code_button);
        tap(getCode);
        // The code is sent only after the slide captcha is passed.
        slideCaptcha(verification);
        later(0);
        // The countdown starts from 60 seconds.
        assertEquals("60秒后重新发送", getCode.getText().toString());
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        TextView code = verification.findViewById(R.id.iv_verification_code);
        // A code the server did not send, so the check is refused.
        code.setText("12345");
        tap(next);
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(toast()));
        code.setText(server.lastSmsCode("13800000003"));
        tap(next);
        waitUntil("the code accepted", verification::isFinishing);
        ForgetPasswordResetActivity reset = follow(ForgetPasswordResetActivity.class);

        TextView password = reset.findViewById(R.id.iv_password);
        TextView again = reset.findViewById(R.id.iv_password_again);
        TextView confirm = reset.findViewById(R.id.iv_confirm_button);
        assertFalse(confirm.isEnabled());
        // A password of a single space gets the enter-a-password toast, as if it were empty.
        password.setText(" ");
        again.setText(" ");
        tap(confirm);
        assertEquals("请输入密码", toast());
        // Eight digits give the length-and-characters toast, just as a seven-character password
        // does on login.
        password.setText("12345678");
        again.setText("12345678");
        tap(confirm);
        assertEquals("密码需为8-20位数字、字母", toast());
        // The two fields now differ only in the last digit, so the mismatch toast appears; only
        // its start is compared.
        again.setText("Newpass2024");
        password.setText("Newpass2025");
        tap(confirm);
        assertTrue(toast().startsWith("两次密码输入不一致"));
        again.setText("Newpass2025");
        tap(confirm);
        waitUntil("the reset", () -> "密码修改成功".equals(toast()));
        assertTrue(reset.isFinishing());

        // The login screen stayed under the reset flow, so its fields are filled again directly.
        login.<TextView>findViewById(R.id.iv_username).setText("13800000003");
        login.<TextView>findViewById(R.id.iv_password).setText("Newpass2025");
        tap(login.findViewById(R.id.iv_login_button));
        waitUntil("the login", login::isFinishing);
        // The phone number 13800000003 belongs to user u1003.
        assertEquals("u1003", SPManager.getCurrentLoginUserId());
    }
}
