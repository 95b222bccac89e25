/*
 * Links the fragment's three view fields to the views with the same IDs under the source view, and
 * throws if a view is missing or has the wrong type; the message names the field. unbind() sets
 * those fields back to null.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CoursePlanListForMineFragment_ViewBinding implements Unbinder {
  private CoursePlanListForMineFragment target;

  public CoursePlanListForMineFragment_ViewBinding(CoursePlanListForMineFragment target,
      View source) {
    this.target = target;

    target.ivPlanCourseList = Utils.findRequiredViewAsType(source, R.id.iv_plan_course_list, "field 'ivPlanCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlanListForMineFragment target = this.target;
    // Unbinding works only once, because target is cleared here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlanCourseList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
