/*
 * Binds the list activity's three view fields to views looked up by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view. The two-argument one runs the
 * superclass binding first, then looks up and casts each view, failing if a view is missing or has
 * the wrong type.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class CoursePlanStudyAnnouncementActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    private CoursePlanStudyAnnouncementActivity target;

    public CoursePlanStudyAnnouncementActivity_ViewBinding(CoursePlanStudyAnnouncementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanStudyAnnouncementActivity_ViewBinding(CoursePlanStudyAnnouncementActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivNotificationList = Utils.findRequiredViewAsType(source, R.id.iv_notification_list, "field 'ivNotificationList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CoursePlanStudyAnnouncementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind finds null and throws instead of clearing
        // twice; the activity's fields are nulled before the superclass unbinds its own.
        this.target = null;

        target.ivNotificationList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;

        super.unbind();
    }
}
