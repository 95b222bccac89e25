/*
 * Opens the user's own plan list and walks its five status tabs, checking each page's rows in
 * order. It then taps an in-progress plan to check the study-home route and the plan and class ids
 * left in CourseManager. Finally it recreates the screen and checks that the third page still
 * lists only its status.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CoursePlanListForMineActivity;

import org.junit.Test;

/** My training plans by status. */
public class CoursePlanListForMineTest extends CourseTestBase {

    @Test
    public void fiveStatusTabsAndStudyHome() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCoursePlanListForMine();
        CoursePlanListForMineActivity mine = follow(CoursePlanListForMineActivity.class);
        String[] tabs = {"全部", "进行中", "已完成", "未开始", "已结束"};
        String[][] plans = {{"质量管理体系内审员培训", "数控加工技能提升", "智能制造岗位能力提升", "安全管理人员继续教育", "安全生产专项培训"},
                {"智能制造岗位能力提升"}, {"安全管理人员继续教育"}, {"质量管理体系内审员培训", "数控加工技能提升"}, {"安全生产专项培训"}};
        // tabs and plans are parallel arrays, and index i is also the pager page that shows that
        // tab.
        for (int i = 0; i < tabs.length; i++) {
            await(screen(mine), tabs[i]);
            awaitRows(page(mine, i), R.id.iv_plan_course_list, plans[i]);
        }

        // an item opens the plan's study home with its class
        tapRow(page(mine, 1), "智能制造岗位能力提升");
        assertTrue(askedFor("/study/CoursePlanStudyDetailActivity"));
        // Set from the tapped row before the route is asked for.
        assertEquals("p2011", CourseManager.getInstance().getCurrentPlanId());
        assertEquals("k301101", CourseManager.getInstance().getCurrentClassId());

        // a recreated screen keeps each tab's status
        awaitRows(page(recreated(mine), 2), R.id.iv_plan_course_list, plans[2]);
    }
}
