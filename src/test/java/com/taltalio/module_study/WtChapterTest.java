/*
 * Opens wc01's chapter list from grid position 7 of the home. It checks that each chapter row
 * lists its sections with 编辑 and 删除 and ends with an add entry. It then checks that deleting the
 * first chapter through its sheet and confirmation removes it together with its sections.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** The course's chapters (/study/WtChapterActivity), opened from the course home's 章节. */
public class WtChapterTest extends WtTeachingTestBase {

    static WtChapterActivity chapters(CourseWtStudyHomeActivity home) {
        tapFunction(home, 7);
        return follow(WtChapterActivity.class);
    }

    @Test
    public void chaptersAreListedWithTheirSectionsAndAChapterIsDeleted() {
        WtChapterActivity screen = chapters(wc01Home());
        RecyclerView list = rows(screen, R.id.iv_chapter_list, 2);
        assertEquals(Arrays.asList("第一章 课程导入", "1.1 视频讲解", "编辑", "删除", "1.2 讲义阅读", "编辑", "删除",
                "1.3 视频讲解", "编辑", "删除", "+ 添加新节"), texts(row(list, 0)));
        // The last row ends with the add-chapter entry.
        assertEquals("+ 添加新章", texts(row(list, 1)).get(texts(row(list, 1)).size() - 1));

        tap(row(list, 0).findViewById(R.id.iv_more_button));
        View sheet = dialog(screen, "章节操作弹出框");
        assertEquals(Arrays.asList("编辑", "删除", "取消"), texts(sheet));
        tap(sheet.findViewById(R.id.iv_tip2));
        assertEquals("您确定要删除该章吗？", texts(dialog(screen, "移除章节确认")).get(0));
        confirm(screen, "移除章节确认");
        // The toast names the deleted chapter.
        waitUntil("the toast", () -> "第一章 课程导入删除成功".equals(toast()));
        assertEquals("第二章 核心内容", texts(row(rows(screen, R.id.iv_chapter_list, 1), 0)).get(0));
        assertEquals(Arrays.asList("第二章 核心内容", "2.1 讲义阅读", "2.2 视频讲解", "2.3 讲义阅读", "2.4 视频讲解"),
                server.wtChapterNames("wc01"));
        // What is left is the second chapter's four sections, hence 共4节.
        assertTrue(wc01NumbersInMyTeaching().startsWith("共4节"));
    }
}
