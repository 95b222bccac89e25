/*
 * Opens an interest course's chapters screen through the first function of its study home and
 * checks three courses: one under way, one whose class has ended, and one with no chapters. Rows
 * are read through the base class helpers, which wait for the adapter to fill and lay each row out
 * before it is read. A row's study button must also open the study screen with that task's chapter
 * id.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_course.page.CourseInterestStudyChapterActivity;

import java.util.Arrays;

import org.junit.Test;

/** An interest course's chapters with the user's progress (/course/CourseInterestChapterDetail). */
public class ChapterProgressTest extends CoursePagesTestBase {

    /** "章节" (the first of the study home's functions). */
    private static CourseInterestStudyChapterActivity chapters(String classId, String courseId, boolean enrolled) {
        // Taps position 0 of the home's function grid; the screen that tap opens is returned.
        tapFunction(interestStudyHome(classId, courseId, enrolled), 0);
        return follow(CourseInterestStudyChapterActivity.class);
    }

    private static int header(CourseInterestStudyChapterActivity page) {
        // Compares the cover by the resource id its drawable was created from, which tells the
        // running and finished headers apart.
        return shadowOf(((ImageView) page.findViewById(R.id.iv_course_cover2)).getDrawable()).getCreatedFromResId();
    }

    private static String finished(RecyclerView list, int position) {
        // Returns the row's progress text, for example "已完成60%".
        return ((TextView) row(list, position).findViewById(R.id.iv_course_plan_task_finished)).getText().toString();
    }

    @Test
    public void chaptersWithProgressOpenTheStudyScreen() {
        signInAs(TEL, PASSWORD);

        // c2002 under way: chapter 1 done, chapter 2 half
        CourseInterestStudyChapterActivity page = chapters("k200201", "c2002", true);
        // The wait ends only when the adapter holds exactly 4 rows for c2002.
        RecyclerView list = rows(page, R.id.iv_task_list, 4);
        assertEquals("数控车床操作", text(page, R.id.iv_course_plan_name));
        assertEquals("共16课时", text(page, R.id.iv_course_plan_time));
        // The last-studied line names the second task, which is the half-done one.
        assertEquals("上次学习：坐标系与原点", text(page, R.id.iv_course_plan_mode));
        assertEquals(R.drawable.ic_course_interest_chapter_detail_header_background, header(page));
        // A finished task shows its finish time instead of a percentage.
        assertEquals(Arrays.asList("数控车床结构", "所在章节：第一章 数控车床认知", "已完成｜2026-12-08 21:05:00", "继续学习"),
                texts(row(list, 0)));
        assertEquals(Arrays.asList("坐标系与原点", "所在章节：第一章 数控车床认知", "已完成50%", "继续学习"), texts(row(list, 1)));
        assertEquals(Arrays.asList("G代码编程", "所在章节：第二章 编程与加工", "已完成0%", "开始学习"), texts(row(list, 2)));

        // Row 1 is the second task, so the study screen receives that task's chapter id.
        tap(row(list, 1).findViewById(R.id.iv_course_plan_task_continue_study_button));
        assertEquals("ch200202", opened("/study/CourseStudyActivity").getStringExtra("course_study_chapter_id"));

        // c2005: its class has ended (study status 3), the finished header and no study buttons
        page = chapters("k200501", "c2005", true);
        // The finished course lists 2 rows.
        list = rows(page, R.id.iv_task_list, 2);
        assertEquals(R.drawable.ic_course_plan_task_header_finish_background, header(page));
        assertEquals("已完成60%", finished(list, 0));
        // Once the class has ended, both rows hide the study button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_course_plan_task_continue_study_button).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_course_plan_task_continue_study_button).getVisibility());

        // c2007 has no syllabus yet
        CourseInterestStudyChapterActivity empty = chapters("", "c2007", false);
        // An empty class id, not enrolled, so the helper skips waiting for study detail. The empty
        // cover comes after loading, so the screen text is polled rather than read once.
        waitUntil("the empty cover", () -> screenTexts(empty).contains("暂无章节"));
        // The course name still shows above the empty cover.
        assertEquals("汽车电工入门", text(empty, R.id.iv_course_plan_name));
    }
}
