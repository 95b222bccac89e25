/*
 * Butterknife binding for the category list fragment. It finds the course list, the refresh layout
 * and the content container in the inflated layout by id and stores them in the fragment's
 * package-private fields. unbind clears all three fields and drops the fragment reference, so the
 * views are not reachable after the view is torn down.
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

public class CourseInterestCategoryListFragment_ViewBinding implements Unbinder {
  private CourseInterestCategoryListFragment target;

  @UiThread
  public CourseInterestCategoryListFragment_ViewBinding(
      CourseInterestCategoryListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the expected type, so a
    // layout lacking any of these three ids fails at bind time.
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInterestCategoryListFragment target = this.target;
    // The target is set to null on the first unbind, so any second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInterestCourseList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
