/*
 * Looks up the fragment's three list-screen views in the given root view and stores them in its
 * fields; unbind sets them back to null.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WtClassHomeWorkFragment_ViewBinding implements Unbinder {
  private WtClassHomeWorkFragment target;

  public WtClassHomeWorkFragment_ViewBinding(WtClassHomeWorkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must contain all three views.
    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_work_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtClassHomeWorkFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
