/*
 * Holds the shared steps for the player tests. signedIn runs the start-up to the login screen and
 * signs in with one account. studyMaterials opens a course's study home, taps the second function
 * tile and waits until the materials list holds six items. open then finds a material by name,
 * brings its row into view and taps it. open reads the list the materials screen holds, so a test
 * calls studyMaterials first.
 */
package com.taltalio.module_picture;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;
import com.taltalio.module_login.AccountTestBase;
import com.taltalio.module_study.CourseInterestStudyHomeActivity;

import java.util.List;

/** The players open from a course's study materials: 李娜 studies c2001; its study home, then "资料". */
public abstract class PlayerTestBase extends AccountTestBase {

    /** The start up to the login screen, then login as 李娜. */
    protected static void signedIn() {
        startToLogin();
        signInAs("13800000002", "Test5678");
    }

    protected static CoursePlanStudyResourcesActivity studyMaterials() {
        signedIn();
        StartManager.actionStartCourseInterestStudyHome("k200101", "c2001", "");
        CourseInterestStudyHomeActivity home = follow(CourseInterestStudyHomeActivity.class);
        RecyclerView functions = home.findViewById(R.id.iv_course_function_list);
        // Adapter position 1 is the materials tile on this course's function grid.
        tap(functions.findViewHolderForAdapterPosition(1).itemView);
        CoursePlanStudyResourcesActivity materials = follow(CoursePlanStudyResourcesActivity.class);
        waitUntil("the study materials", () -> list(materials) != null && list(materials).getAdapter().getItemCount() == 6); // off the screen under the load cover
        // Letting layout run here gives the loaded list its view holders before open looks rows
        // up.
        settle();
        return materials;
    }

    /** Taps the study material shown under this name. */
    protected static void open(CoursePlanStudyResourcesActivity materials, String name) {
        RecyclerView list = list(materials);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((ETResources) data.get(i)).resourceName)) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // the row is scrolled to and laid out before the tap.
                list.scrollToPosition(i);
                settle();
                tap(list.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        throw new AssertionError("no study material " + name);
    }

    private static RecyclerView list(CoursePlanStudyResourcesActivity materials) {
        return materials.findViewById(R.id.iv_data_list);
    }
}
