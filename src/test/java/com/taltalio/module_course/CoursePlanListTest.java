/*
 * Opens the plan list and checks the four status tabs and the row count each page's adapter
 * reports. It then opens a plan's detail from the all tab and checks that a recreated screen still
 * filters the last tab. A second test switches to an organisation with no plans and expects the
 * empty cover on every tab.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CoursePlanDetailActivity;
import com.taltalio.module_course.page.CoursePlanListActivity;

import org.junit.Test;

/** Training plans by status. */
public class CoursePlanListTest extends CourseTestBase {

    /**
     * Counts the adapter's items, not the drawn children, so rows scrolled off screen count too;
     * the page must already hold the list with its adapter set.
     */
    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.iv_plan_course_list)).getAdapter().getItemCount();
    }

    @Test
    public void fourStatusTabsEmptyAndDetail() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCoursePlanList();
        CoursePlanListActivity list = follow(CoursePlanListActivity.class);
        await(screen(list), "全部");
        await(screen(list), "未开始");
        await(screen(list), "进行中");
        await(screen(list), "已结束");

        View all = page(list, 0);
        await(all, "新员工岗前培训计划");
        // The all tab's 13 rows equal the other tabs' 3 + 8 + 2.
        assertEquals(13, rows(all));
        View notStarted = page(list, 1);
        await(notStarted, "班组长管理能力提升");
        assertEquals(3, rows(notStarted));
        View going = page(list, 2);
        await(going, "消防安全知识普及");
        assertEquals(8, rows(going));
        View over = page(list, 3);
        await(over, "安全生产专项培训");
        assertEquals(2, rows(over));
        // A plan in progress must not appear under ended.
        assertNull(find(over, "新员工岗前培训计划"));

        // an item opens the plan's detail
        tapRow(page(list, 0), "新员工岗前培训计划");
        CoursePlanDetailActivity detail = follow(CoursePlanDetailActivity.class);
        assertEquals("p2001", CourseManager.getInstance().getCurrentPlanId());
        await(screen(detail), "负责人：陈静");

        // a recreated screen keeps each tab's status
        View overAgain = page(recreated(list), 3);
        await(overAgain, "安全生产专项培训");
        assertEquals(2, rows(overAgain));
    }

    @Test
    public void anOrganisationWithoutPlans() {
        signInAs(TEL, PASSWORD);
        // the school's home (org1001) has no training plans
        SPManager.setCurrentOrganizationId("org1001");
        StartManager.actionStartCoursePlanList();
        CoursePlanListActivity list = follow(CoursePlanListActivity.class);
        // One pass for each of the four pager pages.
        for (int i = 0; i < 4; i++) {
            await(page(list, i), "课程列表为空");
        }
    }
}
