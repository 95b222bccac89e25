/*
 * Tests the document screen opened from the study materials, which loads a PDF from the server
 * into DGJPdfView. The read helper opens a material by name and waits for the loading dialog to
 * close, which marks the outcome whether it succeeded or failed. The tests then tell success from
 * failure by the toast and the page count. The failure cases change what the server holds, or the
 * address the app uses, before the material is tapped.
 */
package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;

import com.blankj.utilcode.util.EncodeUtils;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_course.page.CoursePlanStudyResourcesActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A document from the study materials, streamed into the PDF view. */
public class DocumentTest extends PlayerTestBase {

    /** Opens the material; ParseDocTask shows the loading dialog until the PDF view's outcome closes it. */
    private static ResourcesPlayerDocActivity read(String name) {
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        open(materials, name);
        ResourcesPlayerDocActivity screen = follow(ResourcesPlayerDocActivity.class);
        assertEquals(name, text(screen, R.id.iv_title));
        // The dialog is captured once, so the wait polls the same instance that is asserted to be
        // the latest dialog shown.
        Dialog loading = screen.getLoadingNoDismissDialog();
        assertSame(loading, ShadowDialog.getLatestDialog());
        waitUntil("the document's outcome", () -> !loading.isShowing());
        return screen;
    }

    @Test
    public void streamsThePdfFromTheStandInIntoThePdfView() {
        ResourcesPlayerDocActivity screen = read("岗位作业指导书");
        ETResourcesPlayer document = (ETResourcesPlayer) screen.getIntent().getSerializableExtra("course_resources_info");
        // The address is the PDF base, then the file path, then the URL-encoded material name with
        // .pdf appended.
        assertEquals(SPManager.getCurrentOffice365PdfAddress() + "res/doc-2.pdf/" + EncodeUtils.urlEncode("岗位作业指导书") + ".pdf",
                document.resourcesUrl);
        assertNull(toast());
        assertEquals(2, ((DGJPdfView) screen.findViewById(R.id.iv_pdf)).getPageCount());
    }

    @Test
    public void aFileThatIsNotAPdfIsALoadError() throws Exception {
        // Serving PNG bytes under the PDF's path makes parsing fail, so the outcome is the
        // load-error toast and zero pages.
        server.putFile("res/doc-1.pdf", Files.readAllBytes(Paths.get("stubs/server/files/res/picture-1.png")));
        ResourcesPlayerDocActivity screen = read("安全操作手册");
        assertEquals("文档加载错误", toast());
        assertEquals(0, ((DGJPdfView) screen.findViewById(R.id.iv_pdf)).getPageCount());
    }

    @Test
    public void aDocumentTheServerDoesNotHaveIsALoadError() {
        CoursePlanStudyResourcesActivity materials = studyMaterials();
        // The base is changed after the materials have loaded and before the tap, so the address
        // handed to the document screen points under gone/.
        SPManager.setCurrentOffice365PdfAddress(server.baseUrl() + "gone/");
        open(materials, "岗位作业指导书");
        ResourcesPlayerDocActivity screen = follow(ResourcesPlayerDocActivity.class);
        Dialog loading = screen.getLoadingNoDismissDialog();
        waitUntil("the document's outcome", () -> !loading.isShowing());
        assertEquals("文档加载错误", toast());
    }
}
