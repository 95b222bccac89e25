/*
 * Checks that a Wt document chapter ends up marked as read. The test opens wc03-s04 from the study
 * screen and reads until the finish button shows, then confirms the stored progress is absent or
 * below 1. It then taps finish, closes the reader and polls until the progress becomes 1.0.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.taltalio.module_main.MainTestBase;

import org.junit.Test;

/** Reading the Wt document wc03-s04 (/study/CourseWtStudyDocActivity); event 105 saves it. */
public class CourseWtStudyDocTest extends MainTestBase {

    @Test
    public void finishAppearsAfterTenSecondsAndTheReadIsSavedOnLeaving() {
        holdRxClock();
        CourseWtStudyActivity study = CourseWtStudyTest.studyWc03("wc03-s04");
        CourseWtStudyDocActivity doc = CourseStudyDocTest.readUntilFinish(study, CourseWtStudyDocActivity.class);
        View finish = doc.findViewById(R.id.iv_finish_read_doc_button);
        Double before = server.wtChapterProgress("u1001", "wc03", "wc03-s04");
        // A missing record and a partial one both count as not yet read.
        assertEquals(true, before == null || before < 1);

        tap(finish);
        doc.finish();
        idle(); // destroyed: ETEvent 105, which the study screen saves
        waitUntil("the document's progress", () -> Double.valueOf(1.0).equals(server.wtChapterProgress("u1001", "wc03", "wc03-s04")));
    }
}
