package com.taltalio.module_message;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.bean.ResultTarget;
import com.taltalio.module_message.page.NotificationWtActivity;
import com.taltalio.module_message.page.NotificationWtCreateContentEditActivity;
import com.taltalio.module_message.page.NotificationWtCreatedActivity;
import com.taltalio.module_message.page.NotificationWtDetailActivity;
import com.taltalio.module_message.page.NotificationWtSelectTargetActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;

/** The Wt notice jobs of 张伟 (u1001), the teacher of 机械制图与识图 (wc01). */
public abstract class NoticeTeacherTestBase extends CoursePagesTestBase {

    /** The recipients are a process-wide singleton; a new test is a new process. */
    @Before
    public void noRecipientsYet() {
        ResultTarget.getInstance().clearData();
    }

    /** Logged in, in wc01 as its course home keeps it. */
    protected static void inCourse() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseWtStudyHome("wc01", "机械制图与识图", "home/cover.png");
        forgetStartedScreens();
    }

    protected static NotificationWtCreatedActivity newNotice() {
        inCourse();
        StartManager.actionStartNotificationWtCreateWork();
        return follow(NotificationWtCreatedActivity.class);
    }

    /** The course's notice list as the teacher sees it. */
    protected static NotificationWtActivity notices() {
        StartManager.actionStartNotificationWtMainWork(true);
        return follow(NotificationWtActivity.class);
    }

    /** The notice's detail, from its row in the list, once the detail and its edit copy arrived. */
    protected static NotificationWtDetailActivity detail(NotificationWtActivity list, String title) {
        waitUntil("the notices", () -> {
            settle();
            RecyclerView rows = list.findViewById(R.id.iv_message_list);
            return rows != null && rows.getAdapter().getItemCount() > 0;
        });
        RecyclerView rows = list.findViewById(R.id.iv_message_list);
        for (int i = 0; ; i++) {
            View row = row(rows, i);
            if (texts(row).contains(title)) {
                tap(row);
                break;
            }
        }
        NotificationWtDetailActivity detail = follow(NotificationWtDetailActivity.class);
        waitUntil("the detail", () -> title.equals(text(detail, R.id.notification_detail_title)) && editCopy(detail) != null);
        return detail;
    }

    private static Object editCopy(NotificationWtDetailActivity detail) {
        try {
            Field field = NotificationWtDetailActivity.class.getDeclaredField("etSendNotice");
            field.setAccessible(true);
            return field.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the text in the editor that the content row opens, and saves it. */
    protected static void writeContent(Activity created, String content) {
        tap(created.findViewById(R.id.iv_send_content_container));
        NotificationWtCreateContentEditActivity editor = follow(NotificationWtCreateContentEditActivity.class);
        ((TextView) editor.findViewById(R.id.iv_create_homework_edit)).setText(content);
        tap(editor.findViewById(R.id.iv_title_more_button));
    }

    /** The recipient picker that the recipients row opens, once it lists wc01's 3 classes. */
    protected static NotificationWtSelectTargetActivity picker(Activity created) {
        tap(created.findViewById(R.id.iv_send_target_container));
        NotificationWtSelectTargetActivity picker = follow(NotificationWtSelectTargetActivity.class);
        rows(picker, R.id.iv_message_list, 3);
        return picker;
    }

    /** Taps the tick of the list's row. */
    protected static void tick(RecyclerView list, int position) {
        tap(row(list, position).findViewById(R.id.iv_sel_target_tip));
    }

    /** The recipient chips of the compose screen. */
    protected static List<String> chips(Activity created) {
        settle();
        return texts(created.findViewById(R.id.iv_search_history_list));
    }
}
