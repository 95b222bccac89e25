/*
 * Binds the document activity's PDF view, its finish-button label and the draggable finish button
 * by id, on top of the base title bindings. Any id missing from the layout, or any view of another
 * type, makes construction throw. unbind clears the target first, so a repeated call throws, and
 * then nulls the fields before the base ones.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJPdfView;
import com.taltalio.commonsdk.cusView.DragLinearLayout;

public class CourseStudyDocActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseStudyDocActivity target;

  public CourseStudyDocActivity_ViewBinding(CourseStudyDocActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyDocActivity_ViewBinding(CourseStudyDocActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPdf = Utils.findRequiredViewAsType(source, R.id.iv_pdf, "field 'ivPdf'", DGJPdfView.class);
    target.ivFinishReadDocButtonText = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button_text, "field 'ivFinishReadDocButtonText'", TextView.class);
    target.ivFinishReadDocButton = Utils.findRequiredViewAsType(source, R.id.iv_finish_read_doc_button, "field 'ivFinishReadDocButton'", DragLinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseStudyDocActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPdf = null;
    target.ivFinishReadDocButtonText = null;
    target.ivFinishReadDocButton = null;

    super.unbind();
  }
}
