package com.taltalio.module_message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.CoursePagesTestBase;
import com.taltalio.module_message.page.CoursePlanStudyAnnouncementActivity;
import com.taltalio.module_message.page.CoursePlanStudyAnnouncementDetailActivity;

import org.junit.Test;

/** A plan's announcements (张伟 studies p2005 in class k300501), as the plan study home's "公告" opens them. */
public class CoursePlanStudyAnnouncementTest extends CoursePagesTestBase {

    @Test
    public void listStylesReadAndUnreadAndTheDetailMarksARowRead() {
        signInAs(TEL, PASSWORD);
        // the plan's and the class's announcements (not another class's); 分组名单 is read, styled as MessageListAdapter does
        RecyclerView list = announcements();
        String[] titles = {"开班典礼通知", "分组名单", "学习要求"};
        boolean[] read = {false, true, false};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(list, i).findViewById(R.id.notification_title)).getText().toString());
            assertRead(titles[i], read[i], row(list, i));
        }

        // the detail of 学习要求 posts NotifiReadEv with its position
        tap(row(list, 2));
        follow(CoursePlanStudyAnnouncementDetailActivity.class).finish();
        settle();
        assertRead("学习要求", true, row(list, 2));
        assertRead("开班典礼通知", false, row(list, 0));
    }

    /** The announcements as the plan study home opens them: plan and class in CourseManager. */
    static RecyclerView announcements() {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentPlanId("p2005");
        CourseManager.getInstance().setCurrentClassId("k300501");
        StartManager.actionStartCoursePlanStudyAnnouncement();
        return rows(follow(CoursePlanStudyAnnouncementActivity.class), R.id.iv_notification_list, 3);
    }

    static void assertRead(String what, boolean read, View row) {
        TextView title = row.findViewById(R.id.notification_title);
        ImageView icon = row.findViewById(R.id.notitfication_status);
        assertEquals(what, ContextCompat.getColor(row.getContext(), read ? R.color.color888888 : R.color.color333333),
                title.getCurrentTextColor());
        assertEquals(what, read ? R.drawable.ic_notification_read : R.drawable.ic_notification,
                shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
