/*
 * Butter Knife binding for EditInformationActivity. The constructor looks up each annotated view
 * by id under the given root and assigns it to the activity's matching field, and unbind clears
 * those fields. Every lookup is required and typed, so a view missing from the layout, or of
 * another class, fails with an error naming the field.
 */
package com.taltalio.module_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.RoundedImageView;

public class EditInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private EditInformationActivity target;

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.editinformationPhone = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_phone_content, "field 'editinformationPhone'", TextView.class);
    target.editinformationName = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_name_content, "field 'editinformationName'", TextView.class);
    target.editinformationUniversity = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_university_content, "field 'editinformationUniversity'", TextView.class);
    target.editinformationProfessional = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_professional_content, "field 'editinformationProfessional'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_head, "field 'headIv'", RoundedImageView.class);
    target.headDownloadIv = Utils.findRequiredViewAsType(source, R.id.iv_editinformation_download, "field 'headDownloadIv'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInformationActivity target = this.target;
    // A second unbind finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.editinformationPhone = null;
    target.editinformationName = null;
    target.editinformationUniversity = null;
    target.editinformationProfessional = null;
    target.ivTitleContainer = null;
    target.headIv = null;
    target.headDownloadIv = null;
  }
}
