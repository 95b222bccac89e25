/*
 * Finds the course list, refresh layout and content container in the root view by id and stores
 * them in the fragment's fields, failing if any of them is missing or of another type.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_main.R;

public class FindCourseFragment_ViewBinding implements Unbinder {
    private FindCourseFragment target;

    public FindCourseFragment_ViewBinding(FindCourseFragment target, View source) {
        this.target = target;

        target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FindCourseFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it no longer holds these views.
        target.ivCourseList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;
    }
}
