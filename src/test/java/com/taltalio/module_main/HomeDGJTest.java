/*
 * Starts main on the platform, which has an empty organisation id, and checks that the DGJ home
 * shows only its developing cover and that a pull-to-refresh ends on its own.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltalio.module_main.fragment.HomeDGJFragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;

/** The platform (DGJ) home. */
public class HomeDGJTest extends MainTestBase {

    @Test
    public void showsTheDevelopingCoverAndARefreshThatEnds() {
        View home = ((HomeDGJFragment) homePage(startMain(""))).getView();
        assertEquals(Collections.singletonList("功能开发中，敬请期待"), texts(home.findViewById(R.id.iv_content_container)));

        SmartRefreshLayout refresh = home.findViewById(R.id.iv_refresh);
        refresh.autoRefresh();
        // Idling the main looper by time shows the refresh still running after 1 s and finished by
        // 3 s, so the page ends it on a delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(RefreshState.Refreshing, refresh.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(RefreshState.None, refresh.getState());
    }
}
