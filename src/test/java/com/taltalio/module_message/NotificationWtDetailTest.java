/*
 * Opens a notice's detail from the teacher's list, checks its fields, then its statistics, edit,
 * send-now and delete actions against the test server. Send-now finishes the detail, so the second
 * notice is reached again through the list kept from the start. Edit is refused for a notice about
 * to go out and opens nothing, while delete removes the notice from the server.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.module_message.page.NotificationWtActivity;
import com.taltalio.module_message.page.NotificationWtDetailActivity;

import org.junit.Test;

/** A notice's detail (/message/NotificationWtDetailActivity, opened from the teacher's list). */
public class NotificationWtDetailTest extends NoticeTeacherTestBase {

    @Test
    public void detailOpensItsScreensSendsNowAndDeletes() {
        inCourse();
        NotificationWtActivity list = notices();
        NotificationWtDetailActivity detail = detail(list, "下学期开课通知");
        assertEquals("开课通知", text(detail, R.id.notification_detail_type));
        assertEquals("下学期课程将于开学第一周开课。", text(detail, R.id.notification_detail_content));
        assertEquals("机制2301班等人", text(detail, R.id.notification_detail_recipients));
        // Read count over the recipients' total: no one of the 13 has read this notice yet.
        assertEquals("已读:0/13人", text(detail, R.id.notification_detail_unread));
        String time = text(detail, R.id.notification_detail_time);

        tap(detail.findViewById(R.id.notification_detail_unread));
        // The read and unread counts travel as strings, matching the 0 and 13 shown on the detail.
        Intent statistics = opened("/message/NotificationWtStatisticsActivity");
        assertEquals("0", statistics.getStringExtra("notice_statistic_read"));
        assertEquals("13", statistics.getStringExtra("notice_statistic_unread"));
        tap(detail.findViewById(R.id.notification_detail_edit));
        ETSendNotice notice = (ETSendNotice) opened("/message/NotificationWtCreatedActivity").getSerializableExtra("notice_info");
        // The edit screen receives the whole notice, with state 2 and the same send time the
        // detail shows.
        assertEquals("下学期开课通知 2 " + time, notice.getNoticeTitle() + " " + notice.getPublishState() + " " + notice.getPublishTime());

        tap(detail.findViewById(R.id.notification_detail_send));
        waitUntil("发送成功", () -> "发送成功".equals(toast()));
        assertTrue(detail.isFinishing());
        // Send-now turns the notice from state 2 to state 1.
        assertTrue(server.wtNoticeState("wn04").startsWith("1 "));

        // three minutes before it goes out, a notice is not edited
        NotificationWtDetailActivity soon = detail(list, "即将发送的通知");
        tap(soon.findViewById(R.id.notification_detail_edit));
        assertTrue(texts(dialog(soon, "修改通知")).contains("当前时间距离发送时间小于5分钟\n不可修改"));
        // No next screen: the refusal dialog is all the edit tap produced.
        assertNull(nextScreen());

        tap(soon.findViewById(R.id.iv_title_more_button));
        View delete = dialog(soon, "删除通知");
        assertTrue(texts(delete).contains("您确定要删除该通知吗？"));
        tap(delete.findViewById(R.id.iv_confirm_btn));
        waitUntil("删除成功", () -> "删除成功".equals(toast()));
        // A null state means the server no longer holds the notice.
        assertNull(server.wtNoticeState("wn05"));
    }
}
