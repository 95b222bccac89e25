/*
 * Assigns the two rows and the phone text view of AccountSecurityActivity by id, after the base
 * class has bound the shared title views. unbind clears these fields and then hands over to the
 * base class.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class AccountSecurityActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AccountSecurityActivity target;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    // Base bindings run first, so the title fields are set before this class's own fields.
    super(target, source);

    this.target = target;

    target.accountPhoneLl = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhoneLl'", LinearLayout.class);
    target.accountPasswordLl = Utils.findRequiredViewAsType(source, R.id.account_password, "field 'accountPasswordLl'", LinearLayout.class);
    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone_content, "field 'accountPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountPhoneLl = null;
    target.accountPasswordLl = null;
    target.accountPhone = null;

    // The base unbind runs last, after this class's fields are cleared and the guard against a
    // repeated unbind has passed.
    super.unbind();
  }
}
