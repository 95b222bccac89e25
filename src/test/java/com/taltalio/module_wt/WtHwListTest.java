package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwSetupActivity;

import org.junit.Test;

/** The homework by status (WtHwFragment, four WtHwListFragment): rows edit the push, delete it, open its students. */
public class WtHwListTest extends WtTestBase {

    @Test
    public void statusTabsListThePushesWhoseRowsEditDeleteAndOpenTheStudents() {
        WtHwContainerActivity home = home("wc01");
        View homework = page(home, 0);
        ViewGroup tabs = homework.findViewById(R.id.iv_indicator);
        // Index 0 is null because tab 0 is checked against a literal below. Tabs 1 to 3 each
        // expect the one push named at their index.
        String[] names = {null, "第三章 尺寸标注", "第二章 识图练习", "第一章 课后作业"};
        // Tapping from the last tab to the first leaves the pager on tab 0, whose list the rest of
        // the test uses.
        for (int tab = 3; tab >= 0; tab--) {
            tap(tabs.getChildAt(tab));
            // Tab 0 lists three pushes, led by 第三章 尺寸标注, and every other tab lists one. For
            // example, tab 2 gives one row, 第二章 识图练习.
            RecyclerView list = rows(page(homework, tab), R.id.iv_work_list, tab == 0 ? 3 : 1);
            assertEquals(tab == 0 ? "第三章 尺寸标注" : names[tab], shown(row(list, 0), R.id.iv_course_wt_study_work_name));
        }
        RecyclerView all = rows(page(homework, 0), R.id.iv_work_list, 3);
        // Row 2 is the ended push of 机制2301班, with 3 of 11 submissions. Its id, wh0101, is checked
        // after the tap.
        View ended = row(all, 2);
        assertEquals("机制2301班", shown(ended, R.id.iv_course_wt_study_work_class));
        assertEquals("3/11", shown(ended, R.id.iv_course_wt_study_work_renshu));

        // the row opens the students of the push
        tapItem(ended.findViewById(R.id.iv_content_container));
        Intent students = opened("/wt/WtHwStudentListActivity");
        assertEquals("wh0101", ((ETWtHomework) students.getSerializableExtra("course_wt_homework_info")).id);
        // Opening the students also sets CourseManager's current class to the row's class, wk0101.
        assertEquals("wk0101", CourseManager.getInstance().getCurrentClassId());

        // edit: the push settings (getPushInfo) in the setup screen, modify mode
        tapItem(ended.findViewById(R.id.iv_course_wt_study_work_edit_button));
        // The setup screen opens only after the settings request answers, so the test polls until
        // the app starts a screen, for up to ten seconds.
        awaitOpening();
        WtHwSetupActivity setup = follow(WtHwSetupActivity.class);
        assertTrue(setup.getIntent().getBooleanExtra("wt_is_modify_setup_homework", false));
        assertEquals("机制2301班", text(setup, R.id.iv_text_ffdx));
        assertEquals("2026-11-27 23:59:00", text(setup, R.id.iv_text_zyjzsj));
        assertEquals("3次", text(setup, R.id.iv_text_tjcs));
        assertEquals("24小时", text(setup, R.id.iv_text_dcjzy));

        // delete: the confirm text says whether the homework has started
        tapItem(row(all, 0).findViewById(R.id.iv_course_wt_study_work_delete_button));
        assertEquals("您确定要删除该作业吗？", shown(dialog(home, "删除作业弹框"), R.id.iv_msg));
        tap(dialog(home, "删除作业弹框").findViewById(R.id.iv_cancel_btn));
        // Row 2, the push with submissions, gets the warning that submitted data will be deleted,
        // unlike row 0.
        tapItem(row(all, 2).findViewById(R.id.iv_course_wt_study_work_delete_button));
        assertEquals("所有已提交的作业数据将会被删除，您是否确认删除？", shown(dialog(home, "删除作业弹框"), R.id.iv_msg));
        confirm(home, "删除作业弹框");
        // The delete answer arrives off the main thread, so the test polls until the list drops
        // from three rows to two.
        waitUntil("the delete", () -> all.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
        assertFalse(server.wtHomeworkIds("wc01").contains("wh0101"));
        // The course detail's push count goes from 3 to 2.
        assertEquals("2", pushesInDetail("wc01"));
    }
}
