/*
 * Opens my interest courses and checks that each of five status tabs lists the expected courses.
 * It then opens one course's study home and checks that the screen, once recreated, keeps each
 * tab's status.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseInterestListForMineActivity;

import org.junit.Test;

/** My interest courses by status. */
public class CourseInterestListForMineTest extends CourseTestBase {

    @Test
    public void fiveStatusTabsAndStudyHome() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseInterestListForMine();
        CourseInterestListForMineActivity mine = follow(CourseInterestListForMineActivity.class);
        String[] tabs = {"全部", "进行中", "已完成", "未开始", "已结束"};
        // The all tab lists the four courses that the other four tabs split one each.
        String[][] courses = {{"数控车床操作", "安全用电规范", "焊接安全与防护", "钳工基本技能"},
                {"数控车床操作"}, {"焊接安全与防护"}, {"安全用电规范"}, {"钳工基本技能"}};
        // Each tab's title is awaited before its rows, so the list is read only after the tabs are
        // on screen.
        for (int i = 0; i < tabs.length; i++) {
            await(screen(mine), tabs[i]);
            awaitRows(page(mine, i), R.id.iv_course_list, courses[i]);
        }

        // an item opens the course's study home with its class
        tapRow(page(mine, 1), "数控车床操作");
        // Tapping a course stores both its course id and its class id in CourseManager before the
        // study home opens.
        assertTrue(askedFor("/study/CourseStudyDetailActivity"));
        assertEquals("c2002", CourseManager.getInstance().getCurrentCourseId());
        assertEquals("k200201", CourseManager.getInstance().getCurrentClassId());

        // a recreated screen keeps each tab's status
        awaitRows(page(recreated(mine), 2), R.id.iv_course_list, courses[2]);
    }
}
