/*
 * Drives the course search from the input screen to the result screen. A blank query is refused
 * with a toast and opens nothing; a real query opens the result route with the query as an extra
 * and is stored in the search history. The result screen lists courses matched by name under a
 * count line. A second search from the result screen replaces that list and is recorded too, an
 * empty box is refused, and tapping a history row repeats its query.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.manager.SearchHistoryManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseSearchActivity;
import com.taltalio.module_course.page.CourseSearchResultActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** /course/CourseSearchActivity to /course/CourseSearchResultActivity. */
public class SearchCoursesTest extends CoursePagesTestBase {

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.iv_course_name)).getText().toString();
    }

    @Test
    public void blankRefusedHistoryKeptCoursesFoundByName() {
        signInAs(TEL, PASSWORD);
        // Started with a null second argument.
        StartManager.actionStartCourseSearch(RuntimeEnvironment.getApplication(), null);
        CourseSearchActivity page = follow(CourseSearchActivity.class);

        // A query of only spaces counts as blank.
        search(page, "   ");
        assertEquals("搜索内容不能为空", toast());
        // nextScreen being null shows that no screen was started.
        assertNull(nextScreen());

        search(page, "数控");
        Intent opened = opened("/course/CourseSearchResultActivity");
        assertEquals("数控", opened.getStringExtra("course_search_content"));
        // After one search exactly one history entry is expected.
        List<SearchHistory> kept = SearchHistoryManager.getInstance().queryHistory(1);
        assertEquals(1, kept.size());
        assertEquals("数控", kept.get(0).getName());
        // The input screen's own history list redraws to one row.
        RecyclerView history = rows(page, R.id.iv_search_history_list, 1);
        assertEquals("数控", ((TextView) row(history, 0).findViewById(R.id.iv_search_history_text)).getText().toString());

        // the results: loadFindCourseList by name
        CourseSearchResultActivity results = launch(CourseSearchResultActivity.class, opened);
        RecyclerView list = rows(results, R.id.iv_search_result_list, 2);
        assertEquals("数控", text(results, R.id.iv_search));
        assertEquals("共找到2个相关内容", text(results, R.id.iv_search_result_text));
        assertEquals("数控加工工艺", name(list, 0));
        assertEquals("数控编程进阶", name(list, 1));

        // nothing by that name
        search(results, "航空发动机");
        // The same RecyclerView object is reused; its adapter count falls to zero.
        waitUntil("the empty result", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("共找到0个相关内容", text(results, R.id.iv_search_result_text));
        assertTrue(screenTexts(results).contains("抱歉，没有找到您心仪的信息"));
        assertEquals("航空发动机", SearchHistoryManager.getInstance().queryHistory(1).get(0).getName()); // kept in the search's history too

        // an empty box keeps the last query
        search(results, "");
        // Refused in the same way as on the input screen.
        assertEquals("搜索内容不能为空", toast());

        // a tap on the kept word searches again
        tap(row(history, 1));
        assertEquals("数控", opened("/course/CourseSearchResultActivity").getStringExtra("course_search_content"));
    }
}
