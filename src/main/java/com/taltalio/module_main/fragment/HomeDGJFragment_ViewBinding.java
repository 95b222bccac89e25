/*
 * Butter Knife binding for HomeDGJFragment: the constructor looks up each annotated view by id in
 * the inflated layout and assigns it to the fragment's field, and unbind sets those same fields
 * back to null after clearing its own target.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.module_main.R;

public class HomeDGJFragment_ViewBinding implements Unbinder {
  private HomeDGJFragment target;

  /**
   * Each lookup is required: a missing id, or a view of the wrong type in the typed calls, throws
   * IllegalStateException naming the field.
   */
  public HomeDGJFragment_ViewBinding(HomeDGJFragment target, View source) {
    this.target = target;

    // The header backgrounds are declared as plain View fields, so the untyped lookup is used and
    // no cast check happens.
    target.ivHeaderBackground = Utils.findRequiredView(source, R.id.iv_header_background, "field 'ivHeaderBackground'");
    target.ivHeaderBackgroundCopy = Utils.findRequiredView(source, R.id.iv_header_background_copy, "field 'ivHeaderBackgroundCopy'");
    target.ivFunctionHkButton = Utils.findRequiredViewAsType(source, R.id.iv_function_hk_button, "field 'ivFunctionHkButton'", LinearLayout.class);
    target.ivFunctionZxButton = Utils.findRequiredViewAsType(source, R.id.iv_function_zx_button, "field 'ivFunctionZxButton'", LinearLayout.class);
    target.ivFunctionHtButton = Utils.findRequiredViewAsType(source, R.id.iv_function_ht_button, "field 'ivFunctionHtButton'", LinearLayout.class);
    target.ivFunctionYyButton = Utils.findRequiredViewAsType(source, R.id.iv_function_yy_button, "field 'ivFunctionYyButton'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivHeaderBackground2 = Utils.findRequiredView(source, R.id.iv_header_background2, "field 'ivHeaderBackground2'");
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_function_container, "field 'ivFunctionContainer'", RoundShadowCardView.class);
  }

  @Override
  public void unbind() {
    HomeDGJFragment target = this.target;
    // A binding can be cleared only once; target is set to null before the fields are, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderBackground = null;
    target.ivHeaderBackgroundCopy = null;
    target.ivFunctionHkButton = null;
    target.ivFunctionZxButton = null;
    target.ivFunctionHtButton = null;
    target.ivFunctionYyButton = null;
    target.ivRefresh = null;
    target.ivScroll = null;
    target.ivHeaderBackground2 = null;
    target.ivContentContainer = null;
    target.ivFunctionContainer = null;
  }
}
