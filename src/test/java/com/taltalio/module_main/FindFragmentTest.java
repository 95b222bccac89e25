/*
 * Hosts FindFragment on its own in a plain AppCompatActivity after a signed-in start. It checks
 * the two tabs and the search route, then waits for the first page of courses in a two-span grid
 * and opens one. The server's seeded course list is then cleared by reflection, and a
 * pull-to-refresh must leave an empty grid under the empty cover.
 */
package com.taltalio.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.module_main.fragment.FindFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The discover page, hosted on its own (MainActivity puts QuanZiFragment on its tab). */
public class FindFragmentTest extends SignedInMainTestBase {

    @Test
    public void tabsSearchAndCourseGrid() throws Exception {
        startLoggedIn();
        AppCompatActivity host = launch(AppCompatActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        // commitNow makes the fragment's view exist before the next line reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragment()).commitNow();
        View page = host.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("课程", "咨询"), texts(page.findViewById(R.id.iv_indicator)));
        tap(page.findViewById(R.id.iv_search_button));
        assertTrue(askedFor("/course/CourseSearchActivity"));

        // the first page of the 22 courses, two a row; a course opens its detail
        waitRunning("the courses", () -> page.findViewById(R.id.iv_course_list) != null
                && ((RecyclerView) page.findViewById(R.id.iv_course_list)).getAdapter().getItemCount() == 20);
        RecyclerView grid = page.findViewById(R.id.iv_course_list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(texts(row(grid, 0, 0)).contains("机械制图与识图"));
        // Tapping the cell at row 1, column 0 sets the current course to wc02 before routing.
        tap(row(grid, 1, 0));
        assertTrue(askedFor("/course/CourseWtDetailActivity"));
        assertEquals("wc02", CourseManager.getInstance().getCurrentCourseId());

        // with no courses, a pull ends on the empty cover
        Field seed = server.store().getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        Field courses = seed.getType().getDeclaredField("wtCourses");
        courses.setAccessible(true);
        ((List<?>) courses.get(seed.get(server.store()))).clear();
        ((SmartRefreshLayout) page.findViewById(R.id.iv_refresh)).autoRefresh();
        ViewGroup content = page.findViewById(R.id.iv_content_container);
        waitRunning("the empty cover", () -> texts(content).equals(Arrays.asList("暂无课程")));
        // The adapter is emptied too, so no stale courses remain behind the cover.
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
