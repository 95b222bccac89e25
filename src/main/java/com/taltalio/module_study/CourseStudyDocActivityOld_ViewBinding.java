/*
 * Binds the old document activity's web view, draggable finish button and its label by id, after
 * the base class binds its own title views. Each lookup requires the id to exist with the stated
 * type, or construction throws. unbind nulls the three fields and then the base ones, and may run
 * only once.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DragLinearLayout;
import com.taltalio.commonsdk.web.DGJWebView;

public class CourseStudyDocActivityOld_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseStudyDocActivityOld target;

  public CourseStudyDocActivityOld_ViewBinding(CourseStudyDocActivityOld target) {
    // With no source given, lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyDocActivityOld_ViewBinding(CourseStudyDocActivityOld target, View source) {
    super(target, source);

    this.target = target;

    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", DGJWebView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseStudyDocActivityOld target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWebView = null;
    target.ivFinishReadDocButton = null;
    target.ivFinishReadDocButtonText = null;

    super.unbind();
  }
}
