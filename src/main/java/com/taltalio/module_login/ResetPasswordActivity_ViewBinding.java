/*
 * Connects the reset-password screen's two password fields and confirm button to the activity's
 * fields by id, after the base binding has handled the inherited title views, and clears them
 * again on unbind.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class ResetPasswordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Binds against the activity window's decor view, so the content view must already be set.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
    target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws; this binding's fields are nulled before the base binding clears its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPasswordNew = null;
    target.ivPasswordConfirm = null;
    target.ivConfirmButton = null;

    super.unbind();
  }
}
