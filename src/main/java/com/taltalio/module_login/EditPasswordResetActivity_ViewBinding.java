/*
 * Binds the three password fields, the forgot-password text and the confirm button of
 * EditPasswordResetActivity by id. The title views are bound first by
 * CommonTitleActivity_ViewBinding, and unbind clears these five fields before handing over to it.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class EditPasswordResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private EditPasswordResetActivity target;

  @UiThread
  public EditPasswordResetActivity_ViewBinding(EditPasswordResetActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordResetActivity_ViewBinding(EditPasswordResetActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the given type, so
    // the layout and the field types must agree.
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ClearEditText.class);
    target.ivPasswordNew = Utils.findRequiredViewAsType(source, R.id.iv_password_new, "field 'ivPasswordNew'", ClearEditText.class);
    target.ivPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.iv_password_confirm, "field 'ivPasswordConfirm'", ClearEditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.iv_forget_password, "field 'forgetPassword'", TextView.class);
    target.ivConfirmButton = Utils.findRequiredViewAsType(source, R.id.iv_confirm_button, "field 'ivConfirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPasswordResetActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPassword = null;
    target.ivPasswordNew = null;
    target.ivPasswordConfirm = null;
    target.forgetPassword = null;
    target.ivConfirmButton = null;

    // The base class clears its title views last, after this class's own fields are cleared.
    super.unbind();
  }
}
