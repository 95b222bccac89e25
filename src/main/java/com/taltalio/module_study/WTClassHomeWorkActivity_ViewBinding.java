/*
 * Fills WTClassHomeWorkActivity's view fields from its layout and clears them on unbind. Each
 * lookup is required, so a missing id or wrong widget type throws while binding.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class WTClassHomeWorkActivity_ViewBinding implements Unbinder {
  private WTClassHomeWorkActivity target;

  /**
   * Uses the window's decor view as the root. The content view must therefore already be set, or
   * the lookups will not find the ids.
   */
  public WTClassHomeWorkActivity_ViewBinding(WTClassHomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WTClassHomeWorkActivity_ViewBinding(WTClassHomeWorkActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    // The right-hand title button id fills the field spelled ivTitleTight.
    target.ivTitleTight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleTight'", ImageView.class);
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  /**
   * Works once only: a second call throws, because target is cleared before the fields are nulled.
   */
  @Override
  public void unbind() {
    WTClassHomeWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivIndicator = null;
    target.ivTitleTight = null;
    target.ivTitleSplitLine = null;
    target.ivTitleContainer = null;
    target.ivViewpager = null;
  }
}
