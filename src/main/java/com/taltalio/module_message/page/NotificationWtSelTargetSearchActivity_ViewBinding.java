/*
 * Binds the search activity's seven views by id from a root view, and each lookup throws at once
 * if a view is missing or has the wrong type. unbind nulls those fields and refuses a second call.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_message.R;

public class NotificationWtSelTargetSearchActivity_ViewBinding implements Unbinder {
  private NotificationWtSelTargetSearchActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id must be somewhere in the
   * activity's content.
   */
  public NotificationWtSelTargetSearchActivity_ViewBinding(
      NotificationWtSelTargetSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtSelTargetSearchActivity_ViewBinding(
      NotificationWtSelTargetSearchActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivSelectAllTarget = Utils.findRequiredViewAsType(source, R.id.ivSelectAllTarget, "field 'ivSelectAllTarget'", TextView.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
  }

  @Override
  public void unbind() {
    NotificationWtSelTargetSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivTitleContainer = null;
    target.ivMessageList = null;
    target.ivContentContainer = null;
    target.ivSelectAllTarget = null;
    target.ivBottomButton = null;
  }
}
