/*
 * Corrects two students' homework from the student list. For the first student it dismisses the
 * guide mask, enters a score and remark per question, and checks the clamp and the running total.
 * Submit and next then stores the scores and shows the next student. That student's homework is
 * returned with a reason, and going back reloads the list, which then shows the new score and
 * status. The server's record of each submission is read as a list of strings: a header line, then
 * one line per question or the reason.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_wt.page.WtHwCorrectActivity;
import com.taltalio.module_wt.page.WtHwStudentListActivity;

import java.util.Arrays;

import org.junit.Test;

/** Correcting a student's homework (/wt/WtHwCorrectActivity, WtHwCorrectFragment): scores, submit and next, return, ETEvent 114. */
public class WtHwCorrectTest extends WtTestBase {

    /**
     * The texts are set straight on the row's fields, so anything the screen does with a typed
     * value, like the clamp below, happens on setText.
     */
    private static void mark(RecyclerView questions, int position, String score, String remark) {
        View question = row(questions, position);
        ((TextView) question.findViewById(R.id.iv_evaluation_fenshu)).setText(score);
        ((TextView) question.findViewById(R.id.iv_evaluation_pingyu)).setText(remark);
    }

    @Test
    public void scoresAreClampedStoredAndTheNextStudentIsReturnedThenTheListReloads() {
        WtHwStudentListActivity students = students(2);
        RecyclerView list = rows(students, R.id.iv_student_list, 11);
        covered(students);
        tapItem(row(list, 1));
        WtHwCorrectActivity correct = follow(WtHwCorrectActivity.class);
        View page = page(correct, 0);
        RecyclerView questions = rows(page, R.id.iv_question_list, 3);
        assertEquals("周婷的作业", text(correct, R.id.iv_title));
        assertTrue(texts(row(questions, 0)).containsAll(Arrays.asList("简述正投影的基本性质", "30分", "投影线相互平行。")));
        // the guide mask, once
        assertEquals(View.VISIBLE, correct.findViewById(R.id.iv_mask_container).getVisibility());
        tap(correct.findViewById(R.id.iv_mask_i_know_button));
        assertEquals(View.GONE, correct.findViewById(R.id.iv_mask_container).getVisibility());

        // 40 is above the question's maximum of 30, so the field drops back to 30.
        mark(questions, 0, "40", "要点齐全"); // above the question's 30
        assertEquals("30", shown(row(questions, 0), R.id.iv_evaluation_fenshu));
        mark(questions, 1, "25", "");
        mark(questions, 2, "35", "图线齐全");
        // The total is 30 + 25 + 35 = 90, shown with one decimal.
        assertEquals("得分 90.0分", shown(page, R.id.iv_homework_defen));

        // submit and next: reviewTask stores the scores, the next student (孙浩) is shown
        tap(correct.findViewById(R.id.iv_submit_next_button));
        waitUntil("the next student", () -> "孙浩的作业".equals(text(correct, R.id.iv_title)));
        // The header is 2 90, followed by id, score and remark for each question. The empty remark
        // leaves a trailing space on the second line.
        assertEquals(Arrays.asList("2 90", "wt0101-q1 30 要点齐全", "wt0101-q2 25 ", "wt0101-q3 35 图线齐全"), server.wtSubmission("ws010106"));
        // The guide mask stays gone for the next student, so it shows only once.
        assertEquals(View.GONE, correct.findViewById(R.id.iv_mask_container).getVisibility());

        // return: repulseTask with the reason
        rows(page(correct, 0), R.id.iv_question_list, 3);
        tap(correct.findViewById(R.id.iv_redo_button));
        enter(correct, "作业打回弹框", "第三题请补充图线用途");
        waitUntil("the return", () -> !showing(correct, "作业打回弹框"));
        // The return changes the header's first field from 1 to 3 and stores the reason as the
        // fifth entry.
        assertEquals("3 null", server.wtSubmission("ws010105").get(0));
        assertEquals("第三题请补充图线用途", server.wtSubmission("ws010105").get(4));

        // ETEvent 114: back on the list, it is reloaded
        tap(correct.findViewById(R.id.iv_title_back_button));
        back(students);
        // Row 1, 周婷, now shows the stored 90, and row 2, 孙浩, shows the returned status. This
        // proves the list was reloaded.
        waitUntil("the reloaded list", () -> "90".equals(shown(row(list, 1), R.id.iv_student_fenshu)));
        assertEquals("已打回", shown(row(list, 2), R.id.iv_student_fenshu_status));
    }
}
