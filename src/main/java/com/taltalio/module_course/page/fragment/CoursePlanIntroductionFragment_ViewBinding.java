/*
 * Binds each view field of CoursePlanIntroductionFragment to the view with a matching id under a
 * given root, and clears those same fields on unbind. The constructor performs all the lookups,
 * and unbind can succeed only once.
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

public class CoursePlanIntroductionFragment_ViewBinding implements Unbinder {
  private CoursePlanIntroductionFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type makes findRequiredViewAsType
   * throw, naming the field in its message.
   */
  public CoursePlanIntroductionFragment_ViewBinding(CoursePlanIntroductionFragment target,
      View source) {
    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CoursePlanIntroductionFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view references are nulled; the fragment's other fields keep their values.
    target.ivWebView = null;
    target.ivExpandLayout = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivContentContainer = null;
    target.ivScroll = null;
  }
}
