/*
 * Finds the notice screen's seven views in a root view and assigns them to the activity's fields;
 * unbind sets each back to null. Binding throws if any id is missing or points to a view of
 * another type.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WtClassNoticeActivity_ViewBinding implements Unbinder {
  private WtClassNoticeActivity target;

  /**
   * Activity form: uses the window's decor view as root, so the content layout must already be set
   * when this runs, or the lookups below fail.
   */
  public WtClassNoticeActivity_ViewBinding(WtClassNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, whose description string names the field in
   * its error message.
   */
  public WtClassNoticeActivity_ViewBinding(WtClassNoticeActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivNoticeList = Utils.findRequiredViewAsType(source, R.id.iv_notice_list, "field 'ivNoticeList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WtClassNoticeActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleRight = null;
    target.ivTitleContainer = null;
    target.ivNoticeList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
  }
}
