/*
 * Rebinds the signed-in user's phone number through three cases for the get-code button. The
 * number already bound to this user is refused without any SMS. A free number gets a code without
 * a dialog. A number bound to another user needs a confirm dialog first. Entering the code for
 * that last number moves it to the signed-in user in local storage, in the cached user (masked)
 * and on the server, and clears it from the other user.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;

import org.junit.Test;

/** Re-binding the phone number with an SMS code of type 11. */
public class EditPhoneVerificationActivityTest extends AccountTestBase {

    /**
     * A number already bound to another account, u1002 as the final checks show.
     */
    private static final String OTHERS = "13800000002";

    @Test
    public void rebindsTheNumberAfterTheCode() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartEditPhone();
        EditPhoneVerificationActivity screen = follow(EditPhoneVerificationActivity.class);
        TextView phone = screen.findViewById(R.id.iv_username);
        TextView getCode = screen.findViewById(R.id.iv_verification_code_button);

        phone.setText(TEL);
        tap(getCode);
        assertEquals("您现在已经绑定该手机号", toast());
        // No SMS exists for the user's own number, so the refusal comes before any code is sent.
        assertNull(server.lastSmsCode(TEL));

        // a number nobody holds gets its code without a question
        phone.setText("13900000009");
        tap(getCode);
        waitUntil("the code for a free number", () -> server.lastSmsCode("13900000009") != null);
        // The dialog's tag being absent shows that no question was asked.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("发送验证码确认"));

        // a number bound to another user: the dialog names her, and the code follows the confirm
        phone.setText(OTHERS);
        tap(getCode);
        waitUntil("the binding answer", () -> screen.getSupportFragmentManager().findFragmentByTag("发送验证码确认") != null);
        assertTrue(texts(dialog(screen, "发送验证码确认")).contains("该手机号已被李娜绑定，如果继续，原账户将自动解绑，是否继续？"));
        // Until the dialog is confirmed, no code has been sent.
        assertNull(server.lastSmsCode(OTHERS));
        confirm(screen, "发送验证码确认");
        waitUntil("the code", () -> server.lastSmsCode(OTHERS) != null && "验证码已发送".equals(toast()));
        // Once the code is sent, the button turns into a countdown.
        assertTrue(getCode.getText().toString().endsWith("秒后重新发送"));

        ((TextView) screen.findViewById(R.id.iv_verification_code)).setText(server.lastSmsCode(OTHERS));
        tap(screen.findViewById(R.id.iv_next_button));
        waitUntil("the re-binding", () -> "绑定成功".equals(toast()));
        assertTrue(screen.isFinishing());
        assertEquals(OTHERS, SPManager.getCurrentLoginAccountNumber());
        // The cached user keeps the number masked, with the middle four digits as asterisks.
        assertEquals("138****0002", UserManager.getInstance().getCurrentUser().getTelNum());
        assertEquals(OTHERS, server.store().user("u1001").telNum);
        assertNull(server.store().user("u1002").telNum);
    }
}
