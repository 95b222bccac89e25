/*
 * Reaches the read statistics through a notice's detail and checks both tabs and the search. The
 * pager's fragments are taken from its adapter, so each tab's list is read without swiping to it.
 * The search finds students by a part of their phone number, and each row shows either the time
 * the notice was viewed or that it is unread.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.module_message.page.NotificationWtDetailActivity;
import com.taltalio.module_message.page.NotificationWtStatisticsActivity;
import com.taltalio.module_message.page.NotificationWtStatisticsSearchActivity;

import java.util.Arrays;

import org.junit.Test;

/** The read statistics (/message/NotificationWtStatisticsActivity) and their search. */
public class NotificationWtStatisticsTest extends NoticeTeacherTestBase {

    /** The name on the one row of the tab's list. */
    private static String onlyName(NotificationWtStatisticsActivity statistics, int tab) {
        ViewPager pager = statistics.findViewById(R.id.iv_viewpager);
        // Asks the adapter for the tab's fragment, which gives that tab's view without changing
        // the current tab.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        return ((TextView) row(rows(page, R.id.iv_message_list, 1), 0).findViewById(R.id.iv_student_name)).getText().toString();
    }

    @Test
    public void readAndUnreadTabsAndTheirSearch() {
        inCourse();
        // 实验课调整 went out to 机制2302班; 沈悦 has read it
        NotificationWtDetailActivity detail = detail(notices(), "实验课调整");
        assertEquals("已读:1/1人", text(detail, R.id.notification_detail_unread));
        tap(detail.findViewById(R.id.notification_detail_unread));
        NotificationWtStatisticsActivity statistics = follow(NotificationWtStatisticsActivity.class);
        assertEquals(Arrays.asList("已读(1)", "未读(1)"), texts(statistics.findViewById(R.id.iv_indicator)));
        assertEquals("沈悦", onlyName(statistics, 0));
        assertEquals("蒋涛", onlyName(statistics, 1));

        tap(statistics.findViewById(R.id.iv_search_button));
        NotificationWtStatisticsSearchActivity search = follow(NotificationWtStatisticsSearchActivity.class);
        // An empty query is refused before any request is made.
        search(search, "");
        assertEquals("搜索内容不能为空", toast());
        search(search, "138000000");
        RecyclerView found = rows(search, R.id.iv_message_list, 2);
        // A read row carries its view time; an unread row shows only that it is unread.
        assertEquals(Arrays.asList("沈悦", "查看时间:2025-06-02 08:00:00"), texts(row(found, 0)));
        assertEquals(Arrays.asList("蒋涛", "未读"), texts(row(found, 1)));
    }
}
