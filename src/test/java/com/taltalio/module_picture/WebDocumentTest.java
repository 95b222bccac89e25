package com.taltalio.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.web.DGJWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** A document page in the web view, by its route (its StartManager method has no caller). */
public class WebDocumentTest extends PlayerTestBase {

    @Test
    public void loadsTheAddressUnderItsNameAndBackStepsThroughTheHistory() {
        signedIn();
        String first = SPManager.getCurrentOffice365NormalAddress() + "agreement/user-agreement.html";
        ResourcesPlayerWebActivity screen = openPage("岗位作业指导书", first);
        assertEquals("岗位作业指导书", text(screen, R.id.iv_title));
        DGJWebView web = screen.findViewById(R.id.iv_web);
        ShadowWebView page = shadowOf(web);
        assertEquals(first, page.getLastLoadedUrl());
        // Robolectric's WebView keeps no history: record the pages as a browser does
        page.pushEntryToHistory(first);

        // a link opens in the same view
        String second = SPManager.getCurrentOffice365NormalAddress() + "agreement/privacy-policy.html";
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, second));
        assertEquals(second, page.getLastLoadedUrl());
        page.pushEntryToHistory(second);

        // back returns to the first page, then leaves
        back(screen);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        back(screen);
        assertTrue(screen.isFinishing());

        // without a name the title says what it is
        assertEquals("文档查看", text(openPage(null, first), R.id.iv_title));
    }

    private static ResourcesPlayerWebActivity openPage(String name, String url) {
        ETResourcesPlayer document = new ETResourcesPlayer();
        document.resourcesName = name;
        document.resourcesUrl = url;
        ARouter.getInstance().build("/picture/ResourcesPlayerWebActivity")
                .withSerializable("course_resources_info", document)
                .navigation();
        return follow(ResourcesPlayerWebActivity.class);
    }

    private static void back(ResourcesPlayerWebActivity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
