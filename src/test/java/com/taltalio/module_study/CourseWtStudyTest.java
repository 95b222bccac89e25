/*
 * Opens the student's Wt study screen for course wc03 in class wk0301 and checks chapter
 * selection, document progress and the members tab. studyWc03 clears CourseManager before setting
 * the class and course type, so state left by another test does not carry over. The HTML and
 * document tests reuse it with a chosen chapter.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.MainTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** 张伟 studies the Wt course wc03 in class wk0301 (/study/CourseWtStudyActivity). */
public class CourseWtStudyTest extends MainTestBase {

    static CourseWtStudyActivity studyWc03(String chapterId) {
        signIn("");
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId("wk0301");
        CourseManager.getInstance().setCurrentCourseType(3);
        StartManager.actionStartCourseWtStudy("wc03", chapterId);
        return follow(CourseWtStudyActivity.class);
    }

    @Test
    public void catalogueSelectsTheLastChapterDocProgressIsSavedAndTheMembersTabCounts() {
        // An empty chapter id leaves the choice to the screen, which lands on the document
        // wc03-s02 with the video hidden.
        CourseWtStudyActivity study = studyWc03("");
        View doc = study.findViewById(R.id.iv_web_container);
        waitUntil("the last chapter, document wc03-s02", () -> doc.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, study.findViewById(R.id.iv_video).getVisibility());
        assertEquals(0.5, server.wtChapterProgress("u1001", "wc03", "wc03-s02"), 1e-9);
        // Event 105 is posted here the way the document reader posts it on closing; with isFinish
        // 1, the stored progress goes from 0.5 to 1.0.
        ETPushStudyProgressByDoc done = new ETPushStudyProgressByDoc();
        done.isFinish = 1;
        done.studyTimeDuration = 20;
        EventBus.getDefault().post(new ETEvent<>(105, done));
        waitUntil("the document's progress", () -> server.wtChapterProgress("u1001", "wc03", "wc03-s02") == 1.0);

        // The indicator's first child holds the tabs, and the third tab is the members list, which
        // counts three students.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) study.findViewById(R.id.iv_indicator)).getChildAt(0);
        tap(tabs.getChildAt(2)); // 班级成员
        waitUntil("the class members", () -> texts(study.getWindow().getDecorView()).contains("学生（3人）"));
    }

    @Test
    public void aChosenHtmlChapterOpensItsReader() {
        CourseWtStudyActivity study = studyWc03("wc03-s10");
        View page = study.findViewById(R.id.iv_web_container);
        waitUntil("the html chapter wc03-s10", () -> page.getVisibility() == View.VISIBLE);
        tap(study.findViewById(R.id.iv_web_magnifying));
        assertTrue(askedFor("/study/CourseWtStudyHTMLActivity"));
    }
}
