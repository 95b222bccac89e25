/*
 * Opens interest course details through StartManager and checks the header texts, the four tabs,
 * the class sheet, and how the bottom button's text and action follow the course's enrolment
 * state. The open helper polls until the bottom button has text, so every read after it sees a
 * loaded detail.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import org.junit.Test;

/** An interest course's detail, its bottom button and enrolment. */
public class CourseInterestDetailTest extends CourseTestBase {

    private static CourseInterestDetailActivity open(String courseId) {
        // The cover path is passed through to the detail; these tests do not check it.
        StartManager.actionStartCourseInterestDetail(courseId, "home/cover.png");
        CourseInterestDetailActivity detail = follow(CourseInterestDetailActivity.class);
        waitUntil("the detail", () -> {
            settle();
            return text(detail, R.id.iv_bottom_button).length() > 0;
        });
        return detail;
    }

    private static void openSheet(CourseInterestDetailActivity detail) {
        tap(detail.findViewById(R.id.iv_bottom_button));
        // The sheet is settled twice before it is read; the tests rely on it being shown after
        // both calls.
        settle();
        settle();
    }

    @Test
    public void detailTabsClassesAndEnrol() {
        signInAs(TEL, PASSWORD);
        CourseInterestDetailActivity detail = open("c2001");
        assertEquals("电工基础入门", text(detail, R.id.iv_course_name));
        assertEquals("主讲教师：周明", text(detail, R.id.iv_course_teacher_name));
        assertEquals("你将和128人一起学习", text(detail, R.id.iv_course_student_number));
        assertEquals("立即报名", text(detail, R.id.iv_bottom_button));

        // introduction, syllabus, the developing evaluation, associated plans
        WebView intro = page(detail, 0).findViewById(R.id.iv_web_view);
        // The introduction is loaded as HTML data, so the shadow's last loadDataWithBaseURL call
        // holds its text.
        waitUntil("the introduction", () -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("从电路基本概念讲起"));
        await(page(detail, 1), "第一章 电路基础");
        await(page(detail, 1), "第二章 电工工具与仪表");
        await(page(detail, 2), "功能开发中，敬请期待");
        await(page(detail, 3), "新员工岗前培训计划");
        await(page(detail, 3), "数控加工技能提升");

        // the class sheet: a full class cannot be picked
        openSheet(detail);
        // The baffle behind the sheet shows while the sheet is open.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_tran_baffle).getVisibility());
        View sheet = detail.findViewById(R.id.iv_select_class_list);
        tapRow(sheet, "电工基础2班");
        // A full class is refused with a toast instead of being selected.
        assertEquals("该班级已满员，请选择其他班级", toast());
        // Picking class 3 and tapping the button enrols the user; the server then reports status 3
        // for u1001 in c2001, and the button turns to 开始学习.
        tapRow(sheet, "电工基础3班");
        tap(detail.findViewById(R.id.iv_bottom_button));
        await(screen(detail), "开始学习");
        assertEquals(3, server.courseEnrollStatus("u1001", "c2001"));

        // status 3 studies
        tap(detail.findViewById(R.id.iv_bottom_button));
        assertTrue(askedFor("/study/CourseStudyActivity"));
    }

    @Test
    public void bottomButtonByStatus() {
        signInAs(TEL, PASSWORD);
        // Each course is in a different state on the test server, and the button text names it: no
        // class open for enrolment, study period ended, or under way.
        assertEquals("暂无可报名班级，请耐心等待", text(open("c2003"), R.id.iv_bottom_button));
        assertEquals("本期学习已结束，请关注后续开班", text(open("c2005"), R.id.iv_bottom_button));
        CourseInterestDetailActivity going = open("c2002");
        assertEquals("继续学习", text(going, R.id.iv_bottom_button));
        tap(going.findViewById(R.id.iv_bottom_button));
        assertTrue(askedFor("/study/CourseStudyActivity"));

        // no classes to pick
        CourseInterestDetailActivity noClasses = open("c2007");
        // c2007 still offers enrolment; the missing classes show only after the tap, as a toast.
        assertEquals("立即报名", text(noClasses, R.id.iv_bottom_button));
        tap(noClasses.findViewById(R.id.iv_bottom_button));
        // The toast appears after a request, so it is polled for.
        waitUntil("the toast", () -> "当前课程暂无可选班级".equals(toast()));
    }
}
