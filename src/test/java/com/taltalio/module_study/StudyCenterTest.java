/*
 * Reaches the study centre through the main screen's third indicator tab. It checks the
 * statistics, the plan and course lists, and the routes their taps ask for. studyTab clicks the
 * tab, settles, and picks the StudyCenterFragment from the fragment manager, throwing an
 * AssertionError if none is attached. A second test signs in as a user without study data and
 * expects the empty cover.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_main.MainTestBase;

import org.junit.Test;

/** The study centre tab (StudyCenterFragment, reached through its route from MainActivity). */
public class StudyCenterTest extends MainTestBase {

    private static StudyCenterFragment studyTab(MainActivity main) {
        ((ViewGroup) main.findViewById(com.taltalio.module_main.R.id.iv_indicator)).getChildAt(2).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StudyCenterFragment) {
                return (StudyCenterFragment) fragment;
            }
        }
        throw new AssertionError("no StudyCenterFragment");
    }

    @Test
    public void statsListsAndTheScreensTheyOpen() {
        View page = studyTab(startMain("")).getView();
        // The wait ends only when the days text is non-empty and the course list has rows.
        waitUntil("the study data", () -> page.findViewById(R.id.iv_study_days) != null // off the screen under the load cover
                && ((TextView) page.findViewById(R.id.iv_study_days)).length() > 0
                && ((RecyclerView) page.findViewById(R.id.iv_interest_course_list)).getAdapter().getItemCount() > 0);
        RecyclerView plans = page.findViewById(R.id.iv_training_plan_list);
        RecyclerView courses = page.findViewById(R.id.iv_interest_course_list);
        TextView days = page.findViewById(R.id.iv_study_days);
        assertEquals("12.5小时", ((TextView) page.findViewById(R.id.iv_total_study_time)).getText().toString());
        assertEquals("12天", days.getText().toString());
        assertEquals("4门", ((TextView) page.findViewById(R.id.iv_study_course)).getText().toString());
        assertEquals("1门", ((TextView) page.findViewById(R.id.iv_finish_course)).getText().toString());
        String hint = ((TextView) page.findViewById(R.id.iv_study_hint)).getText().toString();
        // Either hint is accepted, as the text depends on whether the user has studied today.
        assertTrue(hint, hint.equals("今天还没开始学习，快去学习吧!") || hint.equals("今天已学习，明天继续努力呀!"));
        assertEquals(5, plans.getAdapter().getItemCount());
        assertEquals(4, courses.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_training_plan_container).getVisibility());

        tap(page.findViewById(R.id.iv_plan_more));
        assertTrue(askedFor("/course/CoursePlanListForMineActivity"));
        tap(page.findViewById(R.id.iv_course_more));
        assertTrue(askedFor("/course/CourseInterestListForMineActivity"));
        // Tapping a row also sets CourseManager's current course or plan: c2002 for the first
        // course, p2005 for the first plan.
        tap(row(courses, 0));
        assertTrue(askedFor("/study/CourseStudyDetailActivity"));
        assertEquals("c2002", CourseManager.getInstance().getCurrentCourseId());
        tap(row(plans, 0));
        assertTrue(askedFor("/study/CoursePlanStudyDetailActivity"));
        assertEquals("p2005", CourseManager.getInstance().getCurrentPlanId());
    }

    @Test
    public void noStudyDataShowsTheEmptyCover() {
        // The sign-in must return null, and the organization id is set empty before the main
        // screen opens.
        assertEquals(null, signInAs("13800000003", "Abcd2024"));
        SPManager.setCurrentOrganizationId("");
        View page = studyTab(openMain()).getView();
        waitUntil("the empty cover", () -> texts(page).contains("暂无学习数据"));
    }
}
