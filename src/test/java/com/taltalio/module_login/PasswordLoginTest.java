/*
 * Logs in on the login screen with phone and password. It checks the button's enabled state, the
 * local phone and password checks and the server's refusal before a successful login. After
 * success it checks the stored login status, user id and account, the cached user, its
 * organizations in order, and that the main screen was requested.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.zjyd_dgj.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Log in with phone and password. */
public class PasswordLoginTest extends AppTestBase {

    @Test
    public void checksTheFieldsThenLogsInAndStoresTheUser() {
        holdRxClock();
        LoginActivity login = startToLogin();
        TextView phone = login.findViewById(R.id.iv_username);
        TextView password = login.findViewById(R.id.iv_password);
        TextView button = login.findViewById(R.id.iv_login_button);
        // The button stays disabled with the phone alone and is enabled once both fields have
        // text.
        assertFalse(button.isEnabled());
        phone.setText("13800000001");
        assertFalse(button.isEnabled());
        password.setText("Test1234");
        assertTrue(button.isEnabled());

        // Ten digits fail the phone check on the device.
        phone.setText("1380000000");
        tap(button);
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13800000001");
        // Seven characters are below the eight-character minimum.
        password.setText("Test123");
        tap(button);
        assertEquals("密码需为8-20位数字、字母", toast());
        password.setText("Wrong1234");
        tap(button);
        // A wrong password passes the local checks, so only the server refuses it, and the screen
        // stays open.
        waitUntil("the server's refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        password.setText("Test1234");
        tap(button);
        waitUntil("the login", login::isFinishing);
        assertTrue(SPManager.getLoginStatus());
        assertEquals("u1001", SPManager.getCurrentLoginUserId());
        assertEquals("13800000001", SPManager.getCurrentLoginAccountNumber());
        User user = UserManager.getInstance().getCurrentUser();
        assertEquals("张伟", user.getUserName());
        assertEquals("13800000001", user.getTelNum());
        // The token comes from the server and is only checked to be non-empty.
        assertFalse(user.getUserToken().isEmpty());
        List<String> organizations = new ArrayList<>();
        for (Organization organization : UserManager.getInstance().getCurrentUserOrganizations()) {
            // Each organization becomes id/enterpriseType/isMainOrg. The expected list puts the
            // main organization, org3001, first.
            organizations.add(organization.getOrganizationId() + "/" + organization.getEnterpriseType()
                    + "/" + organization.getIsMainOrg());
        }
        assertEquals(Arrays.asList("org3001/0/1", "org1001/1/0", "org2001/6/0"), organizations);
        // askedFor checks the route path, not an activity class.
        assertTrue(askedFor("/main/MainActivity"));
    }
}
