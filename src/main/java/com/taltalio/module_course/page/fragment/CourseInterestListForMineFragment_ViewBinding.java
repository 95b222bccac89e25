/*
 * Connects CourseInterestListForMineFragment's three view fields to views found by resource id
 * under an inflated root, and sets them to null again when unbind is called.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_course.R;

public class CourseInterestListForMineFragment_ViewBinding implements Unbinder {
  private CourseInterestListForMineFragment target;

  public CourseInterestListForMineFragment_ViewBinding(CourseInterestListForMineFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted field name is used in that failure's message.
    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInterestListForMineFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call is detected by the check
    // above.
    this.target = null;

    target.ivCourseList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
