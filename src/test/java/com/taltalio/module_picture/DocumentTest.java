package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.blankj.utilcode.util.EncodeUtils;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: a document from the study materials, streamed into the PDF view. */
public class DocumentTest extends PlayerTestBase {

    @Test
    public void streamsThePdfFromTheStandInIntoThePdfView() throws Exception {
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        open(materials, "安全操作手册");
        ResourcesPlayerDocActivity screen = follow(ResourcesPlayerDocActivity.class);
        assertEquals("安全操作手册", text(screen, R.id.iv_title));
        ETResourcesPlayer document = (ETResourcesPlayer) screen.getIntent().getSerializableExtra("course_resources_info");
        assertEquals(SPManager.getCurrentOffice365PdfAddress() + "res/doc-1.pdf/" + EncodeUtils.urlEncode("安全操作手册") + ".pdf",
                document.resourcesUrl);
        // the stand-in serves the PDF there
        try (InputStream in = new URL(document.resourcesUrl).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
        }

        // ParseDocTask shows the loading dialog, opens the stream and hands it to R.id.iv_pdf; the
        // listener's outcome closes the dialog. Robolectric has no native Pdfium (PdfiumCore cannot
        // load libc++_shared), so the outcome here is the view's error, after it read the stream.
        Dialog loading = screen.getLoadingNoDismissDialog();
        assertSame(loading, ShadowDialog.getLatestDialog());
        waitUntil("the document's outcome", () -> !loading.isShowing());
        assertEquals("文档加载错误", toast());
        assertEquals(0, ((DGJPdfView) screen.findViewById(R.id.iv_pdf)).getPageCount());
    }
}
