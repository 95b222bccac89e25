/*
 * Opens a wc01 class's homework screen through the class screen's 作业 button. It checks the three
 * assignments listed for the first class and the empty cover of the second.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** The class's homework (/study/WTClassHomeWorkActivity), from the class screen's 作业. */
public class WTClassHomeWorkTest extends WtTeachingTestBase {

    private static WTClassHomeWorkActivity homework(CourseWtStudyHomeActivity home, int position) {
        tap(openClass(home, position).findViewById(R.id.wt_class_homework));
        return follow(WTClassHomeWorkActivity.class);
    }

    @Test
    public void theClassHomeworkIsListedAndAClassWithoutAnyShowsTheEmptyCover() {
        CourseWtStudyHomeActivity home = wc01Home();
        WTClassHomeWorkActivity screen = homework(home, 0);
        RecyclerView list = rows(screen, R.id.iv_work_list, 3);
        // Each row gives title and deadline, then a count ending in a slash and the class size 11
        // as separate texts.
        assertEquals(Arrays.asList("第三章 尺寸标注", "2026-12-12 10:00:00", "0/", "11"), texts(row(list, 0)));
        assertEquals(Arrays.asList("第一章 课后作业", "2026-11-20 10:00:00", "3/", "11"), texts(row(list, 2)));

        WTClassHomeWorkActivity empty = homework(home, 1);
        waitUntil("the empty cover", () -> screenTexts(empty).contains("暂无作业"));
    }
}
