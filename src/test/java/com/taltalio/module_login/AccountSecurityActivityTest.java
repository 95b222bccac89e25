/*
 * Signs in and reaches the account security screen from settings, as a user would. It checks that
 * the screen shows the signed-in phone number, and that its phone row and password row open the
 * phone-change and password-change screens, each identified by its title.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;

import com.taltalio.commonsdk.manager.StartManager;

import org.junit.Test;

/** The account security screen, reached from the settings. */
public class AccountSecurityActivityTest extends AccountTestBase {

    @Test
    public void showsTheBoundPhoneAndOpensBothChangeScreens() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartSetting();
        tap(follow(SettingActivity.class).findViewById(R.id.setting_security));
        AccountSecurityActivity security = follow(AccountSecurityActivity.class);
        assertEquals(TEL, text(security, R.id.account_phone_content));

        tap(security.findViewById(R.id.account_phone));
        assertEquals("修改手机号", text(follow(EditPhoneVerificationActivity.class), R.id.iv_title));
        tap(security.findViewById(R.id.account_password));
        assertEquals("修改密码", text(follow(EditPasswordResetActivity.class), R.id.iv_title));
    }
}
