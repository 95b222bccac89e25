/*
 * Binds the document screen's PDF view, finish button and button label on top of the base
 * title-screen bindings, and clears them on unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DragLinearLayout;

public class CourseWtStudyDocActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyDocActivity target;

  public CourseWtStudyDocActivity_ViewBinding(CourseWtStudyDocActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyDocActivity_ViewBinding(CourseWtStudyDocActivity target, View source) {
    // Base fields are bound first. unbind mirrors this by clearing this class's fields before
    // calling super.unbind().
    super(target, source);

    this.target = target;

    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", DGJPdfView.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyDocActivity target = this.target;
    // Only one unbind is allowed; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPdf = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    super.unbind();
  }
}
