/*
 * Covers the refusal paths the homework screens rest on. The setup screen's release button names
 * the first problem by toast: the receivers, then the start, then the end, then a start later than
 * the end. A modified push keeps its start locked. The edit screen's picture grid stops at nine.
 * The detail screen's next and copy refuse at the end of the list or with a blank name. The
 * correct screen refuses a blank return reason. The OssManager client that one test sets is
 * cleared after each test.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.manager.OssManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwCorrectActivity;
import com.taltalio.module_wt.page.WtHwDetailActivity;
import com.taltalio.module_wt.page.WtHwEditActivity;
import com.taltalio.module_wt.page.WtHwSetupActivity;
import com.taltalio.module_wt.page.WtHwStudentListActivity;

import org.junit.After;
import org.junit.Test;

/** The checks and refusals the homework jobs rest on, and the modify mode keeping the loaded redo times. */
public class WtHwChecksTest extends WtTestBase {

    @After
    public void dropTheOssClient() {
        // OssManager holds its client in a shared instance, and the picture test sets one.
        // Clearing it keeps the next test from starting with that client.
        OssManager.getInstance().setOss(null);
    }

    /**
     * Each call taps release once and expects exactly this toast, so the calls must run in the
     * order of the checks.
     */
    private void refused(WtHwSetupActivity setup, String message) {
        tap(setup.findViewById(R.id.iv_release_button));
        assertEquals(message, toast());
    }

    @Test
    public void setupRefusesMissingAndPastTimesAndAModifiedPushKeepsItsRedoTimes() {
        course("wc01");
        WtHwSetupActivity setup = arrange("wt0104", "20");
        refused(setup, "请选择发放对象");
        WtHwSetupTest.chooseClass(setup, 0);
        refused(setup, "请选择开始时间");
        WtHwSetupTest.pickTime(setup, R.id.iv_text_zykssj, "选择开始时间线", 1, 10);
        refused(setup, "请选择结束时间");
        // A time already past is refused right in the picker, with a toast. The dialog stays open,
        // which is why it is cancelled below.
        WtHwSetupTest.pickTime(setup, R.id.iv_text_zyjzsj, "选择结束时间线", 0, 0);
        assertEquals("不可以选择已经过去的时间", toast());
        tap(dialog(setup, "选择结束时间线").findViewById(R.id.iv_cancel_button));
        WtHwSetupTest.pickTime(setup, R.id.iv_text_zyjzsj, "选择结束时间线", 1, 9);
        // The start was picked with (1, 10) and the end with (1, 9). The toast shows this end is
        // earlier than the start, so release is refused once more.
        refused(setup, "开始时间不能大于结束时间");
        // wc01 still has its three homework ids, so none of the refused releases created anything.
        assertEquals(3, server.wtHomeworkIds("wc01").size());

        // wh0102 (under way, 2 redos) in modify mode: its start stays, the loaded redo times are kept
        View homework = page(home("wc01"), 0);
        // Row 1 of the three pushed homeworks is wh0102, which the test opens in modify mode.
        RecyclerView all = rows(page(homework, 0), R.id.iv_work_list, 3);
        tapItem(row(all, 1).findViewById(R.id.iv_course_wt_study_work_edit_button));
        awaitOpening();
        WtHwSetupActivity modify = follow(WtHwSetupActivity.class);
        tap(modify.findViewById(R.id.iv_text_zykssj));
        // In modify mode, tapping the start field opens no picker, so the start time can't change.
        assertFalse(showing(modify, "选择开始时间线"));
        tap(modify.findViewById(R.id.iv_text_dcjzy));
        View hours = dialog(modify, "小时弹框");
        spin(hours.findViewById(R.id.iv_hour_wheel), -6);
        tap(hours.findViewById(R.id.iv_confirm_button));
        tap(modify.findViewById(R.id.iv_release_button));
        // The setup screen finishes only after the push succeeds, so its finishing marks the end
        // of the request.
        waitUntil("the modified push", modify::isFinishing);
        // The server's record of wh0102 still carries the loaded start time next to the redo
        // values sent in modify mode.
        assertEquals("wk0101 2026-12-05 10:00:00 2099-12-31 23:59:00 2 6 1", server.wtHomeworkPush("wh0102"));
    }

    @Test
    public void nineUploadedPicturesAreTheMostAndTheDetailAndCopyRefuse() throws Exception {
        WtHwContainerActivity home = home("wc01");
        WtHwEditTest.ossAsMainActivitySetsItUp();
        StartManager.actionStartWtHwEdit("第四章 零件测绘");
        WtHwEditActivity edit = follow(WtHwEditActivity.class);
        RecyclerView list = rows(edit, R.id.iv_question_list, 2);
        LocalMedia[] photos = new LocalMedia[9];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = WtHwEditTest.photo("p" + i + ".png");
        }
        WtHwEditTest.pick(edit, row(list, 0), photos);
        waitUntil("nine uploads", () -> {
            settle();
            // Ten items means nine uploaded pictures plus the add tile that pick taps as the
            // grid's last item.
            return ((RecyclerView) row(list, 0).findViewById(R.id.iv_question_pictures)).getAdapter().getItemCount() == 10;
        });
        // Position 9 is the add tile. With nine pictures present, tapping it only gives the limit
        // toast.
        tap(row((RecyclerView) row(list, 0).findViewById(R.id.iv_question_pictures), 9).findViewById(R.id.iv_picture));
        assertEquals("最多上传9张图片", toast());

        // the last homework of the list has no next; a copy needs a name
        tapTab(home, 1);
        // The library holds ten homeworks, so row 9 is the last one and has no next.
        RecyclerView library = rows(page(home, 1), R.id.iv_homework_list, 10);
        tapItem(row(library, 9));
        WtHwDetailActivity detail = follow(WtHwDetailActivity.class);
        rows(detail, R.id.iv_question_list, 1);
        tap(detail.findViewById(R.id.iv_next_button));
        assertEquals("最后一份作业了", toast());
        tap(detail.findViewById(R.id.iv_copy_button));
        // A name of a single space counts as empty.
        enter(detail, "复制作业弹框", " ");
        assertEquals("请输入作业名称", toast());
        // No screen was started, so the refused copy never reached the edit screen.
        assertNull(nextScreen());
    }

    @Test
    public void correctionNeedsAReturnReasonAndEndsAtTheLastStudent() {
        WtHwStudentListActivity students = students(2);
        RecyclerView list = rows(students, R.id.iv_student_list, 11);
        // Row 2 is the student whose submission is ws010105.
        tapItem(row(list, 2));
        WtHwCorrectActivity correct = follow(WtHwCorrectActivity.class);
        rows(page(correct, 0), R.id.iv_question_list, 3);
        tap(correct.findViewById(R.id.iv_redo_button));
        enter(correct, "作业打回弹框", "  ");
        assertEquals("请输入打回理由", toast());
        assertTrue(showing(correct, "作业打回弹框"));
        // The submission's first field is still 1. The refused return sent nothing, while a real
        // return changes it to 3.
        assertEquals("1 null", server.wtSubmission("ws010105").get(0));

        // 郑凯, the last, submitted nothing
        tapItem(row(list, 10));
        // Row 10, the last student, submitted no answers, so the correct screen shows the empty
        // cover.
        WtHwCorrectActivity last = follow(WtHwCorrectActivity.class);
        waitUntil("the empty cover", () -> {
            settle();
            return screenTexts(last).contains("暂未答题");
        });
        // Jumping over from the only, empty page of the last student gives the last-question
        // toast.
        tap(last.findViewById(R.id.iv_jump_over_button_2));
        assertEquals("最后一题了", toast());
    }
}
