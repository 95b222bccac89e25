/*
 * Opens the HTML chapter wc03-s10 through the study screen's magnifier, checks the URL its WebView
 * was given, reports the page as loaded and waits for 完成 to appear. Tapping 完成 hides the button,
 * and closing the reader leads the study screen to store progress 1.0.
 */
package com.taltalio.module_study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_main.MainTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The Wt HTML resource wc03-s10 (/study/CourseWtStudyHTMLActivity) is loaded, and "完成" posts 105. */
public class CourseWtStudyHTMLTest extends MainTestBase {

    @Test
    public void loadsTheNamedResourceAndFinishingSavesTheRead() {
        holdRxClock();
        CourseWtStudyActivity study = CourseWtStudyTest.studyWc03("wc03-s10");
        waitUntil("the html cover", () -> study.findViewById(R.id.iv_web_container).getVisibility() == View.VISIBLE);
        tap(study.findViewById(R.id.iv_web_magnifying));
        CourseWtStudyHTMLActivity html = follow(CourseWtStudyHTMLActivity.class);
        WebView web = html.findViewById(R.id.iv_web_view);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // The loaded URL must begin with the stored Office365 PDF address followed by
        // res/page-1.html/.
        assertTrue(url, url != null && url.startsWith(SPManager.getCurrentOffice365PdfAddress() + "res/page-1.html/"));

        // Robolectric's WebView loads nothing, so the client's callback is called directly.
        shadow.getWebViewClient().onPageFinished(web, url); // the page has loaded
        View finish = html.findViewById(R.id.iv_finish_read_doc_button);
        // A one-element array lets the lambda count polls; each poll calls later(1) and adds one,
        // and the count must reach at least 10 by the time 完成 shows.
        long[] seconds = {0};
        waitUntil("完成", () -> {
            later(1);
            seconds[0]++;
            return finish.getVisibility() == View.VISIBLE;
        });
        assertTrue(seconds[0] >= 10);
        tap(finish);
        assertEquals(View.GONE, finish.getVisibility());
        html.finish();
        idle(); // destroyed: ETEvent 105, which the study screen saves
        waitUntil("the page's progress", () -> Double.valueOf(1.0).equals(server.wtChapterProgress("u1001", "wc03", "wc03-s10")));
    }
}
