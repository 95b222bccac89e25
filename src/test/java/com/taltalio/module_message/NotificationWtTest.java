/*
 * Opens the teacher's notice list for the current course and checks its header buttons, the row of
 * type chips, paging and the routes that rows and buttons open. The chosen chip is marked by its
 * text colour, and choosing a type reloads the list with only that type. Tapping a row both stores
 * the notice id in the course manager and passes it to the detail. title is shared with the search
 * test.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.NotificationWtActivity;

import org.junit.Test;

/** The notices of 张伟's Wt course wc01, as its teacher opens them ("通知" on the course's study home). */
public class NotificationWtTest extends CoursePagesTestBase {

    @Test
    public void typeChipsPagesAndTheTeachersEntries() {
        signInAs(TEL, PASSWORD);
        // Clearing first drops any course left from before, so the list loads the one set next.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId("wc01");
        StartManager.actionStartNotificationWtMainWork(true);
        NotificationWtActivity page = follow(NotificationWtActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_search_button).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_title_notification_mt_right_create).getVisibility());

        // "全部通知" first (chosen), then the four types
        RecyclerView types = rows(page, R.id.iv_type_list, 5);
        String[] names = {"全部通知", "考试通知", "作业通知", "学习通知", "开课通知"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], chip(types, i).getText().toString());
        }
        // The chosen chip alone uses this colour, so the first chip is the one in use.
        assertEquals(ContextCompat.getColor(page, R.color.colorFC3F33), chip(types, 0).getCurrentTextColor());

        // the 12 notices, newest first, 10 a page
        RecyclerView list = rows(page, R.id.iv_message_list, 10);
        assertEquals("下学期开课通知", title(list, 0));
        ((SmartRefreshLayout) page.findViewById(R.id.iv_refresh)).autoLoadMore();
        assertEquals("学习小组", title(rows(page, R.id.iv_message_list, 12), 11));

        // 学习通知 lists its 5
        tap(row(types, 3));
        assertEquals(ContextCompat.getColor(page, R.color.colorFC3F33), chip(types, 3).getCurrentTextColor());
        assertEquals("即将发送的通知", title(rows(page, R.id.iv_message_list, 5), 0));

        // an item keeps its id and opens the detail; search and create open theirs
        tap(row(list, 0));
        // list is the same view, now filtered to one type, so row 0 is that type's newest notice
        // and not the first of the full list.
        assertEquals("wn05", CourseManager.getInstance().getNoticeId());
        assertEquals("wn05", opened("/message/NotificationWtDetailActivity").getStringExtra("notice_Id"));
        tap(page.findViewById(R.id.iv_search_button));
        opened("/message/NotificationWtSearchActicity");
        tap(page.findViewById(R.id.iv_title_notification_mt_right_create));
        opened("/message/NotificationWtCreatedActivity");
    }

    /**
     * The type name label of one chip row.
     */
    private static TextView chip(RecyclerView types, int position) {
        return row(types, position).findViewById(R.id.tv_notification_wt_type);
    }

    /**
     * Package-visible so that the search test reads titles the same way.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.notification_mt_title)).getText().toString();
    }
}
