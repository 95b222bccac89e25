/*
 * Opens the students of the push in row 2 of wc01's "all" list and checks their rows: status
 * texts, score, and answered counts. The search screen refuses blank input with a toast and then
 * finds one student by name. Tapping that hit leaves sticky event 106, holding the student list
 * and selected position, and routes to the correction screen for the same homework.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETEventStudent;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.module_wt.page.WtHwStudentListActivity;
import com.taltalio.module_wt.page.WtHwStudentListSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The students of a push and their search (/wt/WtHwStudentListActivity, /wt/WtHwStudentListSearchActivity). */
public class WtHwStudentListTest extends WtTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void studentsShowTheirSubmissionsAndASearchedOneOpensTheCorrection() {
        // Row 2 of the "all" list is 第一章 课后作业, homework wh0101.
        WtHwStudentListActivity students = students(2);
        assertEquals("第一章 课后作业", text(students, R.id.iv_title));
        // The push has eleven students. Row 0 was sent back, row 3 is scored, and the last row,
        // index 10, has not submitted.
        RecyclerView list = rows(students, R.id.iv_student_list, 11);
        assertEquals("吴迪", shown(row(list, 0), R.id.iv_student_name));
        assertEquals("已打回", shown(row(list, 0), R.id.iv_student_fenshu_status));
        View scored = row(list, 3);
        assertEquals("钱敏", shown(scored, R.id.iv_student_name));
        assertEquals("78", shown(scored, R.id.iv_student_fenshu));
        assertEquals("3/3", shown(scored, R.id.iv_student_tishu));
        assertEquals("未提交", shown(row(list, 10), R.id.iv_student_fenshu_status));

        tap(students.findViewById(R.id.iv_search));
        WtHwStudentListSearchActivity search = follow(WtHwStudentListSearchActivity.class);
        // A lone space is refused like an empty search.
        search(search, " ");
        assertEquals("搜索内容不能为空", toast());
        search(search, "周婷");
        RecyclerView found = rows(search, R.id.iv_student_list, 1);
        assertEquals("0/3", shown(row(found, 0), R.id.iv_student_tishu));

        tapItem(row(found, 0));
        // The sticky event is read from the process-wide bus. The base class clears such events
        // after each test.
        ETEvent<ETEventStudent> chosen = EventBus.getDefault().getStickyEvent(ETEvent.class);
        assertEquals(106, chosen.code);
        // The selected position indexes into the carried list, so it must point at the searched
        // student.
        assertEquals("周婷", chosen.data.studentList.get(chosen.data.currentSelectPosition).stuName);
        assertEquals("wh0101", ((ETWtHomework) opened("/wt/WtHwCorrectActivity").getSerializableExtra("course_wt_homework_info")).id);
    }
}
