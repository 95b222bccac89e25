/*
 * Checks the plan study home for one plan: the lit stage text and the colour of each of the four
 * stage labels. It then checks the routes of the bottom button and the first three grid tiles. The
 * wait on the sign-up time text marks the plan detail as loaded before the asserts.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.MainTestBase;

import org.junit.Test;

/** The plan study home (/study/CoursePlanStudyDetailActivity). */
public class CoursePlanStudyHomeTest extends MainTestBase {

    @Test
    public void stageBarButtonAndGrid() {
        signIn("");
        StartManager.actionStartCoursePlanStudyHome("k301201", "p2012", "home/cover.png");
        CoursePlanStudyHomeActivity home = follow(CoursePlanStudyHomeActivity.class);
        waitUntil("the plan detail", () -> text(home, R.id.iv_sign_up_time).length() > 0);
        // stageMap {"2": ..., "3": ...}: stages 2 and 3 are lit, their texts one a line
        assertEquals("学习阶段\n考核阶段", text(home, R.id.iv_sign_up_time));
        int red = ContextCompat.getColor(home, R.color.colorFC3F33);
        int grey = ContextCompat.getColor(home, R.color.color888888);
        int[] texts = {R.id.iv_progress_text_1, R.id.iv_progress_text_2, R.id.iv_progress_text_3, R.id.iv_progress_text_4};
        // Only stages 2 and 3 are lit, so by index 0 to 3 the expected colours run grey, red, red,
        // grey.
        int[] colours = {grey, red, red, grey};
        for (int i = 0; i < 4; i++) {
            // The stage number in the message names the label whose colour differs.
            assertEquals("stage " + (i + 1), colours[i], ((android.widget.TextView) home.findViewById(texts[i])).getCurrentTextColor());
        }

        tap(home.findViewById(R.id.iv_bottom_button));
        // The bottom button and grid tile 1 ask for the same task route.
        assertTrue(askedFor("/course/CoursePlanTaskActivity"));
        RecyclerView grid = home.findViewById(R.id.iv_course_function_list);
        tapItem(row(grid, 0));
        assertTrue(askedFor("/message/CoursePlanStudyAnnouncementActivity"));
        tapItem(row(grid, 1));
        assertTrue(askedFor("/course/CoursePlanTaskActivity"));
        tapItem(row(grid, 2));
        assertTrue(askedFor("/course/CoursePlanStudyResourcesActivity"));
    }
}
