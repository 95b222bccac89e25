/*
 * Connects a CourseWtCatalogFragment to its layout by finding ivFirstList and ivScroll in the
 * source view, and clears those two fields again when unbound.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CourseWtCatalogFragment_ViewBinding implements Unbinder {
  private CourseWtCatalogFragment target;

  public CourseWtCatalogFragment_ViewBinding(CourseWtCatalogFragment target, View source) {
    this.target = target;

    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CourseWtCatalogFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstList = null;
    target.ivScroll = null;
  }
}
