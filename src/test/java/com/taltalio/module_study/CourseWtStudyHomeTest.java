/*
 * Exercises the teacher's wc01 course home. It checks the class rows with their status, size and
 * delete button, and deleting a class with and without students. It also covers the function
 * grid's routes and the add-class cover of a course that has no classes. Each deletion is
 * confirmed in the 删除班级 dialog and then checked on the list, on the server and in 我教的课.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** The teacher's course home and its class list (/study/CourseWtStudyHomeActivity). */
public class CourseWtStudyHomeTest extends WtTeachingTestBase {

    @Test
    public void classesAreListedAnEmptyOneIsDeletedAndTheGridOpensItsScreens() {
        CourseWtStudyHomeActivity home = wc01Home();
        RecyclerView classes = rows(home, R.id.iv_course_class_list, 3);
        // Each row's texts are name, status, student count with creation time, and the delete
        // label; the three rows show 进行中, 已结束 and 未开始.
        assertEquals(Arrays.asList("机制2301班", "进行中", "11人｜创建时间：2026-09-01 09:00:00", "删除"), texts(row(classes, 0)));
        assertEquals("已结束", texts(row(classes, 1)).get(1));
        assertEquals("未开始", texts(row(classes, 2)).get(1));

        tap(row(classes, 2).findViewById(R.id.iv_class_delete_button));
        assertEquals("确定要删除该班级吗？", texts(dialog(home, "删除班级")).get(0));
        confirm(home, "删除班级");
        rows(home, R.id.iv_course_class_list, 2);
        assertEquals(Arrays.asList("机制2301班", "机制2302班"), server.wtClassNames("wc01"));
        assertTrue(wc01NumbersInMyTeaching().endsWith("班级数量：2个"));

        tapFunction(home, 0); // 通知, for the teacher
        assertEquals("1", opened("/message/NotificationWtActivity").getStringExtra("showSearchAndType"));
        tapFunction(home, 2); // 作业
        opened("/wt/WtHwContainerActivity");
        tapFunction(home, 7); // 章节
        opened("/study/WtChapterActivity");
        tapFunction(home, 1); // 讨论
        assertEquals("该功能正在建设中，敬请期待…", toast());
    }

    @Test
    public void aClassWithStudentsStaysAndACourseWithoutClassesOffersToAddOne() {
        CourseWtStudyHomeActivity home = wc01Home();
        RecyclerView classes = rows(home, R.id.iv_course_class_list, 3);
        tap(row(classes, 0).findViewById(R.id.iv_class_delete_button));
        confirm(home, "删除班级");
        // The first class has 11 students, so its deletion is refused and the list keeps all three
        // rows.
        waitUntil("the refusal", () -> "班级内还有学生，不能删除".equals(toast()));
        assertEquals(3, classes.getAdapter().getItemCount());

        CourseWtStudyHomeActivity empty = courseHome("wc20", "机械设计基础");
        waitUntil("the empty cover", () -> screenTexts(empty).contains("还没有班级"));
        // With no classes, the title's add button is INVISIBLE and the cover's own add entry opens
        // the add screen instead.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.iv_add_class_button).getVisibility());
        tap(empty.findViewById(R.id.iv_add_class));
        opened("/study/CourseWtStudyAddClassActivity");
    }
}
