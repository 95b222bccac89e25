/*
 * Connects CourseStudyCatalogFragment's list and container fields by finding required views of the
 * expected types in the given root view. unbind nulls both fields and its own target reference, so
 * a second unbind throws IllegalStateException.
 */
package com.taltalio.module_study;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseStudyCatalogFragment_ViewBinding implements Unbinder {
    private CourseStudyCatalogFragment target;

    public CourseStudyCatalogFragment_ViewBinding(CourseStudyCatalogFragment target, View source) {
        this.target = target;

        target.ivFirstList = Utils.findRequiredViewAsType(source, R.id.iv_first_list, "field 'ivFirstList'", RecyclerView.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CourseStudyCatalogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFirstList = null;
        target.ivContentContainer = null;
    }
}
