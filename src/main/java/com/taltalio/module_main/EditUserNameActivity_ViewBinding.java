/*
 * Butter Knife binding for EditUserNameActivity. The constructor finds each required view by id
 * under the given root, checks its type and stores it in the matching activity field, and unbind
 * sets those fields back to null. A lookup fails with an error naming the field if the view is
 * missing or of another type.
 */
package com.taltalio.module_main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  private EditUserNameActivity target;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target) {
    // Defaults the search root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.editUsernameCount = Utils.findRequiredViewAsType(source, R.id.edit_username_count, "field 'editUsernameCount'", TextView.class);
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'editUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleSaveButton = null;
    target.ivTitleContainer = null;
    target.editUsernameCount = null;
    target.editUsername = null;
  }
}
