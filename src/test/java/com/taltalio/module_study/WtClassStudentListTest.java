/*
 * Opens the first wc01 class's student list from the class screen and removes the first student
 * through the confirmation dialog. It then invites the same student back through the title's add
 * button. Each step is checked on the list, which goes from ten rows to nine and back, and in the
 * server's student ids for wk0101.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** The class's student list (/study/WtClassStudentListActivity), from the class screen's 学生列表. */
public class WtClassStudentListTest extends WtTeachingTestBase {

    @Test
    public void aRemovedStudentLeavesTheListAndAnInvitedOneJoins() {
        WtClassActivity wtClass = openClass(wc01Home(), 0);
        rows(wtClass, R.id.iv_class_list, 10);
        tap(wtClass.findViewById(R.id.wt_class_student_list));
        WtClassStudentListActivity screen = follow(WtClassStudentListActivity.class);
        RecyclerView students = rows(screen, R.id.iv_student_list, 10);
        assertEquals("卫东", texts(row(students, 0)).get(0));

        tap(row(students, 0).findViewById(R.id.iv_chapter_delete_button));
        assertEquals("你确定要移除该学生吗？?", texts(dialog(screen, "移除该学生确认")).get(0));
        confirm(screen, "移除该学生确认");
        waitUntil("the toast", () -> "删除成功".equals(toast()));
        rows(screen, R.id.iv_student_list, 9); // the row goes with the student
        // The next student moves up into the first row.
        assertEquals("褚颖", texts(row(students, 0)).get(0));
        assertFalse(server.wtClassStudentIds("wk0101").contains("u1013"));

        tap(screen.findViewById(R.id.iv_title_right_add));
        // Inviting with the removed student's name and phone puts u1013 back in the class.
        assertEquals("添加成功", invite(dialog(screen, "创建邀请学生"), "卫东", "13800000013"));
        assertTrue(server.wtClassStudentIds("wk0101").contains("u1013"));
        rows(screen, R.id.iv_student_list, 10); // the list is loaded again
    }
}
