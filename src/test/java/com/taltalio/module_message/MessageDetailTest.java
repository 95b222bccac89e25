package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.consts.PagePathConstant;
import com.taltalio.commonsdk.entity.ETResourcesPlayer;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.MessageCenterActivity;
import com.taltalio.module_message.page.MessageDetailActivity;

import org.junit.Test;

/** A message's detail, from "查看详情" in the message centre; its attachments open their players. */
public class MessageDetailTest extends CoursePagesTestBase {

    @Test
    public void bodyAndAttachmentsThatOpenTheirPlayers() throws InterruptedException {
        signInAs(TEL, PASSWORD);
        ARouter.getInstance().build(PagePathConstant.ACTIVITY_MESSAGE_CENTER).navigation(); // as the personal centre's row
        MessageCenterActivity centre = follow(MessageCenterActivity.class);
        tap(row(rows(centre, R.id.iv_message_list, 10), 0).findViewById(R.id.see_more));
        MessageDetailActivity detail = follow(MessageDetailActivity.class);

        // the two attachments are listed (setData hands them to the adapter)
        RecyclerView annexes = rows(detail, R.id.list, 2);
        assertEquals("作业提醒", text(detail, R.id.notification_title));
        assertEquals("发布人：教务处", text(detail, R.id.notification_owner));
        assertEquals("2025-06-20 09:30:00", text(detail, R.id.notification_create_time));
        WebView body = detail.findViewById(R.id.iv_web_view);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<b>明天</b>"));
        assertEquals("第3章作业要求.pdf", ((android.widget.TextView) row(annexes, 0).findViewById(R.id.iv_message_resource_title)).getText().toString());

        // type 1 opens the document player, type 4 the picture player
        tap(row(annexes, 0).findViewById(R.id.iv_message_resource_pre));
        ETResourcesPlayer doc = (ETResourcesPlayer) opened("/picture/ResourcesPlayerDocActivity").getSerializableExtra("course_resources_info");
        assertEquals("res/doc-1.pdf", doc.resourcesId);
        Thread.sleep(500); // the list takes a tap a second after the last
        tap(row(annexes, 1).findViewById(R.id.iv_message_resource_pre));
        assertEquals(DGJUrlUtils.parseImageUrlForRes("res/picture-1.png"),
                opened("/picture/ResourcesPlayerPictureSingleActivity").getStringExtra("course_resources_picture_single_url"));
    }
}
