package com.taltalio.module_message.page.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class AnswerStatisticsListFragmentB_ViewBinding implements Unbinder {
  private AnswerStatisticsListFragmentB target;

  @UiThread
  public AnswerStatisticsListFragmentB_ViewBinding(AnswerStatisticsListFragmentB target,
      View source) {
    this.target = target;

    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AnswerStatisticsListFragmentB target = this.target;
    // unbind may run only once, and a second call throws. Clearing the fields drops the fragment's
    // references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
