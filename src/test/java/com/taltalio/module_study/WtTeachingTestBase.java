package com.taltalio.module_study;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_course.page.CourseWtListForMyTeachingActivity;

/** The Wt teaching jobs: 张伟 (u1001) teaches the Wt course wc01 (classes wk0101-wk0103, chapters wc01-c1 and wc01-c2). */
public abstract class WtTeachingTestBase extends CoursePagesTestBase {

    /** The teacher's course home as "我教的课" opens it. */
    static CourseWtStudyHomeActivity courseHome(String courseId, String courseName) {
        assertNull(signInAs(TEL, PASSWORD));
        StartManager.actionStartCourseWtStudyHome(courseId, courseName, "home/cover.png");
        return follow(CourseWtStudyHomeActivity.class);
    }

    static CourseWtStudyHomeActivity wc01Home() {
        return courseHome("wc01", "机械制图与识图");
    }

    /** The class screen (/study/WtClassrActivity) that a tap on the home's class row opens. */
    static WtClassActivity openClass(CourseWtStudyHomeActivity home, int position) {
        tap(row(rows(home, R.id.iv_course_class_list, 3), position));
        return follow(WtClassActivity.class);
    }

    /** What 我教的课 shows of wc01 (its first row): "共N节｜班级数量：N个". */
    static String wc01NumbersInMyTeaching() {
        StartManager.actionStartCourseWtListForMyTeaching();
        RecyclerView list = rows(follow(CourseWtListForMyTeachingActivity.class), R.id.iv_list, 4);
        return ((TextView) row(list, 0).findViewById(R.id.iv_course_catalog_and_class_number)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Fills in the invite dialog ("创建邀请学生") and confirms it; the toast it ends with. */
    static String invite(View dialog, String name, String phone) {
        ((TextView) dialog.findViewById(R.id.invitation_student_name_edit)).setText(name);
        ((TextView) dialog.findViewById(R.id.invitation_student_phone_edit)).setText(phone);
        tap(dialog.findViewById(R.id.invitation_student_confirm_button));
        waitUntil("the answer", () -> toast() != null);
        return toast();
    }
}
