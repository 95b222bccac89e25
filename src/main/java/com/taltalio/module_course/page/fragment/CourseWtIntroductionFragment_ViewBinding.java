/*
 * Connects a CourseWtIntroductionFragment to its layout by finding its six views in the source
 * view and assigning them to the fragment's fields. unbind then sets those fields to null and
 * drops the reference to the fragment, so the views are released.
 */
package com.taltalio.module_course.page.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_course.R;

public class CourseWtIntroductionFragment_ViewBinding implements Unbinder {
  private CourseWtIntroductionFragment target;

  public CourseWtIntroductionFragment_ViewBinding(CourseWtIntroductionFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, makes binding fail
    // instead of leaving the field null.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtIntroductionFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivExpandLayout = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivScroll = null;
    target.ivContentContainer = null;
  }
}
