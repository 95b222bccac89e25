/*
 * Opens the materials screen from two study homes, one for an interest course and one for a plan.
 * It checks the listed rows and the total line, and taps rows of each kind to see which player
 * route opens and with what extra. Reopening the screen then shows the read counts the server
 * reports for those rows. A row still transcoding only raises a toast and opens nothing. The plan
 * test shows that the total line counts every material while only the first page of rows is
 * loaded.
 */
package com.taltalio.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;
import com.taltalio.module_study.CourseInterestStudyHomeActivity;
import com.taltalio.module_study.CoursePlanStudyHomeActivity;

import org.junit.Test;

/** The study materials of an interest course (type 1) and of a plan (type 2). */
public class StudyMaterialsTest extends CoursePagesTestBase {

    /** "资料" on the study home. */
    private static CoursePlanStudyResourcesActivity materials(Activity home, int function, int rows) {
        // The function index differs by home: 1 on the interest home, 2 on the plan home.
        tapFunction(home, function);
        CoursePlanStudyResourcesActivity page = follow(CoursePlanStudyResourcesActivity.class);
        // Waits until the list holds exactly the expected number of rows before returning.
        rows(page, R.id.iv_data_list, rows);
        return page;
    }

    /**
     * The readers line of the row at position, as the list shows it right now.
     */
    private static String readers(CoursePlanStudyResourcesActivity page, int position) {
        return ((TextView) row(page.findViewById(R.id.iv_data_list), position).findViewById(R.id.person_count)).getText().toString();
    }

    /**
     * Taps by position, unlike the base class's text-matching tapRow; the signatures differ, so
     * the two are overloads and both stay callable.
     */
    private static void tapRow(CoursePlanStudyResourcesActivity page, int position) {
        tap(row(page.findViewById(R.id.iv_data_list), position));
    }

    @Test
    public void interestCourseMaterialsOpenTheirPlayers() {
        // 李娜 studies c2001
        signInAs("13800000002", "Test5678");
        CourseInterestStudyHomeActivity home = interestStudyHome("k200101", "c2001", true);
        CoursePlanStudyResourcesActivity page = materials(home, 1, 6);
        assertEquals("共计6个资料", text(page, R.id.data_total_count));
        assertEquals("安全操作手册", ((TextView) row(page.findViewById(R.id.iv_data_list), 0).findViewById(R.id.data_title)).getText().toString());

        // The last row is still transcoding, so tapping it raises a toast and starts nothing.
        tapRow(page, 5);
        assertEquals("转码中，请稍后", toast());
        assertNull(nextScreen());

        tapRow(page, 0);
        // The document player gets an ETResourcesPlayer whose resourcesId is the file path, while
        // video and audio get an ETResources carrying the record id.
        ETResourcesPlayer doc = (ETResourcesPlayer) opened("/picture/ResourcesPlayerDocActivity").getSerializableExtra("course_resources_info");
        assertEquals("res/doc-1.pdf", doc.resourcesId);
        // Read from the page that is still open, before any reload.
        assertEquals("13人浏览", readers(page, 0));
        tapRow(page, 2);
        assertEquals("rc200103", ((ETResources) opened("/picture/ResourcesPlayerVideoActivity").getSerializableExtra("course_resources_info")).id);
        tapRow(page, 3);
        assertEquals("rc200104", ((ETResources) opened("/picture/ResourcesPlayerAudioActivity").getSerializableExtra("course_resources_info")).id);
        tapRow(page, 4);
        // The single-picture player gets a full URL string built from the path, not a resource
        // object.
        assertEquals(DGJUrlUtils.parseImageUrlForRes("res/picture-1.png"),
                opened("/picture/ResourcesPlayerPictureSingleActivity").getStringExtra("course_resources_picture_single_url"));

        // the stand-in counted the reads (browseCourseResource)
        page = materials(home, 1, 6);
        assertEquals("13人浏览", readers(page, 0));
        assertEquals("10人浏览", readers(page, 4));
        assertEquals("0人浏览", readers(page, 5));
    }

    @Test
    public void planMaterialsCountTheTotalNotThePage() {
        signInAs(TEL, PASSWORD);
        StartManager.actionStartCoursePlanStudyHome("k301101", "p2011", "home/banner-1.png");
        CoursePlanStudyHomeActivity home = follow(CoursePlanStudyHomeActivity.class);
        // Only 20 rows load while the total line reads 23, so the count comes from the server's
        // total and not from the adapter size.
        CoursePlanStudyResourcesActivity page = materials(home, 2, 20);
        assertEquals("共计23个资料", text(page, R.id.data_total_count));
        tapRow(page, 2);
        assertEquals(DGJUrlUtils.parseImageUrlForRes("res/picture-1.png"),
                opened("/picture/ResourcesPlayerPictureSingleActivity").getStringExtra("course_resources_picture_single_url"));

        // browsePlanResource counted it
        page = materials(home, 2, 20);
        // Reading the counts again after reopening shows the tapped picture row and the first row
        // as the server now reports them.
        assertEquals("4人浏览", readers(page, 2));
        assertEquals("1人浏览", readers(page, 0));
    }
}
