/*
 * Looks up the list, the refresh layout and the page container in the given root view by id,
 * checks that each view has the expected type, and assigns them to the fragment's fields. unbind
 * later clears those fields and drops the reference to the fragment.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_wt.R;

public class WtHwLibraryFragment_ViewBinding implements Unbinder {
  private WtHwLibraryFragment target;

  public WtHwLibraryFragment_ViewBinding(WtHwLibraryFragment target, View source) {
    this.target = target;

    target.ivHomeworkList = Utils.findRequiredViewAsType(source, R.id.iv_homework_list, "field 'ivHomeworkList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtHwLibraryFragment target = this.target;
    // A second unbind call fails fast, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeworkList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
