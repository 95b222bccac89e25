/*
 * Reaches the message centre the way a user does: sign in, open the main screen, tap the "我的" tab
 * and its first row. It then checks paging (10 a page, 11 in all, newest first), the level filter
 * from the title pop-up, and clearing unread messages after a confirmation dialog. Switching back
 * to all messages shows that the clearing also reached the server. Last, "查看详情" marks a message
 * read and opens its detail with the message id.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_main.fragment.PersonalCenterFragment;
import com.taltalio.module_message.page.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The message centre, from the personal centre's "消息中心" row. */
public class MessageCenterTest extends CoursePagesTestBase {

    @Test
    public void pagesFiltersClearsUnreadAndSeesMore() {
        signInAs(TEL, PASSWORD);
        // The sign-in leaves no screen open, so the main screen is started directly.
        StartManager.actionStartMain();
        MainActivity main = follow(MainActivity.class);
        // Tab 4 is the personal centre; its view ids live in the main module's R, hence the full
        // name.
        tap(((ViewGroup) main.findViewById(com.taltalio.module_main.R.id.iv_indicator)).getChildAt(4));
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalCenterFragment).findFirst().get().requireView();
        RecyclerView account = mine.findViewById(com.taltalio.module_main.R.id.iv_account_list);
        // The rows load asynchronously, so tapping before they exist would find no row 0.
        waitUntil("the personal centre's rows", () -> account.getAdapter().getItemCount() > 0);
        tap(row(account, 0));
        MessageCenterActivity centre = follow(MessageCenterActivity.class);

        // 张伟's 11 messages, newest first, 10 a page
        RecyclerView list = rows(centre, R.id.iv_message_list, 10);
        // Newest first, so the level-1 作业提醒 heads the first page.
        assertEquals("作业提醒", title(list, 0));
        ((SmartRefreshLayout) centre.findViewById(R.id.iv_refresh)).autoLoadMore();
        // Loading more brings the eleventh message, the oldest, to position 10.
        assertEquals("账号安全", title(rows(centre, R.id.iv_message_list, 11), 10));

        // the title pop: "紧急消息" is level 2
        tap(centre.findViewById(R.id.iv_title));
        // The pop-up is read from the application's shadow, which keeps the latest PopupWindow
        // shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the pop-up is the level-2 filter; row 0, used later, is all messages.
        tap(row(pop.getContentView().findViewById(R.id.iv_home_list), 1));
        assertEquals("紧急消息", text(centre, R.id.iv_title));
        // The same RecyclerView reloads with the three level-2 messages; rows waits for that count
        // before list is read.
        rows(centre, R.id.iv_message_list, 3);
        assertEquals("培训通知", title(list, 0));
        assertTrue(unread(list, 0));

        // clear-all asks first, then clears the level-2 unread ones (on the server too: all shows them read)
        tap(centre.findViewById(R.id.iv_title_more_button));
        assertTrue(texts(dialog(centre, "清除未读消息")).contains("确定清除消息的所有未读吗？"));
        // Only the confirm button starts the clearing; the dialog itself changes nothing.
        confirm(centre, "清除未读消息");
        // Clearing goes to the server first, so the test polls until the row's red point goes
        // away.
        waitUntil("the clearing", () -> !unread(list, 0));
        tap(centre.findViewById(R.id.iv_title));
        tap(row(pop.getContentView().findViewById(R.id.iv_home_list), 0));
        assertEquals("消息中心", text(centre, R.id.iv_title));
        rows(centre, R.id.iv_message_list, 10);
        // After the clearing, 培训通知 sits second in the full list and shows as read, so the server
        // stored the change.
        assertEquals("培训通知", title(list, 1));
        assertFalse(unread(list, 1));

        // 作业提醒 (level 1) is still unread; "查看详情" marks it read and opens its detail
        assertEquals("作业提醒", title(list, 0));
        assertTrue(unread(list, 0));
        // Tapping "查看详情" marks the row read at once, before the detail screen is checked.
        tap(row(list, 0).findViewById(R.id.see_more));
        assertFalse(unread(list, 0));
        // The detail gets the message's id as the "messageId" extra.
        assertEquals("msg01", opened("/message/MessageDetailActivity").getStringExtra("messageId"));
    }

    private static String title(RecyclerView list, int position) {
        return ((android.widget.TextView) row(list, position).findViewById(R.id.iv_msg_title)).getText().toString();
    }

    /**
     * A row counts as unread exactly when its red point is visible.
     */
    private static boolean unread(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.red).getVisibility() == View.VISIBLE;
    }
}
