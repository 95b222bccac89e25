/*
 * Connects CoursePlanCatalogFragment's list and scroll-view fields to views found by resource id
 * under an inflated root, and sets both to null on unbind.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_course.R;

public class CoursePlanCatalogFragment_ViewBinding implements Unbinder {
  private CoursePlanCatalogFragment target;

  public CoursePlanCatalogFragment_ViewBinding(CoursePlanCatalogFragment target, View source) {
    this.target = target;

    // Fails with that field name in the message if the id is absent or the view is not a
    // RecyclerView.
    target.ivCatalogList = Utils.findRequiredViewAsType(source, R.id.iv_catalog_list, "field 'ivCatalogList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlanCatalogFragment target = this.target;
    // A second unbind finds target already null and throws, so this can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCatalogList = null;
    target.ivScroll = null;
  }
}
