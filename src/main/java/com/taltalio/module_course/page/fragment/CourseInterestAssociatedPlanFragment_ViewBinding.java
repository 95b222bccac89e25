/*
 * Looks up the fragment's three @BindView fields in the given root view and nulls them on unbind;
 * unlike the activity binding it has no parent binding, so it implements Unbinder directly.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CourseInterestAssociatedPlanFragment_ViewBinding implements Unbinder {
  private CourseInterestAssociatedPlanFragment target;

  public CourseInterestAssociatedPlanFragment_ViewBinding(
      CourseInterestAssociatedPlanFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is absent or the view is of another type.
    target.ivPlanList = Utils.findRequiredViewAsType(source, R.id.iv_plan_list, "field 'ivPlanList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseInterestAssociatedPlanFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivPlanList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
