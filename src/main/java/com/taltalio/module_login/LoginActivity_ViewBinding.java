/*
 * Connects each view field of LoginActivity to its layout id and clears the fields again, in the
 * form of Butter Knife's generated binder for that class. The one-argument constructor binds
 * against the activity's decor view, the two-argument constructor fills all fifteen fields, and
 * unbind nulls those fields and may run only once per binding.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.HorizontalScrollNoTouchView;
import com.taltalio.commonsdk.cusView.editText.ClearEditText;
import com.taltalio.commonsdk.cusView.editText.PasswordEditTextListener;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivHintTxt = Utils.findRequiredViewAsType(source, R.id.iv_hint_txt, "field 'ivHintTxt'", TextView.class);
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    // Plain View fields need no cast, so findRequiredView is used without a type check.
    target.ivUsernameSplitLine = Utils.findRequiredView(source, R.id.iv_username_split_line, "field 'ivUsernameSplitLine'");
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditTextListener.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ClearEditText.class);
    target.ivVerificationCodeButton = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_button, "field 'ivVerificationCodeButton'", TextView.class);
    target.ivVerificationCodeContainer = Utils.findRequiredViewAsType(source, R.id.iv_verification_code_container, "field 'ivVerificationCodeContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", HorizontalScrollNoTouchView.class);
    target.ivForgetPasswordButton = Utils.findRequiredViewAsType(source, R.id.iv_forget_password_button, "field 'ivForgetPasswordButton'", TextView.class);
    target.ivSwitchLoginModeButton = Utils.findRequiredViewAsType(source, R.id.iv_switch_login_mode_button, "field 'ivSwitchLoginModeButton'", TextView.class);
    target.ivPasswordSplitLine = Utils.findRequiredView(source, R.id.iv_password_split_line, "field 'ivPasswordSplitLine'");
    target.ivLoginButton = Utils.findRequiredViewAsType(source, R.id.iv_login_button, "field 'ivLoginButton'", TextView.class);
    target.ivRegisterButton = Utils.findRequiredViewAsType(source, R.id.iv_register_button, "field 'ivRegisterButton'", TextView.class);
    target.ivLoginAgreementText = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement_text, "field 'ivLoginAgreementText'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once binding ends.
    target.ivTitleContainer = null;
    target.ivHintTxt = null;
    target.ivUsername = null;
    target.ivUsernameSplitLine = null;
    target.ivPassword = null;
    target.ivVerificationCode = null;
    target.ivVerificationCodeButton = null;
    target.ivVerificationCodeContainer = null;
    target.ivScroll = null;
    target.ivForgetPasswordButton = null;
    target.ivSwitchLoginModeButton = null;
    target.ivPasswordSplitLine = null;
    target.ivLoginButton = null;
    target.ivRegisterButton = null;
    target.ivLoginAgreementText = null;
  }
}
