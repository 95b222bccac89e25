/*
 * Drives the premium category screen, which is opened from the Zyk home's JP button. The first
 * test checks the four tabs and reads the course list on the current ViewPager page for three of
 * them. It then opens a course and checks that the title's search keeps the category. The second
 * test opens a category page and a search result page, removes the user's school on the server,
 * and checks that a pull refresh on each page ends in the fail cover.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;

import java.util.Arrays;

import org.junit.Test;

/** The school library's premium categories (/study/ZykJPCourseCategoryListActivity), from the Zyk home. */
public class ZykJPCourseCategoryListTest extends ZykTestBase {

    /**
     * The tap on the home only asks for the route, and follow then brings up the category screen
     * that the tap asked for.
     */
    private static ZykJPCourseCategoryListActivity openFromHome() {
        tap(zykHome().findViewById(R.id.iv_function_jp_button));
        return follow(ZykJPCourseCategoryListActivity.class);
    }

    /** The page the pager shows, once it shows the texts. */
    private static View shownPage(ZykJPCourseCategoryListActivity jp, String... text) {
        ViewPager pager = jp.findViewById(R.id.iv_viewpager);
        // The lambda can only capture effectively final locals, so a one-slot array carries the
        // found page out to the caller.
        View[] page = new View[1];
        waitUntil(String.join(", ", text), () -> {
            settle();
            // While the adapter has fewer pages than the current index, instantiateItem would be
            // asked for a position that doesn't exist, so the check returns false and the wait
            // goes on.
            if (pager.getAdapter().getCount() <= pager.getCurrentItem()) {
                return false;
            }
            // instantiateItem hands back the fragment for the current position. Its view stays
            // null until the fragment has been created, which the null check on the next line
            // covers.
            page[0] = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
            // Every given text must be on the page, in any order, so a page still showing the
            // previous tab's count never matches.
            return page[0] != null && texts(page[0]).containsAll(Arrays.asList(text));
        });
        return page[0];
    }

    @Test
    public void specialTabsPagesCoursesAndSearch() {
        ZykJPCourseCategoryListActivity jp = openFromHome();
        RecyclerView tabs = jp.findViewById(R.id.iv_course_label_list_hor);
        // Four tabs means 全部 plus three categories.
        waitUntil("the tabs", () -> tabs.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("全部", "智能制造", "电气自动化", "工匠精神"), texts(tabs));
        // 全部: the courses of every category
        View all = shownPage(jp, "共9门课程");
        // All nine courses are listed. Since 智能制造 holds 5 and 工匠精神 holds 0, the remaining 4 belong
        // to 电气自动化.
        assertEquals(Arrays.asList("机械制图与识图", "数控加工工艺", "工业机器人基础", "数控编程进阶", "机械设计基础",
                "PLC编程与应用", "电工电子技术", "电气控制线路", "传感器与检测技术"), courses(all, R.id.iv_interest_course_list, 9));
        // Row 3 is 工匠精神, which has no courses, so its page shows a zero count and the empty
        // message.
        tap(row(tabs, 3));
        shownPage(jp, "共0门课程", "当前分类没有课程");

        tap(row(tabs, 1));
        View smart = shownPage(jp, "共5门课程");
        assertEquals(Arrays.asList("机械制图与识图", "数控加工工艺", "工业机器人基础", "数控编程进阶", "机械设计基础"),
                courses(smart, R.id.iv_interest_course_list, 5));
        RecyclerView list = smart.findViewById(R.id.iv_interest_course_list);
        // Row 3 of this list is 数控编程进阶. Tapping it asks for the course detail route and sets it as
        // the current course.
        tap(row(list, 3));
        assertTrue(askedFor("/course/CourseWtDetailActivity"));
        assertEquals("wc19", CourseManager.getInstance().getCurrentCourseId());

        // the search goes within the chosen category (source 3)
        searchOpensWithin(jp, 3, "zs1001");
    }

    /** A refresh the platform refuses ends, on a category's page and on the search results. */
    @Test
    public void aRefusedRefreshEnds() {
        // The all-categories page is kept so that its refresh can be tried after the school is
        // taken away.
        View all = shownPage(openFromHome(), "共9门课程");
        ETZykSearchCondition condition = new ETZykSearchCondition();
        condition.id = "zs1001";
        // The search results screen is opened directly, with keyword 编程, source 3 and the same
        // category id zs1001 that the first test's search carries.
        StartManager.actionStartZykCourseSearchResult("编程", 3, condition);
        ZykCourseSearchResultActivity found = follow(ZykCourseSearchResultActivity.class);
        waitUntil("the result", () -> text(found, R.id.iv_search_result_text).equals("共找到1个相关内容"));

        // The school must be removed only after both pages have loaded, because every later
        // request for it fails.
        server.store().userByTel(TEL).organizationIds.remove("org1001"); // the platform now refuses this user the school
        // The result screen's whole window is searched, so its refresh layout is found wherever it
        // sits in the layout.
        for (View page : new View[]{all, found.getWindow().getDecorView()}) {
            SmartRefreshLayout refresh = page.findViewById(R.id.iv_refresh);
            refresh.autoRefresh();
            waitUntil("the fail cover, the refresh ended", () -> {
                settle();
                // The fail text alone would not show that the refresh had stopped, so the layout's
                // state must also be back to None.
                return texts(page).contains("加载失败，请重试") && refresh.getState() == RefreshState.None;
            });
        }
    }
}
