/*
 * Assigns the fragment's list, refresh-layout and container fields from the given root view and
 * nulls them on unbind. There is no parent binding to delegate to, so source must be the
 * fragment's own inflated view.
 */
package com.taltalio.module_message.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class AnswerStatisticsListFragmentA_ViewBinding implements Unbinder {
  private AnswerStatisticsListFragmentA target;

  public AnswerStatisticsListFragmentA_ViewBinding(AnswerStatisticsListFragmentA target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerStatisticsListFragmentA target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
