/*
 * Binds the eight views that FeedbackActivity declares with @BindView to its fields, among them
 * the type and photo RecyclerViews and the feedback EditText, and clears them on unbind. The
 * one-argument constructor uses the window's decor view as root. Each lookup fails if a view is
 * missing or has the wrong type. unbind nulls every field and may run only once.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Requires the activity's content view to be set first, because lookups start from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_type_list, "field 'recyclerView'", RecyclerView.class);
    target.feedbackInfoContent = Utils.findRequiredViewAsType(source, R.id.feedback_info_content, "field 'feedbackInfoContent'", EditText.class);
    target.feedbackInfoContentLength = Utils.findRequiredViewAsType(source, R.id.feedback_info_content_length, "field 'feedbackInfoContentLength'", TextView.class);
    target.ivNextButton = Utils.findRequiredViewAsType(source, R.id.iv_next_button, "field 'ivNextButton'", TextView.class);
    target.ivPhotoList = Utils.findRequiredViewAsType(source, R.id.iv_photo_list, "field 'ivPhotoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.recyclerView = null;
    target.feedbackInfoContent = null;
    target.feedbackInfoContentLength = null;
    target.ivNextButton = null;
    target.ivPhotoList = null;
  }
}
