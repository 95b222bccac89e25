/*
 * Butterknife binding that finds the evaluation fragment's scroll container by id in the inflated
 * layout and stores it in the fragment's field. unbind clears that field and drops the fragment
 * reference.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CourseInterestEvaluationFragment_ViewBinding implements Unbinder {
  private CourseInterestEvaluationFragment target;

  @UiThread
  public CourseInterestEvaluationFragment_ViewBinding(CourseInterestEvaluationFragment target,
      View source) {
    this.target = target;

    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInterestEvaluationFragment target = this.target;
    // The target is set to null on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentContainer = null;
  }
}
