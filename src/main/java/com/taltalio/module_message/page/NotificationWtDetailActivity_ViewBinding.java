/*
 * Binds thirteen views from the activity's layout to its fields when constructed and sets those
 * fields back to null on unbind. Binding is one-shot: after unbind the instance keeps no target,
 * and a second unbind throws.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_message.R;

public class NotificationWtDetailActivity_ViewBinding implements Unbinder {
  private NotificationWtDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public NotificationWtDetailActivity_ViewBinding(NotificationWtDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtDetailActivity_ViewBinding(NotificationWtDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", ImageView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.notification_detail_title, "field 'detailTitle'", TextView.class);
    target.detailType = Utils.findRequiredViewAsType(source, R.id.notification_detail_type, "field 'detailType'", TextView.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.notification_detail_content, "field 'detailContent'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.notification_detail_time, "field 'detailTime'", TextView.class);
    target.detailRecipients = Utils.findRequiredViewAsType(source, R.id.notification_detail_recipients, "field 'detailRecipients'", TextView.class);
    target.detailUnread = Utils.findRequiredViewAsType(source, R.id.notification_detail_unread, "field 'detailUnread'", TextView.class);
    target.detailSend = Utils.findRequiredViewAsType(source, R.id.notification_detail_send, "field 'detailSend'", TextView.class);
    target.detailEdit = Utils.findRequiredViewAsType(source, R.id.notification_detail_edit, "field 'detailEdit'", TextView.class);
    target.detailBottom = Utils.findRequiredViewAsType(source, R.id.notification_detail_bottom, "field 'detailBottom'", LinearLayout.class);
    // The divider field is a plain View, so no type cast is requested.
    target.detailLine = Utils.findRequiredView(source, R.id.notification_detail_line, "field 'detailLine'");
  }

  @Override
  public void unbind() {
    NotificationWtDetailActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.ivTitleContainer = null;
    target.ivTitleBackButton = null;
    target.ivTitleMoreButton = null;
    target.detailTitle = null;
    target.detailType = null;
    target.detailContent = null;
    target.detailTime = null;
    target.detailRecipients = null;
    target.detailUnread = null;
    target.detailSend = null;
    target.detailEdit = null;
    target.detailBottom = null;
    target.detailLine = null;
  }
}
