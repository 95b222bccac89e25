/*
 * Binds the detail activity's seven view fields to views looked up by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one runs
 * the superclass binding first, then looks up each view; all except ivSplitLine are also cast to
 * their declared type. A missing view or a wrong type makes binding fail straight away instead of
 * leaving a null field.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;

public class CoursePlanStudyAnnouncementDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {

    private CoursePlanStudyAnnouncementDetailActivity target;

    public CoursePlanStudyAnnouncementDetailActivity_ViewBinding(CoursePlanStudyAnnouncementDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanStudyAnnouncementDetailActivity_ViewBinding(CoursePlanStudyAnnouncementDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
        target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
        target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
        target.resourceTip = Utils.findRequiredViewAsType(source, R.id.resource_tip, "field 'resourceTip'", TextView.class);
        // Looked up as a plain View with no type cast, because the field is declared as View.
        target.ivSplitLine = Utils.findRequiredView(source, R.id.iv_split_line, "field 'ivSplitLine'");
        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
        target.ivCreateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_create_avatar, "field 'ivCreateAvatar'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        CoursePlanStudyAnnouncementDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind finds null and throws. The activity's fields
        // are nulled before the superclass clears its own bindings.
        this.target = null;

        target.notificationTitle = null;
        target.notificationOwner = null;
        target.notificationCreateTime = null;
        target.resourceTip = null;
        target.ivSplitLine = null;
        target.ivWebView = null;
        target.ivCreateAvatar = null;

        super.unbind();
    }
}
