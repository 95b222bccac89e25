/*
 * Drives the training home through three covers before its content. It shows loading while the
 * server's answers are held, fail when the user lacks the organisation, and a network error when
 * the server errors. After the membership is restored, a reload shows the content. The test then
 * checks the banner, teachers, functions, plans and courses, and that each row and more button
 * routes to its screen, setting the current plan or course id. cover reads every text under the
 * root container, so one list serves for both the covers and the content.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.module_main.fragment.HomePRIFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The training (PRI) home of 华北职工培训中心 (org2001). */
public class HomePRITest extends MainTestBase {

    private static final String LOADING = "加载中…";
    private static final String FAIL = "加载失败，请重试";
    private static final String ERROR = "网络异常，请检查网络后重试";

    @Test
    public void coversRetryThenContentOpensItsScreens() {
        Glide.tearDown();
        signIn("org2001");
        List<String> memberships = server.store().userByTel(TEL).organizationIds;
        memberships.remove("org2001"); // the platform now refuses this user the organisation's home
        View home;
        synchronized (server.store()) { // holds the stand-in's answers back
            home = ((HomePRIFragment) homePage(openMain())).getView();
            // The loading cover can only be seen while the answers are held, and the lock is
            // released before the wait for the fail cover.
            assertEquals(Collections.singletonList(LOADING), cover(home));
        }
        waitUntil("the fail cover", () -> cover(home).contains(FAIL));

        server.store().userByTel(TEL).organizationIds = null; // the stand-in now fails (HTTP 500)
        tap(home.findViewById(R.id.iv_reload_button));
        waitUntil("the error cover", () -> cover(home).contains(ERROR));

        // The same list object is put back with the id re-added, since the field was set to null
        // above.
        memberships.add("org2001");
        server.store().userByTel(TEL).organizationIds = memberships;
        tap(home.findViewById(R.id.iv_reload_button));
        waitUntil("the home content", () -> cover(home).contains("培训计划"));

        waitForBannerPicture(home);
        // The teacher rows read as name then title for each teacher.
        assertEquals(Arrays.asList("周明", "安全工程师", "孙丽", "高级讲师", "赵强", "高级技师"), texts(home.findViewById(R.id.iv_teacher_list)));

        RecyclerView functions = home.findViewById(R.id.iv_function_list);
        assertEquals(Arrays.asList("培训计划", "兴趣课程"), texts(functions));
        tap(row(functions, 0));
        assertEquals("/course/PlanCourseListActivity", openedPath());
        tap(row(functions, 1));
        assertEquals("/course/CourseInterestCategoryListActivity", openedPath());

        RecyclerView plans = home.findViewById(R.id.iv_recommend_plan_course_list);
        RecyclerView courses = home.findViewById(R.id.iv_interest_course_list);
        assertTrue(texts(plans).containsAll(Arrays.asList("新员工岗前培训计划", "安全生产专项培训")));
        assertTrue(texts(courses).containsAll(Arrays.asList("电工基础入门", "数控车床操作")));
        // Row 1 of the plans is p2002 and row 0 of the courses is c2001, and each tap records its
        // id before routing.
        tap(row(plans, 1));
        assertEquals("/course/PlanCourseDetailActivity", openedPath());
        assertEquals("p2002", CourseManager.getInstance().getCurrentPlanId());
        tap(row(courses, 0));
        assertEquals("/course/CourseInterestDetailActivity", openedPath());
        assertEquals("c2001", CourseManager.getInstance().getCurrentCourseId());

        tap(home.findViewById(R.id.iv_recommend_plan_course_list_load_more_button));
        assertEquals("/course/PlanCourseListActivity", openedPath());
        tap(home.findViewById(R.id.iv_interest_course_list_load_more_button));
        assertEquals("/course/CourseInterestCategoryListActivity", openedPath());
    }

    /** What the page's root shows: a cover's text, or the content's. */
    private static List<String> cover(View home) {
        return texts(home.findViewById(R.id.iv_root_container));
    }
}
