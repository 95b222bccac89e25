/*
 * Binds the activity's three view fields to views found by id in a source view, and clears them
 * again on unbind. The superclass binding handles the base title activity's views first. This
 * class keeps the target so that unbind can null the fields, and findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.web.DGJWebView;

public class CourseWtStudyHTMLActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyHTMLActivity target;

  @UiThread
  public CourseWtStudyHTMLActivity_ViewBinding(CourseWtStudyHTMLActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWtStudyHTMLActivity_ViewBinding(CourseWtStudyHTMLActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", DGJWebView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyHTMLActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivFinishReadDocButton = null;
    target.ivFinishReadDocButtonText = null;

    super.unbind();
  }
}
