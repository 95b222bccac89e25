/*
 * Binds the eight views of EditPhoneVerificationActivity's layout into the activity's fields, and
 * clears them again. The one-argument constructor looks the views up from the activity window's
 * decor view, and the two-argument constructor accepts any root view. Each lookup through
 * Utils.findRequiredViewAsType fails if the view is missing or has the wrong type. unbind nulls
 * the same fields so the views are no longer held, and it may be called only once.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.editText.ClearEditText;

public class EditPhoneVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private EditPhoneVerificationActivity target;

  /**
   * Delegates with the window's decor view as root, so the activity's content view must already be
   * set when this runs.
   */
  public EditPhoneVerificationActivity_ViewBinding(EditPhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneVerificationActivity_ViewBinding(EditPhoneVerificationActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", RelativeLayout.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPhoneVerificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
