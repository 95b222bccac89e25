/*
 * Opens the class notice screen directly by its route after signing in, and checks its twenty
 * rows, whose titles end with the row index.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;

import org.junit.Test;

/** The class notices (/study/WtClassrNoticeActivity), reached by its route (actionStartWTClassNotice has no caller). */
public class WtClassNoticeTest extends WtTeachingTestBase {

    @Test
    public void showsTheTwentyNoticesTheScreenBuilds() {
        assertNull(signInAs(TEL, PASSWORD));
        ARouter.getInstance().build("/study/WtClassrNoticeActivity").navigation();
        WtClassNoticeActivity screen = follow(WtClassNoticeActivity.class);
        RecyclerView list = rows(screen, R.id.iv_notice_list, 20);
        // The first row's texts are the title, class names cut short with an ellipsis, and the
        // time, each ending in 0; the last title ends in 19.
        assertEquals(Arrays.asList("2021年新一年计划学习目标0", "视觉传达1班；信息经济学1班；产品设计1班；金...0", "2020-12-31 12:200"),
                texts(row(list, 0)));
        assertEquals("2021年新一年计划学习目标19", texts(row(list, 19)).get(0));
    }
}
