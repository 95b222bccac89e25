package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;


import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.ApiTeaching;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.NotificationWtSearchActicity;

import java.lang.reflect.Field;

import org.junit.Test;

/** Searching the notices of wc01 (its search button on the notices). */
public class NotificationWtSearchTest extends CoursePagesTestBase {

    @Test
    public void blankQueryResultsByContentAndRetry() throws Exception {
        signInAs(TEL, PASSWORD);
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId("wc01");
        StartManager.actionStartNotificationSearch();
        NotificationWtSearchActicity page = follow(NotificationWtSearchActicity.class);

        search(page, "  ");
        assertEquals("搜索内容不能为空", toast());

        // "作业" is in the titles of three notices
        search(page, "作业");
        assertEquals("补交作业提醒", NotificationWtTest.title(rows(page, R.id.iv_message_list, 3), 0));

        // the search fails (the stand-in has no such endpoint); its retry asks again, and "PDF" is only in a notice's text
        Field api = ApiService.class.getDeclaredField("apiTeaching");
        api.setAccessible(true);
        api.set(null, RetrofitManage.getInstance().getRetrofitServiceByUrl(server.baseUrl() + "gone/").create(ApiTeaching.class));
        try {
            search(page, "PDF");
            waitUntil("the error cover", () -> page.findViewById(R.id.iv_reload_button) != null);
        } finally {
            api.set(null, null);
        }
        tap(page.findViewById(R.id.iv_reload_button));
        assertEquals("作业格式说明", NotificationWtTest.title(rows(page, R.id.iv_message_list, 1), 0));
    }
}
