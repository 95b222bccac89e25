/*
 * Opens the list of Wt courses the signed-in user studies and checks three rows' names, progress
 * and counts. It taps the second row and checks the detail intent's extras and the course source
 * and id left in CourseManager. It then signs in as a second account with no studied courses and
 * waits for the empty cover.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseWtListForMyStudyActivity;

import org.junit.Test;

/** The Wt courses the user studies (/course/CourseWtListForMyStudy). */
public class CoursesIStudyTest extends CoursePagesTestBase {

    /**
     * Reads the text of the TextView with this id inside the row at position; the cast fails if
     * the id names another kind of view.
     */
    private static String shown(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void studiedCoursesOpenTheirDetail() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseWtListForMyStudy();
        CourseWtListForMyStudyActivity page = follow(CourseWtListForMyStudyActivity.class);
        // The list is expected to hold three rows before anything is read.
        RecyclerView list = rows(page, R.id.iv_list, 3);
        assertEquals("安全生产法规", shown(list, 0, R.id.iv_course_name));
        assertEquals("0%", shown(list, 0, R.id.iv_course_study_progress_2_txt));
        assertEquals("电工电子技术", shown(list, 1, R.id.iv_course_name));
        // The pattern accepts 1% to 99%: 40% passes, while 0% and 100% fail.
        assertTrue(shown(list, 1, R.id.iv_course_study_progress_2_txt).matches("[1-9][0-9]?%"));
        assertEquals("刘洋·匠心职业技术学院", shown(list, 1, R.id.iv_course_teacher_name_school));
        assertEquals("59个人在学", shown(list, 1, R.id.iv_course_study_number_2));
        assertEquals("100%", shown(list, 2, R.id.iv_course_study_progress_2_txt));

        tap(row(list, 1));
        Intent detail = opened("/course/CourseWtDetailActivity");
        // The detail route receives the whole course object, not just its id.
        assertEquals("wc03", ((ETWtCourse) detail.getSerializableExtra("course_wt_info")).id);
        assertTrue(detail.getBooleanExtra("course_wt_enable_join_course", false));
        assertEquals(2, CourseManager.getInstance().getCurrentCourseSource());
        assertEquals("wc03", CourseManager.getInstance().getCurrentCourseId());

        // 王芳 studies nothing
        signInAs("13800000003", "Abcd2024");
        StartManager.actionStartCourseWtListForMyStudy();
        CourseWtListForMyStudyActivity empty = follow(CourseWtListForMyStudyActivity.class);
        waitUntil("the empty cover", () -> screenTexts(empty).contains("您还没有学习的课程"));
    }
}
