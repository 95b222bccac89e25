/*
 * Tests the interest-course study screen for each chapter kind of one course: video, picture,
 * document and audio. The study helper signs in, resets CourseManager, sets the class and course
 * type, and starts the screen for a chapter id. An empty id leaves the chapter choice to the app.
 * Each test waits for the matching content root. It then checks the upload through the server's
 * chapter progress, which stays null until something is recorded.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.MainTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Studying interest course c2004 (/study/CourseStudyActivity), its catalogue and progress uploads. */
public class CourseStudyTest extends MainTestBase {

    private static CourseStudyActivity study(String chapterId) {
        signIn("");
        // Reset before the setters, so state from an earlier test does not carry into the screen.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId("k200401");
        CourseManager.getInstance().setCurrentCourseType(1);
        StartManager.actionStartCourseStudy("c2004", chapterId);
        return follow(CourseStudyActivity.class);
    }

    private static void waitVisible(CourseStudyActivity study, int id) {
        waitUntil("view " + id, () -> study.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static String progress(String chapterId) {
        return server.courseChapterProgress("u1001", "c2004", chapterId);
    }

    @Test
    public void withoutAChapterIdTheIsPlayChapterPlaysItsVideo() {
        CourseStudyActivity study = study("");
        waitVisible(study, R.id.iv_video); // no progress yet: the first chapter, the video ch200401
        assertEquals(View.GONE, study.findViewById(R.id.iv_audio_root).getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.iv_picture_root).getVisibility());
    }

    @Test
    public void aPictureIsDoneOnOpeningAndOpensTheMagnifier() {
        CourseStudyActivity study = study("ch200404");
        waitVisible(study, R.id.iv_picture_root);
        // No tap is needed: opening the picture chapter alone records progress 1.
        waitUntil("the picture's progress", () -> "1".equals(progress("ch200404")));
        tap(study.findViewById(R.id.iv_picture_magnifying));
        assertTrue(askedFor("/picture/ResourcesPlayerPictureSingleActivity"));
    }

    @Test
    public void aDocumentShowsACoverOpensTheReaderAndItsEventIsUploaded() {
        CourseStudyActivity study = study("ch200402");
        waitVisible(study, R.id.iv_web_container);
        assertEquals(View.VISIBLE, study.findViewById(R.id.iv_pdf_image).getVisibility());
        tap(study.findViewById(R.id.iv_web_magnifying));
        assertTrue(askedFor("/study/CourseStudyDocActivity"));
        assertNull(progress("ch200402"));
        // Posts the same event the reader sends when it is destroyed, so the upload is covered
        // without opening the reader.
        ETPushStudyProgressByDoc done = new ETPushStudyProgressByDoc();
        done.isFinish = 1;
        done.studyTimeDuration = 30;
        EventBus.getDefault().post(new ETEvent<>(102, done));
        waitUntil("the document's progress", () -> "1".equals(progress("ch200402")));
    }

    @Test
    public void audioPlaysInMediaPlayerAndItsProgressIsUploaded() {
        // Every source gets 120,000 ms, shown as 02:00, with no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        // Held before the screen starts, so the study timer moves only when later(1) advances it.
        holdRxClock();
        CourseStudyActivity study = study("ch200403");
        waitVisible(study, R.id.iv_audio_root);
        waitUntil("the audio duration", () -> text(study, R.id.iv_audio_max_time).equals("02:00"));
        later(1); // the study timer's first tick uploads
        waitUntil("the audio's progress", () -> progress("ch200403") != null);
    }
}
