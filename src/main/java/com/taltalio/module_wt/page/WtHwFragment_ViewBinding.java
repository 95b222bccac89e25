/*
 * Finds the indicator and view pager by id under the given root view and stores them in the
 * fragment's fields. unbind nulls them again and works only once; a second call finds the target
 * already cleared and throws.
 */
package com.taltalio.module_wt.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.module_wt.R;

public class WtHwFragment_ViewBinding implements Unbinder {
  private WtHwFragment target;

  public WtHwFragment_ViewBinding(WtHwFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    WtHwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;
  }
}
