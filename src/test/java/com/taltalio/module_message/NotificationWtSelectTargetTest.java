/*
 * Exercises the picker's two levels: a class list with ticks and a picked/total count per class,
 * and a student list opened from a class row whose confirm folds the chosen students back into the
 * class view. The summary mixes people and classes; a second confirm closes the picker and reports
 * the choice to the compose screen. Reopening the picker restores the last confirmed choice, and
 * changes left unconfirmed by going back are dropped.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_message.page.NotificationWtCreatedActivity;
import com.taltalio.module_message.page.NotificationWtSelectTargetActivity;

import java.util.Arrays;

import org.junit.Test;

/** Pick the recipients (/message/NotificationWtSelectTargetActivity). */
public class NotificationWtSelectTargetTest extends NoticeTeacherTestBase {

    /**
     * Reads a class row's count, shown as picked over total.
     */
    private static String count(RecyclerView classes, int position) {
        return ((TextView) row(classes, position).findViewById(R.id.iv_select_num_of_class)).getText().toString();
    }

    @Test
    public void wholeClassesAndSingleStudentsReachTheNotice() {
        NotificationWtCreatedActivity created = newNotice();
        NotificationWtSelectTargetActivity picker = picker(created);
        RecyclerView classes = picker.findViewById(R.id.iv_message_list);
        assertEquals("机制2301班", ((TextView) row(classes, 0).findViewById(R.id.iv_sel_target_name)).getText().toString());
        // The third class has no students, hence 0/0.
        assertEquals(Arrays.asList("0/11", "0/2", "0/0"), Arrays.asList(count(classes, 0), count(classes, 1), count(classes, 2)));
        tick(classes, 1);
        assertEquals("已选择:1班", text(picker, R.id.iv_select_all_target));

        // two students of 机制2301班
        tap(row(classes, 0).findViewById(R.id.iv_sel_target_class_container));
        RecyclerView students = rows(picker, R.id.iv_persional_list, 11);
        tick(students, 0);
        tick(students, 1);
        // While a class's students are open the summary counts only people; the ticked class
        // appears again after the confirm.
        assertEquals("已选择:2人", text(picker, R.id.iv_select_all_target));
        tap(picker.findViewById(R.id.iv_bottom_button));
        // The first confirm only closes the student list, so the picker stays open and now shows
        // both kinds.
        assertEquals("已选择:2人;1班", text(picker, R.id.iv_select_all_target));
        assertEquals("2/11", count(classes, 0));
        tap(picker.findViewById(R.id.iv_bottom_button));
        assertTrue(picker.isFinishing());
        // Four in all: the ticked class's two students plus the two single students.
        assertEquals("已选择1个班 + 2个人 | 共4人", text(created, R.id.iv_send_target_content));
        // Class chips come before single students.
        assertEquals(Arrays.asList("机制2302班", "卫东<13800000013>", "褚颖<13800000012>"), chips(created));

        // the picker opens on what was confirmed; what is left unconfirmed does not stay
        picker = picker(created);
        assertEquals("已选择:2人;1班", text(picker, R.id.iv_select_all_target));
        tick(picker.findViewById(R.id.iv_message_list), 1);
        // Unticking the class drops it from the summary, but going back without a confirm discards
        // that.
        assertEquals("已选择:2人", text(picker, R.id.iv_select_all_target));
        tap(picker.findViewById(R.id.iv_title_back_button));
        picker = picker(created);
        assertEquals("已选择:2人;1班", text(picker, R.id.iv_select_all_target));
    }

    @Test
    public void untickingEveryStudentOfATickedClassUnticksIt() {
        NotificationWtSelectTargetActivity picker = picker(newNotice());
        RecyclerView classes = picker.findViewById(R.id.iv_message_list);
        tick(classes, 1);
        tap(row(classes, 1).findViewById(R.id.iv_sel_target_class_container));
        RecyclerView students = rows(picker, R.id.iv_persional_list, 2);
        tick(students, 0);
        tick(students, 1);
        tap(picker.findViewById(R.id.iv_bottom_button));
        // Unticking every student of the ticked class leaves it with no one picked, so it shows
        // 0/2.
        assertEquals("0/2", count(classes, 1));
        tick(classes, 1); // ticks it again, rather than unticking a class still marked
        assertEquals("已选择:1班", text(picker, R.id.iv_select_all_target));
    }
}
