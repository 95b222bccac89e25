package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.taltalio.module_main.MainTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 7: reading the Wt document wc03-s04 (/study/CourseWtStudyDocActivity); event 105 saves it. */
@Config(shadows = NoGifDecoder.class, instrumentedPackages = "pl.droidsonroids.gif")
public class CourseWtStudyDocTest extends MainTestBase {

    @Test
    public void finishAppearsAfterTenSecondsAndTheReadIsSavedOnLeaving() {
        holdRxClock();
        CourseWtStudyActivity study = CourseWtStudyTest.studyWc03("wc03-s04");
        waitUntil("the document cover", () -> study.findViewById(R.id.iv_web_container).getVisibility() == View.VISIBLE);
        tap(study.findViewById(R.id.iv_web_magnifying));
        CourseWtStudyDocActivity doc = follow(CourseWtStudyDocActivity.class);
        View finish = doc.findViewById(R.id.iv_finish_read_doc_button);
        assertEquals(View.GONE, finish.getVisibility());
        // DGJPdfView renders with native pdfium, which the host lacks: the test answers as ParseDocTask would
        doc.onError(new IllegalStateException("no pdfium"));
        assertEquals("文档加载错误", toast());
        doc.onLoadComplete(1);
        long[] seconds = {0};
        waitUntil("完成阅读", () -> {
            later(1);
            seconds[0]++;
            return finish.getVisibility() == View.VISIBLE;
        });
        assertEquals(true, seconds[0] >= 10);
        assertEquals("完成阅读", text(doc, R.id.iv_finish_read_doc_button_text));
        Double before = server.wtChapterProgress("u1001", "wc03", "wc03-s04");
        assertEquals(true, before == null || before < 1);

        tap(finish);
        doc.finish();
        idle(); // destroyed: ETEvent 105, which the study screen saves
        waitUntil("the document's progress", () -> Double.valueOf(1.0).equals(server.wtChapterProgress("u1001", "wc03", "wc03-s04")));
    }
}
