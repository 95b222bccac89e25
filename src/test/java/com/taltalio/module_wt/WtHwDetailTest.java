/*
 * Walks a library homework's detail screen. The screen is launched from a parcel copy of the
 * intent the library tap asked for. The test checks the questions, a picture and an attachment,
 * moves to the next homework, and deletes it. It then copies the homework into the edit route with
 * its questions and opens the setup route for a new push. The deletion also shrinks the library
 * list behind the screen from ten to nine.
 */
package com.taltalio.module_wt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.module_wt.page.WtHwContainerActivity;
import com.taltalio.module_wt.page.WtHwDetailActivity;

import java.util.Arrays;

import org.junit.Test;

/** A library homework's detail (/wt/WtHwDetailActivity): viewTask, next, delete, copy, arrange. */
public class WtHwDetailTest extends WtTestBase {

    /** As on a phone, the extras reach the new screen through a Parcel: copies, not the caller's objects. */
    private static Intent sent(Intent intent) {
        // Writing and then reading back through a Parcel rebuilds every extra, so the detail
        // screen works on its own objects, as it would after a real start.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read has to start at the beginning of what was just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy no longer needs the parcel, so the parcel goes back to the pool once it has
        // been read.
        parcel.recycle();
        return copy;
    }

    @Test
    public void detailShowsQuestionsAndFilesGoesOnDeletesCopiesAndArranges() {
        WtHwContainerActivity home = home("wc01");
        tapTab(home, 1);
        RecyclerView library = rows(page(home, 1), R.id.iv_homework_list, 10);
        tapItem(row(library, 0));
        // Without the copy, changes the detail screen makes to its homework would also show in the
        // library adapter's item.
        WtHwDetailActivity detail = launch(WtHwDetailActivity.class, sent(opened("/wt/WtHwDetailActivity")));
        RecyclerView questions = rows(detail, R.id.iv_question_list, 2);
        assertEquals("第三章 尺寸标注", text(detail, R.id.iv_title));
        assertEquals("满分 100分", text(detail, R.id.iv_total_score));
        View first = row(questions, 0);
        assertTrue(texts(first).containsAll(Arrays.asList("标注图中零件的全部尺寸", "60分", "国标摘录.pdf")));
        // The first question has one picture and one attachment, 国标摘录.pdf. Viewing the attachment
        // asks for the document player route.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.iv_question_pictures)).getAdapter().getItemCount());
        tap(row(first.findViewById(R.id.iv_question_annexs), 0).findViewById(R.id.iv_annex_see));
        assertTrue(askedFor("/picture/ResourcesPlayerDocActivity"));

        tap(detail.findViewById(R.id.iv_next_button));
        waitUntil("the next homework", () -> "第二章 识图练习".equals(text(detail, R.id.iv_title)));

        // delete: gone from the stand-in and (ETEvent 108) from the library; the detail shows the next one
        tap(detail.findViewById(R.id.iv_title_more_button));
        // The title's more button deletes the shown homework, 第二章 识图练习. The detail screen then
        // moves on to the homework after it.
        waitUntil("the next after the deleted", () -> "第一章 课后作业".equals(text(detail, R.id.iv_title)));
        assertFalse(server.wtLibraryNames("wc01").contains("第二章 识图练习"));
        // The library list drops from ten rows to nine without a tap, through the event the
        // deletion sent.
        rows(library, R.id.iv_homework_list, 9);
        assertFalse(texts(library).contains("第二章 识图练习"));

        // copy: the rename dialog, then the edit screen with the questions
        tap(detail.findViewById(R.id.iv_copy_button));
        enter(detail, "复制作业弹框", "第一章 课后作业（二）");
        Intent copy = opened("/wt/WtHwEditActivity");
        assertEquals("第一章 课后作业（二）", copy.getStringExtra("homework_name"));
        // The copy of 第一章 课后作业 carries type 1 and all three of its questions to the edit screen.
        assertEquals(1, copy.getIntExtra("wt_homework_type", 0));
        assertEquals(3, ((ETRPHomeworkInfo) copy.getSerializableExtra("course_wt_homework_info")).questionInfoList.size());

        // arrange: the setup screen for a new push of it
        tap(detail.findViewById(R.id.iv_setup_button));
        Intent setup = opened("/wt/WtHwSetupActivity");
        ETRQPushHomework push = (ETRQPushHomework) setup.getSerializableExtra("wt_push_homework_info");
        // The push is seeded from the shown homework: its task id and its total score of 100.
        assertEquals("wt0101", push.taskId);
        assertEquals("100", push.totalScore);
        // The default given here is true, so a pass shows the extra was sent as false and the
        // setup screen opens for a new push, not a modification.
        assertFalse(setup.getBooleanExtra("wt_is_modify_setup_homework", true));
    }
}
