/*
 * Taps the home title to open the organisation popup and picks the school, the company and the
 * training centre, in that order. After each pick it checks that the popup closes, and checks the
 * title, the home fragment class and the stored organisation id. The names, ids and page classes
 * are parallel lists indexed by popup row, where row 0 is the platform with an empty id. A final
 * restart of main must reopen on the last choice.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.fragment.HomeDGJFragment;
import com.taltalio.module_main.fragment.HomePRIFragment;
import com.taltalio.module_main.fragment.HomeZYKFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing the organisation, and with it the home page. */
public class HomeContainerTest extends SignedInMainTestBase {

    @Test
    public void popListsPlatformAndOrganisationsAndSwitchesTheHomePage() {
        MainActivity main = startLoggedIn(); // the launcher, the login screen, then the main screen
        TextView title = homeContainer(main).getView().findViewById(R.id.iv_title);
        assertEquals("大国匠平台", title.getText().toString());
        assertTrue(homePage(main) instanceof HomeDGJFragment);

        List<String> names = Arrays.asList("大国匠平台", "大国匠示范企业", "匠心职业技术学院", "华北职工培训中心");
        List<String> ids = Arrays.asList("", "org3001", "org1001", "org2001");
        List<Class<?>> pages = Arrays.asList(HomeDGJFragment.class, HomeDGJFragment.class, HomeZYKFragment.class, HomePRIFragment.class);
        // The order 2, 1, 3 makes each pick change the organisation, and the popup lists the same
        // four rows every time.
        for (int i : new int[]{2, 1, 3}) {
            tap(title);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            RecyclerView list = pop.getContentView().findViewById(R.id.iv_home_list);
            assertEquals(names, texts(list));
            tap(row(list, i));
            assertFalse(pop.isShowing());
            assertEquals(names.get(i), title.getText().toString());
            // The organisation name is the failure message, so a wrong page names the pick that
            // produced it.
            assertTrue(names.get(i), pages.get(i).isInstance(homePage(main)));
            assertEquals(ids.get(i), SPManager.getCurrentOrganizationId());
            View home = homePage(main).getView();
            // Company row 1 maps to the same DGJ page as the platform, so only the school and
            // training pages get content checks.
            if (i == 2) { // the school's own home: its name, modules and banner, with no refresh
                waitForSchoolHome(home);
                assertEquals("匠心职业技术学院", ((TextView) home.findViewById(R.id.iv_school_name)).getText().toString());
                waitForBannerPicture(home);
            } else if (i == 3) { // the training home's content, not its fail cover
                // Waiting on a teacher name tells the loaded content apart from the fail cover,
                // which has no teacher list.
                waitUntil("the training home", () -> home.findViewById(R.id.iv_teacher_list) != null
                        && texts(home.findViewById(R.id.iv_teacher_list)).contains("周明"));
                assertEquals(Arrays.asList("培训计划", "兴趣课程"), texts(home.findViewById(R.id.iv_function_list)));
            }
        }

        // the choice is kept: the next start opens on it
        StartManager.actionStartMain();
        MainActivity again = follow(MainActivity.class);
        assertEquals("华北职工培训中心", ((TextView) homeContainer(again).getView().findViewById(R.id.iv_title)).getText().toString());
        assertTrue(homePage(again) instanceof HomePRIFragment);
    }
}
