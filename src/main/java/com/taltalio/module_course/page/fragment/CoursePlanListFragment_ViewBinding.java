/*
 * Looks up the list fragment's three views in the inflated layout and assigns them to its fields,
 * and clears those fields again in unbind.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CoursePlanListFragment_ViewBinding implements Unbinder {
  private CoursePlanListFragment target;

  @UiThread
  public CoursePlanListFragment_ViewBinding(CoursePlanListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type, so a layout change
    // shows up as soon as the fragment binds.
    target.ivPlanCourseList = Utils.findRequiredViewAsType(source, R.id.iv_plan_course_list, "field 'ivPlanCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlanListFragment target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.ivPlanCourseList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
