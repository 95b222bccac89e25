package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseWtDetailActivity;
import com.taltalio.module_login.AccountTestBase;
import com.taltalio.module_study.CourseInterestStudyHomeActivity;

import java.util.List;

/** The jobs of module_course: logged in as 张伟 (u1001), screens opened the way StartManager opens them. */
public abstract class CoursePagesTestBase extends AccountTestBase {

    /** The screen the app opened last, after checking that it is the one serving the ARouter path. */
    protected static Intent opened(String path) {
        Postcard card = ARouter.getInstance().build(path);
        LogisticsCenter.completion(card);
        Intent intent = nextScreen();
        assertNotNull("nothing opened, expected " + path, intent);
        assertEquals(card.getDestination().getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The list under the root once it holds that many rows. While a screen loads, its load cover takes the
     * content (the list with it) off the screen; the looper's clock runs on for the refresh layout.
     */
    protected static RecyclerView rows(View root, int id, int count) {
        waitUntil(count + " rows", () -> {
            settle();
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(id);
    }

    protected static RecyclerView rows(Activity activity, int id, int count) {
        return rows(activity.getWindow().getDecorView(), id, count);
    }

    /** The laid-out row at the position (scrolled to first). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> {
            settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The interest course's study home as StartManager opens it; an enrolled user's detail (and study status) answered. */
    protected static CourseInterestStudyHomeActivity interestStudyHome(String classId, String courseId, boolean enrolled) {
        StartManager.actionStartCourseInterestStudyHome(classId, courseId, "home/cover.png");
        CourseInterestStudyHomeActivity home = follow(CourseInterestStudyHomeActivity.class);
        if (enrolled) {
            waitUntil("the study detail", () -> text(home, com.taltalio.module_study.R.id.iv_current_study_class).length() > 0);
        }
        return home;
    }

    /** The Wt course's detail the app opened, once loaded. */
    protected static CourseWtDetailActivity detail() {
        CourseWtDetailActivity page = follow(CourseWtDetailActivity.class);
        waitUntil("the detail", () -> page.findViewById(R.id.iv_bottom_button) != null && !text(page, R.id.iv_bottom_button).isEmpty());
        return page;
    }

    /** What the teacher's course detail, opened for the course, shows as its 作业 (the course's pushes). */
    protected static String pushesInDetail(String courseId) {
        ETWtCourse course = new ETWtCourse();
        course.id = courseId;
        StartManager.actionStartCourseWtDetail(course, 1);
        return text(detail(), R.id.iv_work_number);
    }

    /** A tap on the study home's function grid (its items take one a second after the last). */
    protected static void tapFunction(Activity home, int position) {
        RecyclerView grid = rows(home, com.taltalio.module_study.R.id.iv_course_function_list, 10);
        tapItem(row(grid, position));
    }

    protected static List<String> screenTexts(Activity activity) {
        settle();
        return texts(activity.getWindow().getDecorView());
    }
}
