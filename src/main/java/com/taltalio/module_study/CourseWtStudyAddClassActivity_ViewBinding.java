/*
 * Binds the add-class screen's name input and counter views to the activity's fields, adding to
 * the title bindings made by the parent binding class, and releases them on unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundTextView;

public class CourseWtStudyAddClassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyAddClassActivity target;

  public CourseWtStudyAddClassActivity_ViewBinding(CourseWtStudyAddClassActivity target) {
    // With no source view given, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyAddClassActivity_ViewBinding(CourseWtStudyAddClassActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.ivEditClassName = Utils.findRequiredViewAsType(source, R.id.iv_edit_class_name, "field 'ivEditClassName'", EditText.class);
    target.ivClassNameNumber = Utils.findRequiredViewAsType(source, R.id.iv_class_name_number, "field 'ivClassNameNumber'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    CourseWtStudyAddClassActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEditClassName = null;
    target.ivClassNameNumber = null;

    super.unbind();
  }
}
