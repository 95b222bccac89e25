/*
 * Connects the fragment's four view fields to the views with matching ids under a given root view,
 * and clears them on unbind. Each lookup fails during binding if a view is missing or has another
 * type, so the fields are non-null from binding until unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseWtStudyClassMemberFragment_ViewBinding implements Unbinder {
  private CourseWtStudyClassMemberFragment target;

  public CourseWtStudyClassMemberFragment_ViewBinding(CourseWtStudyClassMemberFragment target,
      View source) {
    this.target = target;

    target.ivClassMemberNumber = Utils.findRequiredViewAsType(source, R.id.iv_class_member_number, "field 'ivClassMemberNumber'", TextView.class);
    target.ivClassMemberList = Utils.findRequiredViewAsType(source, R.id.iv_class_member_list, "field 'ivClassMemberList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyClassMemberFragment target = this.target;
    // unbind may run only once; the target is set to null here, so a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassMemberNumber = null;
    target.ivClassMemberList = null;
    target.ivContentContainer = null;
    target.ivRefresh = null;
  }
}
