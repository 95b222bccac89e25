/*
 * Reaches a plan's study-task timeline either through the plan detail's bottom button or through
 * the study home's task row. It checks the header texts, the last-studied line, the task rows, and
 * which course id CourseManager holds after a task's button asks for the study route. One test
 * covers an unlock-mode plan in progress and a free-mode plan not yet studied; the other covers a
 * plan with no tasks.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CoursePlanDetailActivity;
import com.taltalio.module_course.page.CoursePlanStudyTaskActivity;
import com.taltalio.module_study.CoursePlanStudyHomeActivity;

import org.junit.Test;

/** A plan's study tasks as a timeline. */
public class CoursePlanStudyTaskTest extends CourseTestBase {

    /** From the plan's detail, whose bottom button says start or continue. */
    private static CoursePlanStudyTaskActivity tasksOf(String planId, String button) {
        StartManager.actionStartCoursePlanDetail(planId, "home/banner-1.png");
        CoursePlanDetailActivity detail = follow(CoursePlanDetailActivity.class);
        // The button text differs by plan status, so the caller passes the text it expects.
        tap(await(screen(detail), button));
        CoursePlanStudyTaskActivity tasks = follow(CoursePlanStudyTaskActivity.class);
        // The start-time line is chosen by plan id: p2011 has one value and every other plan
        // passed here has the other, so a new plan id needs its own time added here.
        await(screen(tasks), "培训开始时间：" + (planId.equals("p2011") ? "2026-11-01 09:00" : "2026-12-01 09:00"));
        return tasks;
    }

    @Test
    public void timelineAndStudy() {
        signInAs(TEL, PASSWORD);
        // p2011: unlock mode, two tasks done, 数控车床操作 at 40%
        CoursePlanStudyTaskActivity tasks = tasksOf("p2011", "继续学习");
        assertEquals("智能制造岗位能力提升", text(tasks, R.id.iv_course_plan_name));
        assertEquals("共5节", text(tasks, R.id.iv_course_plan_time));
        assertEquals("当前模式：解锁模式", text(tasks, R.id.iv_course_plan_mode));
        assertEquals("上次学习：数控车床操作", text(tasks, R.id.iv_course_plan_task_last_study));
        View list = tasks.findViewById(R.id.iv_task_list);
        await(list, "已完成40%");
        await(list, "结业考试");
        // The row's own button, not the header, asks for the study route.
        tap(await(list, "继续学习"));
        assertTrue(askedFor("/study/CourseStudyActivity"));
        assertEquals("c2002", CourseManager.getInstance().getCurrentCourseId());

        // p2010: free mode, nothing studied yet
        tasks = tasksOf("p2010", "开始学习");
        assertEquals("当前模式：自由模式", text(tasks, R.id.iv_course_plan_mode));
        // With nothing studied yet, the last-study line is hidden rather than left empty.
        assertEquals(View.GONE, tasks.findViewById(R.id.iv_course_plan_task_last_study).getVisibility());
        tap(await(tasks.findViewById(R.id.iv_task_list), "开始学习"));
        assertTrue(askedFor("/study/CourseStudyActivity"));
        assertEquals("c2004", CourseManager.getInstance().getCurrentCourseId());
    }

    @Test
    public void aPlanWithoutTasks() {
        signInAs(TEL, PASSWORD);
        // p2005, reached from its study home's 任务 button
        StartManager.actionStartCoursePlanStudyHome("k300501", "p2005", "home/banner-1.png");
        CoursePlanStudyHomeActivity home = follow(CoursePlanStudyHomeActivity.class);
        tapRow(home.findViewById(R.id.iv_course_function_list), "任务");
        CoursePlanStudyTaskActivity tasks = follow(CoursePlanStudyTaskActivity.class);
        await(screen(tasks), "暂无计划任务");
        assertEquals("共0节", text(tasks, R.id.iv_course_plan_time));
        // With no tasks, the start-time line is absent too.
        assertNull(find(screen(tasks), "培训开始时间：2027-01-05 09:00"));
    }
}
