/*
 * Looks up the fragment's RecyclerView and NestedScrollView by id in the given root view and
 * assigns them to its fields. unbind clears both fields and the stored target, and a second unbind
 * throws IllegalStateException.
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

public class CourseWtTeacherFragment_ViewBinding implements Unbinder {
  private CourseWtTeacherFragment target;

  @UiThread
  public CourseWtTeacherFragment_ViewBinding(CourseWtTeacherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has that id or the view is of another type, and
    // names the field in its message.
    target.ivTeacherList = Utils.findRequiredViewAsType(source, R.id.iv_teacher_list, "field 'ivTeacherList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWtTeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherList = null;
    target.ivScroll = null;
  }
}
