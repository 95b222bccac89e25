/*
 * Looks up the work list, the refresh layout and the content container in the given root view by
 * id, checks that each view has the expected type, and assigns them to the fragment's fields.
 * unbind later clears those fields and the target.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtHwListFragment_ViewBinding implements Unbinder {
  private WtHwListFragment target;

  public WtHwListFragment_ViewBinding(WtHwListFragment target, View source) {
    this.target = target;

    target.ivWorkList = Utils.findRequiredViewAsType(source, R.id.iv_work_list, "field 'ivWorkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtHwListFragment target = this.target;
    // Calling unbind twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
