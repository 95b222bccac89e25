/*
 * Tests the document reader reached from the study screen and the progress upload it leads to.
 * readUntilFinish works for any reader activity that is also a ParseDocTask listener. It taps the
 * cover and waits for the one-page PDF. It then steps the held Rx clock one second per poll until
 * the finish button shows. The test taps finish, destroys the reader, and waits for the server to
 * record the chapter as read.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_main.MainTestBase;
import com.taltalio.module_study.async.ParseDocTask;

import org.junit.Test;

/** Reading document ch200402 of c2004 (/study/CourseStudyDocActivity), and its progress. */
public class CourseStudyDocTest extends MainTestBase {

    /**
     * Opens the reader from the study screen's document cover; it loads the served one-page PDF, and shows
     * "完成阅读" after 10 s (on the held Rx clock).
     */
    static <T extends Activity & ParseDocTask.OnParseDocListener> T readUntilFinish(Activity study, Class<T> reader) {
        waitUntil("the document cover", () -> study.findViewById(R.id.iv_web_container).getVisibility() == View.VISIBLE);
        tap(study.findViewById(R.id.iv_web_magnifying));
        T doc = follow(reader);
        View finish = doc.findViewById(R.id.iv_finish_read_doc_button);
        assertEquals(View.GONE, finish.getVisibility());
        DGJPdfView pdf = doc.findViewById(R.id.iv_pdf);
        waitUntil("the document", () -> pdf.getPageCount() == 1);
        assertNull(toast());
        // A one-element array, because the lambda cannot assign a local; it counts the seconds
        // stepped.
        long[] seconds = {0};
        waitUntil("完成阅读", () -> {
            later(1);
            seconds[0]++;
            return finish.getVisibility() == View.VISIBLE;
        });
        // Each poll advances the clock by one second before checking, so reaching the button takes
        // at least ten polls.
        assertEquals(true, seconds[0] >= 10);
        assertEquals("完成阅读", text(doc, R.id.iv_finish_read_doc_button_text));
        return doc;
    }

    @Test
    public void finishAppearsAfterTenSecondsAndTheReadIsUploadedOnLeaving() {
        holdRxClock();
        signIn("");
        // Clearing first keeps class and course-type state from an earlier test out of this
        // screen.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId("k200401");
        CourseManager.getInstance().setCurrentCourseType(1);
        StartManager.actionStartCourseStudy("c2004", "ch200402");
        CourseStudyActivity study = follow(CourseStudyActivity.class);
        CourseStudyDocActivity doc = readUntilFinish(study, CourseStudyDocActivity.class);
        View finish = doc.findViewById(R.id.iv_finish_read_doc_button);
        // Nothing is recorded for the chapter before the finish tap.
        assertNull(server.courseChapterProgress("u1001", "c2004", "ch200402"));

        tap(finish);
        assertEquals(View.GONE, finish.getVisibility());
        doc.finish();
        idle(); // destroyed: ETEvent 102, which the study screen uploads
        waitUntil("the document's progress", () -> "1".equals(server.courseChapterProgress("u1001", "c2004", "ch200402")));
    }
}
