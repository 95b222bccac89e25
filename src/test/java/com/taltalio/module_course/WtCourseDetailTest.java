/*
 * Drives the Wt course detail screen from the two places the app opens it: a row of the studied
 * list and a result of the course search. For each, it checks the header fields, the introduction
 * HTML given to the WebView, the catalogue entries and what the bottom button does. The helpers
 * tab, catalogue and discovered find fragments and adapter data on screens the app opened itself,
 * so each test only picks the route. A studied course shows progress and continues to the study
 * screen. A discovered course either joins, is refused for its creator, or only toasts when the
 * intent turns joining off.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CourseSearchResultActivity;
import com.taltalio.module_course.page.CourseWtDetailActivity;
import com.taltalio.module_course.page.CourseWtListForMyStudyActivity;
import com.taltalio.module_course.page.fragment.CourseWtCatalogFragment;
import com.taltalio.module_course.page.fragment.CourseWtIntroductionFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A Wt course's detail, its catalogue and joining it (/course/CourseWtDetailActivity). */
public class WtCourseDetailTest extends CoursePagesTestBase {

    /**
     * Polls until the detail screen's fragment manager holds a fragment of the given class,
     * settling the main looper on each try. It then returns the first such fragment. The tabs are
     * attached after launch, so reading the fragments at once could find none, and the final get()
     * would throw.
     */
    private static <T extends Fragment> T tab(CourseWtDetailActivity page, Class<T> type) {
        waitUntil("the " + type.getSimpleName(), () -> {
            settle();
            return page.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
        });
        return type.cast(page.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @SuppressWarnings("unchecked")
    private static List<ETCourseWtCatalog> catalogue(CourseWtDetailActivity page) {
        // Goes through tab so the catalogue fragment exists before its view is read. The entries
        // are then taken from the adapter's data, so the test checks the entities the fragment
        // bound, not the text drawn in the rows.
        RecyclerView list = rows(tab(page, CourseWtCatalogFragment.class).getView(), R.id.iv_first_list, 3);
        return ((BaseQuickAdapter<ETCourseWtCatalog, ?>) list.getAdapter()).getData();
    }

    /** A course of the discover list (loadFindCourseList), found by name as the search finds it. */
    @SuppressWarnings("unchecked")
    private static ETWtCourse discovered(String name) {
        // Opens the search results through the app's own StartManager route with the name as the
        // query, so the course is built the way the app builds it. getItem(0) takes the first hit,
        // so each name passed in must put the wanted course first.
        StartManager.actionStartCourseSearchResult(RuntimeEnvironment.getApplication(), null, name);
        CourseSearchResultActivity results = follow(CourseSearchResultActivity.class);
        RecyclerView list = rows(results, R.id.iv_search_result_list, 1);
        return ((BaseQuickAdapter<ETWtCourse, ?>) list.getAdapter()).getItem(0);
    }

    @Test
    public void studiedCourseShowsIntroductionCatalogueWithProgressAndContinues() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCourseWtListForMyStudy();
        RecyclerView studied = rows(follow(CourseWtListForMyStudyActivity.class), R.id.iv_list, 3);
        // Row 1 is the second row of the studied list.
        tap(row(studied, 1));
        CourseWtDetailActivity page = detail();
        assertEquals("电工电子技术", text(page, R.id.iv_course_name));
        assertEquals("主讲教师：刘洋", text(page, R.id.iv_course_teacher_name));
        assertEquals("你将和59人一起学习", text(page, R.id.iv_course_student_number));
        assertEquals("继续学习", text(page, R.id.iv_bottom_button));
        // 课时 counts its sections, 作业 its pushes (none)
        assertEquals("10", text(page, R.id.iv_course_time));
        assertEquals("0", text(page, R.id.iv_work_number));

        WebView introduction = tab(page, CourseWtIntroductionFragment.class).getView().findViewById(R.id.iv_web_view);
        // The introduction reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // such call is polled rather than a loaded URL. The checks below look only for contained
        // sections.
        waitUntil("the introduction", () -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(introduction).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>课程简介</h3><p>《电工电子技术》课程介绍。</p><h3>课程概述</h3>"));
        assertTrue(html, html.contains("<h3>适应人群</h3><p>电气类专业学生。</p>"));

        // source 2: getCourseChapterList, with the user's progress
        List<ETCourseWtCatalog> chapters = catalogue(page);
        assertEquals("第一章 课程导入", chapters.get(0).chapterName);
        // Progress is compared with a zero delta: the first lesson is fully studied (1) and the
        // second half studied (0.5).
        assertEquals(1f, chapters.get(0).children.get(0).studyProgress, 0f);
        assertEquals(0.5f, chapters.get(0).children.get(1).studyProgress, 0f);

        tap(page.findViewById(R.id.iv_bottom_button));
        opened("/study/CourseWtStudyActivity");
    }

    @Test
    public void discoveredCourseJoinsUnlessJoiningIsOff() {
        signInAs(TEL, PASSWORD);
        ETWtCourse quality = discovered("质量管理");
        StartManager.actionStartCourseWtDetail(quality, 1);
        CourseWtDetailActivity page = detail();
        assertEquals("加入课程", text(page, R.id.iv_bottom_button));
        // source 1: chapterList, without progress
        assertNull(catalogue(page).get(0).children.get(0).studyProgress);

        tap(page.findViewById(R.id.iv_bottom_button));
        // The changed bottom label is what is polled. Only after it are the server membership and
        // the current class id checked.
        waitUntil("the join", () -> "马上学习".equals(text(page, R.id.iv_bottom_button)));
        assertTrue(server.studiesWtCourse("u1001", "wc10"));
        // The join also records class wk1001 as CourseManager's current class.
        assertEquals("wk1001", CourseManager.getInstance().getCurrentClassId());
        tap(page.findViewById(R.id.iv_bottom_button));
        opened("/study/CourseWtStudyActivity");

        // the creator of wc20 is refused
        StartManager.actionStartCourseWtDetail(discovered("机械设计"), 1);
        CourseWtDetailActivity own = detail();
        tap(own.findViewById(R.id.iv_bottom_button));
        // The refusal shows only as a toast. After it, the server must hold no membership for
        // wc20.
        waitUntil("the refusal", () -> "您是该课程的创建者，无需加入".equals(toast()));
        assertFalse(server.studiesWtCourse("u1001", "wc20"));

        // opened with joining off (as the school library opens it), a tap only says so
        StartManager.actionStartCourseWtDetail(discovered("电工安全"), 1, false);
        // With joining off, the intent is taken instead of followed, so its extra can be checked
        // before the screen is launched from that same intent.
        Intent intent = nextScreen();
        // The default of true makes this fail if the extra is missing, not only if it is true.
        assertFalse(intent.getBooleanExtra("course_wt_enable_join_course", true));
        CourseWtDetailActivity off = launch(CourseWtDetailActivity.class, intent);
        // The label still reads as a join; only the tap shows that joining is off.
        waitUntil("the detail", () -> off.findViewById(R.id.iv_bottom_button) != null && "加入课程".equals(text(off, R.id.iv_bottom_button)));
        tap(off.findViewById(R.id.iv_bottom_button));
        // The toast is read at once after the tap, without waiting.
        assertEquals("暂不支持加入课程", toast());
        assertFalse(server.studiesWtCourse("u1001", "wc22"));
    }
}
