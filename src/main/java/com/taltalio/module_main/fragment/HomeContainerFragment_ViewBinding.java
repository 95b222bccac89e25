/*
 * Butter Knife binding for HomeContainerFragment: the constructor looks up each annotated view by
 * id in the inflated layout and assigns it to the fragment's field, and unbind later sets those
 * same fields to null.
 */
package com.taltalio.module_main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_main.R;

public class HomeContainerFragment_ViewBinding implements Unbinder {
  private HomeContainerFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
   * the view has the wrong type, naming the field in the message.
   */
  public HomeContainerFragment_ViewBinding(HomeContainerFragment target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", FrameLayout.class);
    target.ivPopBackground = Utils.findRequiredView(source, R.id.iv_pop_background, "field 'ivPopBackground'");
    target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeContainerFragment target = this.target;
    // unbind may run only once for a binding; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivContentContainer = null;
    target.ivPopBackground = null;
    target.ivTitleArrow = null;
  }
}
