/*
 * Drives the interest course category screen against the test server. The first test checks the
 * category tabs and the expand grid, paging through a category's courses, an empty category and
 * opening a course. The second test replaces ApiService's static apiTraining field by reflection
 * so the category request fails, then checks the single fallback tab and its retry. It resets the
 * field to null in finally, whatever the outcome.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.ApiTraining;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.network.RetrofitManage;
import com.taltalio.module_course.page.CourseInterestCategoryListActivity;
import com.taltalio.module_course.page.CourseInterestDetailActivity;

import java.lang.reflect.Field;

import org.junit.Test;

/** Interest courses by category. */
public class CourseInterestCategoryListTest extends CourseTestBase {

    @Test
    public void categoriesPagesEmptyAndDetail() throws Exception {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseInterestCategoryList();
        CourseInterestCategoryListActivity list = follow(CourseInterestCategoryListActivity.class);

        // nine categories: the tabs, and the expand button (8 or more)
        await(screen(list), "信息技术");
        // The horizontal tab list has one item per category, 9 here.
        assertEquals(9, ((RecyclerView) list.findViewById(R.id.iv_course_label_list_hor)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_load_more_button_container).getVisibility());

        // 电工技术 pages its 23 courses by 20
        View first = page(list, 0);
        await(first, "电工基础入门");
        RecyclerView courses = first.findViewById(R.id.iv_interest_course_list);
        // The first page holds 20 of the category's 23 courses.
        assertEquals(20, courses.getAdapter().getItemCount());
        // no footer is set up to pull (reported), so the pull-up is reported as a footer would
        SmartRefreshLayout refresh = first.findViewById(R.id.iv_refresh);
        // Reading the private field depends on the library's field name; if it were renamed,
        // getDeclaredField would throw.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        // settle runs inside the poll because the second page arrives asynchronously; 23 = 20 + 3.
        waitUntil("page 2", () -> {
            settle();
            return courses.getAdapter().getItemCount() == 23;
        });

        // the grid picks 管理提升, which has no courses
        tap(list.findViewById(R.id.iv_load_more_button_container));
        // The grid container opens on the expand tap and closes again once a category is picked.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_course_label_container).getVisibility());
        tapRow(list.findViewById(R.id.iv_course_label_list), "管理提升");
        assertEquals(View.GONE, list.findViewById(R.id.iv_course_label_container).getVisibility());
        // 管理提升 is the fifth category, so the pager moves to index 4.
        assertEquals(4, ((ViewPager) list.findViewById(R.id.iv_viewpager)).getCurrentItem());
        await(page(list, 4), "暂无课程");

        // an item opens the detail
        tapRow(page(list, 0), "电工基础入门");
        CourseInterestDetailActivity detail = follow(CourseInterestDetailActivity.class);
        // Tapping a course makes it CourseManager's current course before the detail loads.
        assertEquals("c2001", CourseManager.getInstance().getCurrentCourseId());
        await(screen(detail), "电工基础入门");
    }

    @Test
    public void withoutCategoriesOneAllTab() throws Exception {
        signInAs(TEL, PASSWORD);
        // apiTraining is static, which is why null is the target in get and set.
        Field api = ApiService.class.getDeclaredField("apiTraining");
        api.setAccessible(true);
        // nothing listens on port 1: the category answer fails
        api.set(null, RetrofitManage.getInstance().getRetrofitServiceByUrl("http://127.0.0.1:1/").create(ApiTraining.class));
        try {
            StartManager.actionStartCourseInterestCategoryList();
            CourseInterestCategoryListActivity list = follow(CourseInterestCategoryListActivity.class);
            await(screen(list), "全部");
            // With no categories, only one tab is left, and the expand button is hidden.
            assertEquals(1, ((RecyclerView) list.findViewById(R.id.iv_course_label_list_hor)).getAdapter().getItemCount());
            assertEquals(View.GONE, list.findViewById(R.id.iv_load_more_button_container).getVisibility());
            View all = page(list, 0);
            // The course list also goes to port 1 and fails, so the page shows the error cover
            // with a reload button.
            waitUntil("the error cover", () -> all.findViewById(R.id.iv_reload_button) != null);
            // The field is reset before the retry, so the reload no longer goes to port 1.
            api.set(null, null);
            // retried, "全部" (no category id) lists courses of every category
            tap(all.findViewById(R.id.iv_reload_button));
            await(all, "电工基础入门");
            await(all, "钳工基本技能");
        } finally {
            api.set(null, null);
        }
    }
}
