/*
 * Composes notices end to end against the test server: a title, the text through the editor,
 * recipients through the picker, timed sending through the send-type dialog and time wheels, chip
 * removal, and a send that closes the screen. Each helper wraps one screen step. send waits for
 * the success toast before it checks that the screen finished, so the server queries after it see
 * the stored notice. Editing starts from the detail's edit button and checks that the form is
 * filled in before the recipients are changed.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.taltalio.module_message.page.NotificationWtCreatedActivity;
import com.taltalio.module_message.page.NotificationWtDetailActivity;
import com.taltalio.module_message.page.NotificationWtSelectTargetActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;

/** Create or edit a notice (/message/NotificationWtCreatedActivity). */
public class NotificationWtCreatedTest extends NoticeTeacherTestBase {

    /**
     * Opens the send-type dialog and picks its second option, which the screen then shows as timed
     * sending.
     */
    private static void timed(NotificationWtCreatedActivity created) {
        tap(created.findViewById(R.id.iv_send_type_select));
        tap(dialog(created, "选择发送方式").findViewById(R.id.iv_tip2));
    }

    /** Picks the day (0 today), hour and minute on the time wheels and confirms. */
    private static void pickTime(NotificationWtCreatedActivity created, int day, int hour, int minute) {
        tap(created.findViewById(R.id.iv_select_send_time_txt));
        View wheels = dialog(created, "选择时间线");
        ((WheelView) wheels.findViewById(R.id.iv_date_wheel)).setCurrentItem(day);
        ((WheelView) wheels.findViewById(R.id.iv_hour_wheel)).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(R.id.iv_minute_wheel)).setCurrentItem(minute);
        tap(wheels.findViewById(R.id.iv_confirm_button));
    }

    /**
     * A long press on a chip asks for a confirm; only the confirmed dialog removes the chip.
     */
    private static void removeChip(NotificationWtCreatedActivity created, int position) {
        row(created.findViewById(R.id.iv_search_history_list), position).performLongClick();
        confirm(created, "移除章节确认");
    }

    private static void send(NotificationWtCreatedActivity created) {
        tap(created.findViewById(R.id.iv_bottom_button));
        waitUntil("发送成功", () -> "发送成功".equals(toast()));
        assertTrue(created.isFinishing());
    }

    @Test
    public void timedNoticeGoesToTheKeptRecipients() {
        NotificationWtCreatedActivity created = newNotice();
        tap(created.findViewById(R.id.iv_notification_wt_zuoye));
        ((TextView) created.findViewById(R.id.iv_create_homework_edit)).setText("实训安全");
        // The title counter is characters over a limit of 80: the four-character title gives 4/80.
        assertEquals("4/80", text(created, R.id.iv_create_homework_count));
        writeContent(created, "进入实训室须穿工作服。");
        assertEquals("进入实训室须穿工作服。", text(created, R.id.iv_send_content_txt));

        NotificationWtSelectTargetActivity picker = picker(created);
        RecyclerView classes = picker.findViewById(R.id.iv_message_list);
        tick(classes, 0);
        tick(classes, 1);
        tap(picker.findViewById(R.id.iv_bottom_button));
        // Two whole classes and no single students; 13 is the headcount of both classes together.
        assertEquals("已选择2个班 + 0个人 | 共13人", text(created, R.id.iv_send_target_content));
        assertEquals(Arrays.asList("机制2301班", "机制2302班"), chips(created));

        timed(created);
        assertEquals("定时发送", text(created, R.id.iv_send_type_txt));
        Calendar now = Calendar.getInstance();
        // Day 1 is tomorrow, at the current hour and minute, a full day ahead and so well clear of
        // the too-soon check.
        pickTime(created, 1, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String time = text(created, R.id.iv_select_send_time_txt);
        // Only the format is checked because the value depends on the clock; the same string is
        // then compared with the send time the server stored.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        removeChip(created, 0);
        assertEquals(Collections.singletonList("机制2302班"), chips(created));
        send(created);
        // The first field is the notice id used by the state and target queries below; the second
        // must match the type chosen by the tap at the start.
        String[] notice = server.wtNoticeOf("wc01", "实训安全").split(" ");
        assertEquals("nt2", notice[1]);
        // State 2 followed by the picked time is a timed notice, as opposed to the 1 that the
        // detail's send-now leaves.
        assertEquals("2 " + time, server.wtNoticeState(notice[0]));
        // Removing the first chip leaves the second class alone, so its id is the only target
        // stored.
        assertEquals(Collections.singletonList("wk0102"), server.wtNoticeTargetIds(notice[0]));
    }

    @Test
    public void checksRefuseAnIncompleteNoticeAndATimeTooSoon() {
        NotificationWtCreatedActivity created = newNotice();
        View send = created.findViewById(R.id.iv_bottom_button);
        tap(send);
        assertEquals("请输入通知标题", toast());
        ((TextView) created.findViewById(R.id.iv_create_homework_edit)).setText("实训安全");
        tap(send);
        assertEquals("请输入通知内容", toast());
        writeContent(created, "通知内容"); // the end of the placeholder's text is still content
        timed(created);
        tap(send);
        // Timed sending with no time picked is refused before any check of the time itself.
        assertEquals("请选择发送时间", toast());

        // five minutes ahead is less than the ten the screen asks for
        Calendar soon = Calendar.getInstance();
        int today = soon.get(Calendar.DAY_OF_YEAR);
        soon.add(Calendar.MINUTE, 5);
        // Uses day 1 when five minutes ahead crosses midnight, so the wheels show that very
        // moment.
        pickTime(created, soon.get(Calendar.DAY_OF_YEAR) == today ? 0 : 1, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        assertEquals("不可以选择最近的10分钟内发送", toast());
        // The refused pick leaves the prompt in the time field, so no time was kept.
        assertEquals("请选择发送时间", text(created, R.id.iv_select_send_time_txt));
    }

    /** The detail's edit fills the screen with the notice; the changed recipients are the ones sent. */
    @Test
    public void editingSendsTheChangedRecipients() {
        inCourse();
        NotificationWtDetailActivity detail = detail(notices(), "下学期开课通知");
        tap(detail.findViewById(R.id.notification_detail_edit));
        NotificationWtCreatedActivity edit = follow(NotificationWtCreatedActivity.class);
        assertEquals("下学期开课通知", text(edit, R.id.iv_create_homework_edit));
        assertEquals("下学期课程将于开学第一周开课。", text(edit, R.id.iv_send_content_txt));
        assertEquals("定时发送", text(edit, R.id.iv_send_type_txt));
        // each recipient once: the class, then the two single students of 机制2302班
        assertEquals(Arrays.asList("机制2301班", "蒋涛<13800000014>", "沈悦<13800000015>"), chips(edit));

        // Removing the class chip leaves the two single students, whose user ids become the
        // notice's only targets.
        removeChip(edit, 0);
        send(edit);
        assertEquals(Arrays.asList("u1014", "u1015"), server.wtNoticeTargetIds("wn04"));
        // The edited notice is sent but stays timed.
        assertTrue(server.wtNoticeState("wn04").startsWith("2 "));
    }
}
