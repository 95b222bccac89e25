/*
 * Checks the interest course study home for two classes. In the first, the bottom button starts
 * studying and each grid tile routes to its own screen. In the second, the term has ended, so the
 * button opens nothing. The open helper starts the screen and waits until the current-class text
 * is filled, which marks the course detail as loaded before any assert runs.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.MainTestBase;

import org.junit.Test;

/** The interest course study home (/study/CourseStudyDetailActivity). */
public class CourseInterestStudyHomeTest extends MainTestBase {

    private static CourseInterestStudyHomeActivity open(String classId, String courseId) {
        StartManager.actionStartCourseInterestStudyHome(classId, courseId, "home/cover.png");
        CourseInterestStudyHomeActivity home = follow(CourseInterestStudyHomeActivity.class);
        waitUntil("the course detail", () -> text(home, R.id.iv_current_study_class).length() > 0); // the button has a default text
        return home;
    }

    @Test
    public void buttonGridAndIntroduction() {
        signIn("");
        CourseInterestStudyHomeActivity home = open("k200401", "c2004");
        assertEquals("开始学习", text(home, R.id.iv_bottom_button));
        tap(home.findViewById(R.id.iv_bottom_button));
        assertTrue(askedFor("/study/CourseStudyActivity"));

        RecyclerView grid = home.findViewById(R.id.iv_course_function_list);
        // Ten tiles: positions 0, 1 and 4 route to screens, while position 2 only toasts that the
        // feature is still being built.
        assertEquals(10, grid.getAdapter().getItemCount());
        tapItem(row(grid, 0));
        assertTrue(askedFor("/course/CourseInterestChapterDetail"));
        tapItem(row(grid, 1));
        assertTrue(askedFor("/course/CoursePlanStudyResourcesActivity"));
        tapItem(row(grid, 4));
        assertTrue(askedFor("/message/SurveyListActivity"));
        tapItem(row(grid, 2));
        assertEquals("该功能正在建设中，敬请期待…", toast());

        TextView more = home.findViewById(R.id.iv_load_more_button);
        tap(more);
        assertEquals("收起", more.getText().toString());
        tap(more);
        assertEquals("展开", more.getText().toString());
    }

    @Test
    public void anEndedTermShowsTheEndedTextAndOpensNothing() {
        signIn("");
        CourseInterestStudyHomeActivity home = open("k200501", "c2005");
        assertEquals("本期学习已结束，请关注后续开班", text(home, R.id.iv_bottom_button));
        tap(home.findViewById(R.id.iv_bottom_button));
        // A null nextScreen() shows that the tap on the ended term started no screen.
        assertEquals(null, nextScreen());
    }
}
