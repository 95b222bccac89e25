/*
 * Binds the four view fields of CoursePlanStudyResourcesActivity by looking up their ids in the
 * given root view, after the superclass binding has run. The one-argument constructor uses the
 * window's decor view as that root. unbind nulls the target, clears these four fields and then
 * calls the superclass unbind; a second call throws IllegalStateException.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CoursePlanStudyResourcesActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
    private CoursePlanStudyResourcesActivity target;

    public CoursePlanStudyResourcesActivity_ViewBinding(CoursePlanStudyResourcesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanStudyResourcesActivity_ViewBinding(CoursePlanStudyResourcesActivity target, View source) {
        super(target, source);

        this.target = target;

        // The list field ivNotificationList is bound to the iv_data_list id, as its @BindView
        // declares; findRequiredViewAsType throws if the view is missing or of another type.
        target.ivNotificationList = Utils.findRequiredViewAsType(source, R.id.iv_data_list, "field 'ivNotificationList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.data_total_count, "field 'totalCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CoursePlanStudyResourcesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNotificationList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;
        target.totalCount = null;

        super.unbind();
    }
}
