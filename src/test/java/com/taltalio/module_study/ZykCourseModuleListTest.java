/*
 * Opens the 专业核心课 module from the Zyk home's module list and checks its title, four courses and
 * description. Tapping the third course must ask for the Wt course detail with wc04 as the current
 * course. Finally, a search from this screen must use source 4 with the module id m1001.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;

import java.util.Arrays;

import org.junit.Test;

/** A module's courses (/study/ZykCourseModuleListActivity), from the module's "more" on the Zyk home. */
public class ZykCourseModuleListTest extends ZykTestBase {

    @Test
    public void coursesOfTheModuleDetailAndSearch() {
        RecyclerView modules = zykHome().findViewById(R.id.iv_course_module_list);
        View core = texts(row(modules, 0)).contains("专业核心课") ? row(modules, 0) : row(modules, 1); // rows come as their courses do
        tap(core.findViewById(R.id.iv_module_load_more_button));
        ZykCourseModuleListActivity module = follow(ZykCourseModuleListActivity.class);
        assertEquals("专业核心课", text(module, R.id.iv_title));
        assertEquals(Arrays.asList("机械制图与识图", "PLC编程与应用", "数控加工工艺", "数控编程进阶"), courses(module.getWindow().getDecorView(), R.id.iv_list, 4));
        assertEquals("装备制造类专业核心课程", text(module, R.id.iv_desc));
        RecyclerView list = module.findViewById(R.id.iv_list);
        // Row 2 is 数控加工工艺, which sets wc04.
        tap(row(list, 2));
        assertTrue(askedFor("/course/CourseWtDetailActivity"));
        assertEquals("wc04", CourseManager.getInstance().getCurrentCourseId());

        // the search goes within the module (source 4)
        searchOpensWithin(module, 4, "m1001");
    }
}
