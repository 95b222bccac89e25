/*
 * Binds the catalog fragment's list and content container from its inflated root view and clears
 * both references on unbind; a second unbind throws because target is already null.
 */
package com.taltalio.module_study;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseWtStudyCatalogFragment_ViewBinding implements Unbinder {
  private CourseWtStudyCatalogFragment target;

  public CourseWtStudyCatalogFragment_ViewBinding(CourseWtStudyCatalogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFirstList = null;
    target.ivContentContainer = null;
  }
}
