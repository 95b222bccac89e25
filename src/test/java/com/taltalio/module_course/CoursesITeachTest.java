/*
 * Opens the list of Wt courses the signed-in user created and checks names, creation time, and
 * each row's section and class counts. It then taps a row's enter button and checks that the
 * study-home route is asked for, along with the course id, name and type left in CourseManager.
 * Finally it signs in as an account that created nothing and waits for the empty cover.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseWtListForMyTeachingActivity;

import org.junit.Test;

/** The Wt courses the user created (/course/CourseWtListForMyTeachingActivity). */
public class CoursesITeachTest extends CoursePagesTestBase {

    /**
     * Same reader as in the studied-courses test: the text of the TextView with this id in the row
     * at position.
     */
    private static String shown(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void createdCoursesEnterTheirHome() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseWtListForMyTeaching();
        CourseWtListForMyTeachingActivity page = follow(CourseWtListForMyTeachingActivity.class);
        // Four created courses are expected, in this order.
        RecyclerView list = rows(page, R.id.iv_list, 4);
        assertEquals("机械制图与识图", shown(list, 0, R.id.iv_course_name));
        assertEquals("创建时间：2025-06-30 10:00:00", shown(list, 0, R.id.iv_course_create_time));
        // each course's sections and classes as its chapters screen and its home list them (机械设计基础 has none)
        assertEquals("共7节｜班级数量：3个", shown(list, 0, R.id.iv_course_catalog_and_class_number));
        // Each line joins the section count and the class count with a full-width bar.
        assertEquals("共8节｜班级数量：1个", shown(list, 1, R.id.iv_course_catalog_and_class_number));
        assertEquals("共11节｜班级数量：1个", shown(list, 2, R.id.iv_course_catalog_and_class_number));
        // A course with no sections and no classes still shows both counts as zero.
        assertEquals("共0节｜班级数量：0个", shown(list, 3, R.id.iv_course_catalog_and_class_number));
        assertEquals("PLC编程与应用", shown(list, 1, R.id.iv_course_name));
        assertEquals("CAD绘图基础", shown(list, 2, R.id.iv_course_name));
        assertEquals("机械设计基础", shown(list, 3, R.id.iv_course_name));

        // The tap goes to the button inside the row, not to the row itself.
        tap(row(list, 2).findViewById(R.id.iv_enter_course_button));
        opened("/study/CourseWtStudyHomeActivity");
        assertEquals("wc12", CourseManager.getInstance().getCurrentCourseId());
        assertEquals("CAD绘图基础", CourseManager.getInstance().getCurrentCourseName());
        // The type is read from CourseManager after entering, together with the id and name.
        assertEquals(3, CourseManager.getInstance().getCurrentCourseType());

        // 王芳 created nothing
        signInAs("13800000003", "Abcd2024");
        StartManager.actionStartCourseWtListForMyTeaching();
        CourseWtListForMyTeachingActivity empty = follow(CourseWtListForMyTeachingActivity.class);
        waitUntil("the empty cover", () -> screenTexts(empty).contains("您还没有创建的课程"));
    }
}
