/*
 * Signs in, opens a plan's announcement list and taps the first row, then checks the detail's
 * title, publisher, attachment hint and HTML body. Reopening the list shows that row read, which
 * means the read reached the server. The third announcement has no attachments, so its detail
 * hides the hint.
 */
package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.CoursePlanStudyAnnouncementDetailActivity;

import org.junit.Test;

/** An announcement's detail, tapped in the plan's announcements; reading it is stored (readPlanNotice). */
public class CoursePlanStudyAnnouncementDetailTest extends CoursePagesTestBase {

    @Test
    public void detailShowsTheAnnouncementAndStoresTheRead() {
        signInAs(TEL, PASSWORD);
        // announcements() resets the course manager, sets the plan and class and starts the list,
        // waiting for three rows.
        RecyclerView list = CoursePlanStudyAnnouncementTest.announcements();

        tap(row(list, 0));
        CoursePlanStudyAnnouncementDetailActivity detail = follow(CoursePlanStudyAnnouncementDetailActivity.class);
        assertEquals("开班典礼通知", text(detail, R.id.notification_title));
        assertEquals("发布人：周明", text(detail, R.id.notification_owner));
        assertEquals("该公告包含2个附件，如需下载请前往Web端", text(detail, R.id.resource_tip));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.resource_tip).getVisibility());
        WebView body = detail.findViewById(R.id.iv_web_view);
        // The body is loaded with loadDataWithBaseURL, so the shadow keeps the HTML, and the bold
        // markup must survive into it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<b>周一上午9点</b>"));

        // the read is on the server: the list opened again shows it read
        list = CoursePlanStudyAnnouncementTest.announcements();
        // The reopened list is a new activity that loads again, so the read state here can only
        // come from the server.
        CoursePlanStudyAnnouncementTest.assertRead("开班典礼通知", true, row(list, 0));

        // without attachments there is no hint
        tap(row(list, 2));
        // Row 2 is the third announcement, the one without attachments.
        detail = follow(CoursePlanStudyAnnouncementDetailActivity.class);
        assertEquals("学习要求", text(detail, R.id.notification_title));
        assertEquals(View.GONE, detail.findViewById(R.id.resource_tip).getVisibility());
    }
}
