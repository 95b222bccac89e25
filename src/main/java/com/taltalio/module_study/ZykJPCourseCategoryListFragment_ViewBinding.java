/*
 * Binds six views of the category list fragment, found under a caller-supplied root view, to the
 * fragment's fields, and nulls them in unbind. Unlike the activity bindings in this package, it
 * has no parent binding to call.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZykJPCourseCategoryListFragment_ViewBinding implements Unbinder {
  private ZykJPCourseCategoryListFragment target;

  @UiThread
  public ZykJPCourseCategoryListFragment_ViewBinding(ZykJPCourseCategoryListFragment target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view's class does not match.
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", RelativeLayout.class);
    // Looked up without a type check, so any View fits.
    target.ivShadowLine = Utils.findRequiredView(source, R.id.iv_shadow_line, "field 'ivShadowLine'");
    target.ivTotalCourseNumber = Utils.findRequiredViewAsType(source, R.id.iv_total_course_number, "field 'ivTotalCourseNumber'", TextView.class);
    target.ivTotalCourseNumberContainer = Utils.findRequiredViewAsType(source, R.id.iv_total_course_number_container, "field 'ivTotalCourseNumberContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZykJPCourseCategoryListFragment target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInterestCourseList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.ivShadowLine = null;
    target.ivTotalCourseNumber = null;
    target.ivTotalCourseNumberContainer = null;
  }
}
