/*
 * Searches recipients from inside the picker: ticks made there carry into the search, a blank
 * query is refused, and each result row shows one student with phone number and class. Ticking a
 * result that belongs to a class ticked as a whole unticks that student and turns the class into
 * its remaining students. Confirming hands the changed choice back to the picker and on to the
 * compose screen's chips. The second test points the shared teaching API at an address with no
 * listener, so the search fails, then uses the error cover's retry.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.ApiTeaching;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.module_message.page.NotificationWtCreatedActivity;
import com.taltalio.module_message.page.NotificationWtSelTargetSearchActivity;
import com.taltalio.module_message.page.NotificationWtSelectTargetActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/** Search the recipients (/message/NotificationWtSelTargetSearchActivity). */
public class NotificationWtSelTargetSearchTest extends NoticeTeacherTestBase {

    private static NotificationWtSelTargetSearchActivity searchFrom(NotificationWtSelectTargetActivity picker) {
        tap(picker.findViewById(R.id.iv_search_button));
        return follow(NotificationWtSelTargetSearchActivity.class);
    }

    @Test
    public void searchTicksStudentsAndSplitsATickedClass() {
        NotificationWtCreatedActivity created = newNotice();
        NotificationWtSelectTargetActivity picker = picker(created);
        tick(picker.findViewById(R.id.iv_message_list), 1); // 机制2302班: 沈悦, 蒋涛
        NotificationWtSelTargetSearchActivity search = searchFrom(picker);
        search(search, " ");
        assertEquals("搜索内容不能为空", toast());

        // by phone number: 卫东, 褚颖, 陈晨, 冯雪 of 机制2301班 and the ticked 沈悦, 蒋涛
        search(search, "0000001");
        RecyclerView found = rows(search, R.id.iv_message_list, 6);
        assertEquals(Arrays.asList("卫东<13800000013>", "机制2301班"), texts(row(found, 0)));
        // The class ticked before the search counts here as its two students.
        assertEquals("已选择:2人", text(search, R.id.ivSelectAllTarget));
        tick(found, 0);
        assertEquals("已选择:3人", text(search, R.id.ivSelectAllTarget));
        // Three minus this student leaves two: the classmate stays as a single student next to the
        // one just ticked.
        tick(found, 5); // 蒋涛 leaves his whole class once its students are in
        // The count changes asynchronously, so it is waited for rather than read at once.
        waitUntil("蒋涛 unticked", () -> "已选择:2人".equals(text(search, R.id.ivSelectAllTarget)));

        tap(search.findViewById(R.id.iv_bottom_button));
        assertTrue(search.isFinishing());
        assertEquals("已选择:2人", text(picker, R.id.iv_select_all_target));
        tap(picker.findViewById(R.id.iv_bottom_button));
        // The class was split, so no class chip is left: the remaining classmate comes first, then
        // the searched student.
        assertEquals(Arrays.asList("沈悦<13800000015>", "卫东<13800000013>"), chips(created));
    }

    @Test
    public void aFailedSearchIsRetried() throws Exception {
        NotificationWtSelTargetSearchActivity search = searchFrom(picker(newNotice()));
        Field api = ApiService.class.getDeclaredField("apiTeaching");
        api.setAccessible(true);
        // nothing listens on port 1: the search fails
        api.set(null, RetrofitManage.getInstance().getRetrofitServiceByUrl("http://127.0.0.1:1/").create(ApiTeaching.class));
        try {
            search(search, "蒋");
            waitUntil("the error cover", () -> search.findViewById(R.id.iv_reload_button) != null);
        } finally {
            // Cleared in finally, so that the failing client is gone even if the wait fails,
            // before the retry below asks again.
            api.set(null, null);
        }
        tap(search.findViewById(R.id.iv_reload_button));
        RecyclerView found = rows(search, R.id.iv_message_list, 1);
        assertEquals(Arrays.asList("蒋涛<13800000014>", "机制2302班"), texts(row(found, 0)));
    }
}
