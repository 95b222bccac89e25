/*
 * Connects the activity's view fields to the views in its layout, and clears them again later. The
 * constructors look up each view by id under a root view and store it in the matching field.
 * unbind nulls every field and may be called only once.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditPasswordVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; null once unbind has run.
   */
  private EditPasswordVerificationActivity target;

  public EditPasswordVerificationActivity_ViewBinding(EditPasswordVerificationActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditPasswordVerificationActivity_ViewBinding(EditPasswordVerificationActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", TextView.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", EditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", RelativeLayout.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPasswordVerificationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitleContainer = null;
    target.ivUsername = null;
    target.ivVerificationCode = null;
    target.ivVerificationCodeButton = null;
    target.ivVerificationCodeContainer = null;
    target.ivNextButton = null;
    target.ivTitle = null;
  }
}
