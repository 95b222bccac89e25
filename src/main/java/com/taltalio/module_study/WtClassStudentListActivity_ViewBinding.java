/*
 * Binds the activity's ButterKnife view fields. The constructor looks up each id in the source
 * view and assigns the result to the matching field. Lookup fails with an exception naming the
 * field if a view is missing or has the wrong type. unbind clears every field and may run only
 * once.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WtClassStudentListActivity_ViewBinding implements Unbinder {
    private WtClassStudentListActivity target;

    public WtClassStudentListActivity_ViewBinding(WtClassStudentListActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public WtClassStudentListActivity_ViewBinding(WtClassStudentListActivity target, View source) {
        this.target = target;

        // The string names the field in the failure message when the id is missing or its view is
        // not an ImageView.
        target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.ivTitleRightAdd = Utils.findRequiredViewAsType(source, R.id.iv_title_right_add, "field 'ivTitleRightAdd'", ImageView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WtClassStudentListActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of silently
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are no longer
        // needed.
        target.ivTitleBackButton = null;
        target.ivTitle = null;
        target.ivTitleRight = null;
        target.ivTitleRightAdd = null;
        target.ivTitleContainer = null;
        target.ivStudentList = null;
        target.ivRefresh = null;
        target.ivListContainer = null;
    }
}
