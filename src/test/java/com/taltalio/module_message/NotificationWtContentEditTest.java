/*
 * Drives the notice text editor opened from the compose screen: an empty save is refused, a
 * template fills an empty box at once but replaces written text only after a confirm, and backing
 * out with text asks first. The templates helper opens the chooser afresh on each call and returns
 * its list once it holds three templates. The compose screen is kept so that the saved text can be
 * checked on it after the editor has finished.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_message.page.NotificationWtCreateContentEditActivity;
import com.taltalio.module_message.page.NotificationWtCreatedActivity;

import java.util.Arrays;

import org.junit.Test;

/** The notice text and its templates (/message/NotificationWtCreateContentEditActivity). */
public class NotificationWtContentEditTest extends NoticeTeacherTestBase {

    private static final String EXAM = "各位同学：本课程期末考试定于下周五上午进行，请提前复习。";
    private static final String HOMEWORK = "各位同学：本周作业将于周日晚截止，请按时提交。";

    private static RecyclerView templates(NotificationWtCreateContentEditActivity editor) {
        tap(editor.findViewById(R.id.iv_edit_content_sel_moban));
        return rows(dialog(editor, "选择模板"), R.id.list, 3);
    }

    @Test
    public void templatesFillTheTextAfterAConfirm() {
        NotificationWtCreatedActivity created = newNotice();
        tap(created.findViewById(R.id.iv_send_content_container));
        NotificationWtCreateContentEditActivity editor = follow(NotificationWtCreateContentEditActivity.class);
        TextView edit = editor.findViewById(R.id.iv_create_homework_edit);
        // Waits until the loading dialog is gone, so that the template request has finished before
        // the save button and the chooser are tried.
        waitUntil("the templates", () -> !editor.getLoadingNoDismissDialog().isShowing());
        tap(editor.findViewById(R.id.iv_title_more_button));
        assertEquals("您还未输入任何内容", toast());

        RecyclerView list = templates(editor);
        assertEquals(Arrays.asList(EXAM, HOMEWORK, "各位同学：本课程将于下周一开课，请提前预习第一章。"), texts(list));
        tap(row(list, 0));
        assertEquals(EXAM, edit.getText().toString());
        // The counter is the text length over a limit of 200, so after a template it shows that
        // template's length.
        assertEquals(EXAM.length() + "/200", text(editor, R.id.iv_create_homework_count));
        // replacing written text takes a confirm
        tap(row(templates(editor), 1));
        // The box still holds the first template, because the second one waits for the confirm
        // below.
        assertEquals(EXAM, edit.getText().toString());
        confirm(editor, "清除缓存提示");
        assertEquals(HOMEWORK, edit.getText().toString());

        // leaving with text asks first; cancelled, the text is saved back to the notice
        tap(editor.findViewById(R.id.iv_title_back_button));
        View leave = dialog(editor, "清除缓存提示");
        assertTrue(texts(leave).contains("您输入的内容尚未保存 确定要返回吗？"));
        // Cancelling keeps the editor open; the save that follows then closes it and hands the
        // text back to the compose screen.
        tap(leave.findViewById(R.id.iv_cancel_btn));
        tap(editor.findViewById(R.id.iv_title_more_button));
        assertTrue(editor.isFinishing());
        assertEquals(HOMEWORK, text(created, R.id.iv_send_content_txt));
    }
}
