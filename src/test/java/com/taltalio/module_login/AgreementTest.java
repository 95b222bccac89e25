/*
 * Starts at the login screen and clicks the two clickable spans in the agreement text. For each,
 * it checks that the matching page activity opens and that its WebView loads the expected HTML
 * path on the test server.
 */
package com.taltalio.module_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltalio.module_setting.PrivacyPolicyActivity;
import com.taltalio.module_setting.UserAgreementActivity;
import com.taltalio.zjyd_dgj.AppTestBase;

import org.junit.Test;

/** The user agreement and the privacy policy, from the spans on the login screen. */
public class AgreementTest extends AppTestBase {

    @Test
    public void spansOpenTheAgreementAndThePolicyPages() {
        LoginActivity login = startToLogin();
        TextView text = login.findViewById(R.id.iv_login_agreement_text);

        clickSpan(text, "《用户协议》");
        UserAgreementActivity agreement = follow(UserAgreementActivity.class);
        assertEquals("用户协议", agreement.<TextView>findViewById(com.taltalio.module_setting.R.id.iv_title).getText().toString());
        waitForPage(agreement, "file/office/agreement/user-agreement.html");

        clickSpan(text, "《隐私政策》");
        PrivacyPolicyActivity policy = follow(PrivacyPolicyActivity.class);
        waitForPage(policy, "file/office/agreement/privacy-policy.html");
    }

    /**
     * Finds the span by the exact text it covers, including the title brackets, and calls its
     * onClick directly, so no touch position has to be worked out. The loop stops at the first
     * match, and a missing label fails the test.
     */
    private static void clickSpan(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no span " + label);
    }

    private static void waitForPage(Activity screen, String path) {
        WebView web = screen.findViewById(com.taltalio.module_setting.R.id.iv_web);
        // The last loaded URL must equal the server base URL plus the relative path, so a page
        // from another host or path does not pass.
        waitUntil(path, () -> (server.baseUrl() + path).equals(shadowOf(web).getLastLoadedUrl()));
    }
}
