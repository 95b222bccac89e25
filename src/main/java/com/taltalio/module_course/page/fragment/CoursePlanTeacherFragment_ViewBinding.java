/*
 * Looks up the teacher fragment's list and scroll container in the inflated layout and assigns
 * them to its fields; unbind clears them.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CoursePlanTeacherFragment_ViewBinding implements Unbinder {
  private CoursePlanTeacherFragment target;

  @UiThread
  public CoursePlanTeacherFragment_ViewBinding(CoursePlanTeacherFragment target, View source) {
    this.target = target;

    // The lookup fails if a view is missing or has the wrong type, and the field name in the
    // message tells which one.
    target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlanTeacherFragment target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherList = null;
    target.ivScroll = null;
  }
}
