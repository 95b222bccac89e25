/*
 * Checks the five bottom tabs: it clicks each one from the last to the first and checks the
 * pager's page, the resumed page fragment, and every tab's label, text colour and top icon after
 * each click. Afterwards a long swipe on the pager must leave it on page 0. Four parallel arrays,
 * indexed by tab position, hold the expected names, page classes and selected and unselected
 * icons.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.module_main.fragment.HomeContainerFragment;
import com.taltalio.module_main.fragment.PersonalCenterFragment;
import com.taltalio.module_main.fragment.QuanZiFragment;
import com.taltalio.module_study.StudyCenterFragment;

import org.junit.Test;

/** The five main tabs. */
public class MainTabsTest extends MainTestBase {

    private static final String[] NAMES = {"首页", "发现", "学习", "圈子", "我的"};
    /**
     * Tabs 1 and 3 both expect QuanZiFragment, so the check at those two positions tells them
     * apart only by the pager index.
     */
    private static final Class<?>[] PAGES = {HomeContainerFragment.class, QuanZiFragment.class, StudyCenterFragment.class,
            QuanZiFragment.class, PersonalCenterFragment.class};
    private static final int[] ICONS = {R.drawable.ic_main_home_select, R.drawable.ic_main_find_select,
            R.drawable.ic_main_study_select, R.drawable.ic_main_quanzi_select, R.drawable.ic_main_mine_select};
    private static final int[] UN_ICONS = {R.drawable.ic_main_home_un_select, R.drawable.ic_main_find_un_select,
            R.drawable.ic_main_study_un_select, R.drawable.ic_main_quanzi_un_select, R.drawable.ic_main_mine_un_select};

    @Test
    public void tabsSwitchPagesIconsAndColoursButSwipesDoNot() {
        MainActivity main = startMain("");
        ViewGroup tabs = main.findViewById(R.id.iv_indicator);
        ViewPager pager = main.findViewById(R.id.iv_viewpager);
        assertEquals(5, tabs.getChildCount());
        // Counting down means each click moves away from the tab shown before, and the loop ends
        // on tab 0, where the swipe test starts.
        for (int selected = 4; selected >= 0; selected--) {
            tabs.getChildAt(selected).performClick();
            // Lets the page change and the fragment lifecycle run before the pager and the resumed
            // fragment are read.
            settle();
            assertEquals(selected, pager.getCurrentItem());
            assertTrue(NAMES[selected], PAGES[selected].isInstance(shownPage(main, pager)));
            for (int i = 0; i < 5; i++) {
                TextView tab = tabs.getChildAt(i).findViewById(R.id.iv_msg);
                assertEquals(NAMES[i], tab.getText().toString());
                int colour = i == selected ? R.color.colorFC3F33 : R.color.color333333;
                // The resolved colour value is compared, because the TextView holds a colour, not
                // a resource id.
                assertEquals(NAMES[i], ContextCompat.getColor(main, colour), tab.getCurrentTextColor());
                int icon = i == selected ? ICONS[i] : UN_ICONS[i];
                // Index 1 of getCompoundDrawables is the top drawable; the shadow reports which
                // resource it was created from.
                assertEquals(NAMES[i], icon, shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
            }
        }
        // A negative dx moves the finger left by three quarters of the pager's width, a drag that
        // would normally go to page 1.
        swipe(pager, -pager.getWidth() * 3 / 4f);
        // The pager stays on page 0, so swipes do not change pages; only tab clicks do.
        assertEquals(0, pager.getCurrentItem());
    }

    /** The one page the pager has resumed (the others are kept, but stopped short of resumed). */
    private static Fragment shownPage(MainActivity main, ViewPager pager) {
        // Page fragments are matched by the pager's id and resumed state; the assertion fails if
        // two are resumed, and null comes back if none is.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == pager.getId() && fragment.isResumed()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void swipe(ViewPager pager, float dx) {
        // Builds a drag by hand: DOWN at the centre, ten MOVEs 10 ms apart, then UP at 110 ms.
        // With dx = -300, the fifth move lands at x - 150 and the UP at x - 300.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }
}
