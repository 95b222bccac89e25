/*
 * Switches the login screen from password to SMS mode, sends a code after the slide captcha,
 * follows the resend countdown and logs in with the code the server recorded for the phone. The Rx
 * clock is held before the screen starts. As a result, each later(n) moves the countdown by n
 * seconds: 60 becomes 59 after one second and returns to the start text after 59 more.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.zjyd_dgj.AppTestBase;


import org.junit.Test;

/** Log in with phone and SMS code. */
public class SmsLoginTest extends AppTestBase {

    @Test
    public void switchesModeSolvesTheCaptchaSendsACodeAndLogsIn() {
        holdRxClock();
        LoginActivity login = startToLogin();
        TextView phone = login.findViewById(R.id.iv_username);
        TextView code = login.findViewById(R.id.iv_verification_code);
        TextView getCode = login.findViewById(R.id.iv_verification_code_button);
        TextView modeSwitch = login.findViewById(R.id.iv_switch_login_mode_button);
        TextView button = login.findViewById(R.id.iv_login_button);
        phone.setText("13800000002");
        login.<TextView>findViewById(R.id.iv_password).setText("Test5678");
        assertTrue(button.isEnabled());
        tap(modeSwitch);
        assertEquals("使用密码登录", modeSwitch.getText().toString());
        // In SMS mode the password filled above no longer enables the button, and the code field
        // is still empty.
        assertFalse(button.isEnabled());

        tap(getCode);
        slideCaptcha(login);
        later(0);
        assertEquals("60秒后重新发送", getCode.getText().toString());
        waitUntil("the code sent", () -> "验证码已发送".equals(toast()));
        assertNotNull(server.lastSmsCode("13800000002"));
        later(1);
        assertEquals("59秒后重新发送", getCode.getText().toString());
        // 1 + 59 seconds completes the 60-second countdown, so the button reads its start text
        // again.
        later(59);
        assertEquals("获取验证码", getCode.getText().toString());

        // Whitespace alone counts as no code, so the input is trimmed before the empty check.
        code.setText("  ");
        tap(button);
        assertEquals("请输入验证码", toast());
        code.setText(server.lastSmsCode("13800000002"));
        tap(button);
        waitUntil("the login", login::isFinishing);
        assertEquals("u1002", SPManager.getCurrentLoginUserId());
        assertTrue(askedFor("/main/MainActivity"));
    }
}
