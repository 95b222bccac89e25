/*
 * Searches the school library from two sources, premium category zs1001 (source 3) and module
 * m1001 (source 4). It checks that blank words are refused, that results depend on the source, and
 * that each source keeps its own history. results follows the result screen and checks its count
 * heading; history reads the names SearchHistoryManager keeps for a source.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.SearchHistoryManager;
import com.taltalio.commonsdk.manager.StartManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The school library's search (/study/ZykCourseSearchActivity to ZykCourseSearchResultActivity). */
public class ZykCourseSearchTest extends ZykTestBase {

    /** The search screen as the premium categories (source 3) and a module's list (source 4) open it. */
    private static ZykCourseSearchActivity searchIn(int source, String id) {
        // Only the id of the condition is set.
        ETZykSearchCondition condition = new ETZykSearchCondition();
        condition.id = id;
        StartManager.actionStartZykCourseSearch(source, condition);
        return follow(ZykCourseSearchActivity.class);
    }

    private static List<String> history(int source) {
        List<String> names = new ArrayList<>();
        for (SearchHistory kept : SearchHistoryManager.getInstance().queryHistory(source)) {
            names.add(kept.getName());
        }
        return names;
    }

    private static List<String> results(int count) {
        ZykCourseSearchResultActivity found = follow(ZykCourseSearchResultActivity.class);
        List<String> names = courses(found.getWindow().getDecorView(), R.id.iv_search_result_list, count);
        // The heading must state the same count, for example 共找到2个相关内容 for two courses.
        assertEquals("共找到" + count + "个相关内容", text(found, R.id.iv_search_result_text));
        return names;
    }

    @Test
    public void blankRefusedHistoryPerSourceResultsBySource() {
        signIn("org1001");
        ZykCourseSearchActivity special = searchIn(3, "zs1001"); // 智能制造
        // Spaces alone are refused with a toast and open no screen.
        search(special, "  ");
        assertEquals("搜索内容不能为空", toast());
        assertNull(nextScreen());
        search(special, "编程");
        assertEquals(Collections.singletonList("数控编程进阶"), results(1));
        RecyclerView kept = special.findViewById(R.id.iv_search_history_list);
        assertEquals(Collections.singletonList("编程"), texts(kept));

        // the same words within the module 专业核心课 (m1001): its own history and courses
        ZykCourseSearchActivity module = searchIn(4, "m1001");
        // The module's history starts empty even after 编程 was searched in the category, since each
        // source keeps its own history.
        assertEquals(0, ((RecyclerView) module.findViewById(R.id.iv_search_history_list)).getAdapter().getItemCount());
        search(module, "编程");
        // The same word finds one course in the category but two in the module.
        assertEquals(Arrays.asList("PLC编程与应用", "数控编程进阶"), results(2));
        assertEquals(Collections.singletonList("编程"), history(3));
        assertEquals(Collections.singletonList("编程"), history(4));

        // nothing by that name
        search(module, "焊接");
        // With no match, the result screen is followed directly and waited on for its empty
        // message.
        ZykCourseSearchResultActivity none = follow(ZykCourseSearchResultActivity.class);
        waitUntil("the empty result", () -> texts(none.getWindow().getDecorView()).contains("抱歉，没有找到您心仪的信息"));
        assertEquals("共找到0个相关内容", text(none, R.id.iv_search_result_text));
        // The newest search comes first in a source's history.
        assertEquals(Arrays.asList("焊接", "编程"), history(4));
    }
}
