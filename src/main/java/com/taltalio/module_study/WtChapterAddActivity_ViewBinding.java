/*
 * Finds the chapter-add screen's title bar views, name input and length label under a root view
 * and stores them in the matching WtChapterAddActivity fields. unbind later clears the same fields
 * again.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WtChapterAddActivity_ViewBinding implements Unbinder {
  private WtChapterAddActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below fail.
   */
  public WtChapterAddActivity_ViewBinding(WtChapterAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WtChapterAddActivity_ViewBinding(WtChapterAddActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails here at bind time. It
    // does not leave a field null.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.tvTitleSaveButton = Utils.findRequiredViewAsType(source, R.id.tv_title_save_button, "field 'tvTitleSaveButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.eTChapterAddName = Utils.findRequiredViewAsType(source, R.id.chapter_add_name, "field 'eTChapterAddName'", EditText.class);
    target.tVChapterAddLength = Utils.findRequiredViewAsType(source, R.id.chapter_add_length, "field 'tVChapterAddLength'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second unbind therefore throws instead of running twice silently.
    WtChapterAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these views.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.tvTitleSaveButton = null;
    target.ivTitleContainer = null;
    target.eTChapterAddName = null;
    target.tVChapterAddLength = null;
  }
}
