/*
 * Checks the "我的" tab after a real login: the unread badge, avatar, user name and row labels, then
 * that each header button and list row asks ARouter for its screen. It then adds 97 more unread
 * messages on the server, chooses a school, and pulls to refresh, expecting the badge to cap at
 * "99+" and the school name to show with the platform hint hidden.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_main.fragment.PersonalCenterFragment;
import com.taltalio.standin.Store;

import java.util.Arrays;

import org.junit.Test;

/** The "我的" tab. */
public class PersonalCenterFragmentTest extends SignedInMainTestBase {

    @Test
    public void headerRowsBadgeAndRefresh() {
        MainActivity main = startLoggedIn();
        View page = tab(main, 4, PersonalCenterFragment.class).requireView();
        RecyclerView account = page.findViewById(R.id.iv_account_list);
        // waitRunning advances the clock on each poll; the avatar counts as loaded when its centre
        // pixel matches the centre of the file the server serves.
        waitRunning("the unread count and the avatar", () -> badge(account).equals("3")
                && centre(page.findViewById(R.id.iv_user_avatar)) == centre("avatar/u1001.png"));
        assertEquals("张伟", ((TextView) page.findViewById(R.id.iv_user_name)).getText().toString());
        assertTrue(texts(page).containsAll(Arrays.asList("消息中心", "我学的课", "我教的课")));

        tap(page.findViewById(R.id.iv_edit_information_button));
        assertTrue(askedFor("/main/EditInformationActivity"));
        tap(page.findViewById(R.id.iv_personal_center_setting_button));
        assertTrue(askedFor("/login/SettingActivity"));
        // An id of 0 makes row() return the whole row, which is what gets tapped.
        tap(row(account, 0, 0));
        assertTrue(askedFor("/message/MessageCenterActivity"));
        tap(row(page.findViewById(R.id.iv_growing_up_list), 0, 0));
        assertTrue(askedFor("/course/CourseWtListForMyStudy"));
        tap(row(page.findViewById(R.id.iv_teaching_list), 0, 0));
        assertTrue(askedFor("/course/CourseWtListForMyTeachingActivity"));

        // 100 unread and a school chosen on the home tab: a pull shows them and ends
        for (int i = 0; i < 97; i++) {
            // Each extra message is for the signed-in user and has its own id; 97 of them plus the
            // 3 unread shown above make 100.
            Store.Message message = new Store.Message();
            message.id = "extra" + i;
            message.userId = "u1001";
            message.messageTitle = "通知" + i;
            message.messageType = "SYS";
            server.store().addMessage(message);
        }
        // The school is chosen only now, so the values checked at the end must come from the
        // refresh.
        SPManager.setCurrentOrganizationId("org1001");
        SmartRefreshLayout refresh = page.findViewById(R.id.iv_refresh);
        // autoRefresh returns true when the refresh actually starts, which the assertion needs
        // before the wait.
        assertTrue(refresh.autoRefresh());
        waitRunning("the refresh to end", () -> refresh.getState() == RefreshState.None && badge(account).equals("99+"));
        assertEquals("匠心职业技术学院", ((TextView) page.findViewById(R.id.iv_personal_center_school_text)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_personal_center_dgj_hint).getVisibility());
    }

    /**
     * Returns "" when the red point is hidden, so a hidden badge never equals "3" or "99+"; the
     * text is trimmed before it is compared.
     */
    private static String badge(RecyclerView list) {
        TextView badge = (TextView) row(list, 0, R.id.iv_red_point);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString().trim() : "";
    }
}
