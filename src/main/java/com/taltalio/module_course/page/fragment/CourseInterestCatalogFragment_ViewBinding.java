/*
 * Butterknife binding that finds the catalog list and the scroll container in the inflated layout
 * by id and stores them in the fragment's package-private fields. unbind clears both fields and
 * drops the fragment reference.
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

public class CourseInterestCatalogFragment_ViewBinding implements Unbinder {
  private CourseInterestCatalogFragment target;

  @UiThread
  public CourseInterestCatalogFragment_ViewBinding(CourseInterestCatalogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInterestCatalogFragment target = this.target;
    // The target is set to null on the first unbind, so any second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstList = null;
    target.ivScroll = null;
  }
}
