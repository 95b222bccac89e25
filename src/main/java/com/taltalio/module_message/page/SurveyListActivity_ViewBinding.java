/*
 * Assigns SurveyListActivity's list, refresh-layout and container fields by view id and nulls them
 * on unbind. The inherited bindings go through the parent constructor and super.unbind().
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_message.R;

public class SurveyListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SurveyListActivity target;

  public SurveyListActivity_ViewBinding(SurveyListActivity target) {
    // With no explicit root, views are searched for in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyListActivity_ViewBinding(SurveyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyListActivity target = this.target;
    // A second unbind throws here. The fields are nulled before super.unbind() releases the
    // inherited bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    super.unbind();
  }
}
