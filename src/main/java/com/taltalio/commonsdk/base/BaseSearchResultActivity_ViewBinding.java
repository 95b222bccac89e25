/*
 * Binds the views of a BaseSearchResultActivity's layout to its fields by id and clears them
 * again. The one-argument constructor searches the activity window's decor view, so the content
 * view must already be set. Each Utils.findRequiredViewAsType call throws if a view is missing or
 * has the wrong type.
 */
package com.taltalio.commonsdk.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;

public class BaseSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second call can be detected.
   */
  private BaseSearchResultActivity target;

  public BaseSearchResultActivity_ViewBinding(BaseSearchResultActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSearchResultActivity_ViewBinding(BaseSearchResultActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivSearchResultHint = Utils.findRequiredViewAsType(source, R.id.iv_search_result_hint, "field 'ivSearchResultHint'", TextView.class);
    target.ivSearchResultText = Utils.findRequiredViewAsType(source, R.id.iv_search_result_text, "field 'ivSearchResultText'", TextView.class);
    target.ivSearchResultList = Utils.findRequiredViewAsType(source, R.id.iv_search_result_list, "field 'ivSearchResultList'", RecyclerView.class);
    target.ivSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.iv_search_result_container, "field 'ivSearchResultContainer'", Group.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseSearchResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivTitleContainer = null;
    target.ivSearchResultHint = null;
    target.ivSearchResultText = null;
    target.ivSearchResultList = null;
    target.ivSearchResultContainer = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
  }
}
