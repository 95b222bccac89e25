/*
 * Binds WtChapterActivity's views into its package-private fields by id, and clears them again.
 * The constructor looks up each id under a root view and assigns the result with its expected
 * type. unbind nulls every field and detaches the target, so it can succeed only once per binding.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WtChapterActivity_ViewBinding implements Unbinder {
  private WtChapterActivity target;

  @UiThread
  public WtChapterActivity_ViewBinding(WtChapterActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WtChapterActivity_ViewBinding(WtChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.tv_title_more_button, "field 'tvTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivChapterList = Utils.findRequiredViewAsType(source, R.id.iv_chapter_list, "field 'ivChapterList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivListContainer = Utils.findRequiredViewAsType(source, R.id.iv_list_container, "field 'ivListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WtChapterActivity target = this.target;
    // The target is read and then cleared before the fields are nulled, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivChapterList = null;
    target.ivRefresh = null;
    target.ivListContainer = null;
  }
}
