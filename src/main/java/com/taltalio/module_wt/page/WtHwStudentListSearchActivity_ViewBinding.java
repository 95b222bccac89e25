/*
 * Binds the search activity's six view fields to views looked up by id under a root view, and sets
 * them back to null on unbind. unbind also drops the stored activity, so it can run only once per
 * binding.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_wt.R;

public class WtHwStudentListSearchActivity_ViewBinding implements Unbinder {
  private WtHwStudentListSearchActivity target;

  public WtHwStudentListSearchActivity_ViewBinding(WtHwStudentListSearchActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public WtHwStudentListSearchActivity_ViewBinding(WtHwStudentListSearchActivity target,
      View source) {
    this.target = target;

    // Each lookup requires a view with that id and of that type; the quoted field name identifies
    // the field when the lookup fails.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivStudentList = Utils.findRequiredViewAsType(source, R.id.iv_student_list, "field 'ivStudentList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtHwStudentListSearchActivity target = this.target;
    // A second unbind throws because the stored target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivTitleContainer = null;
    target.ivStudentList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;
  }
}
