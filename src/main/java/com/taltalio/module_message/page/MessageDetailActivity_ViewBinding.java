/*
 * Connects MessageDetailActivity's view fields to its layout: the constructor looks up each id in
 * a source view and assigns it to the matching field, and unbind clears those fields again. The
 * single-argument constructor uses the activity's window decor view as the source.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;
import com.taltalio.module_message.R;

public class MessageDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    // The parent binding runs first, so fields inherited from CommonTitleActivity are filled
    // before this activity's own fields.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or has another type; the
    // quoted field name goes into that error message.
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationOwner = Utils.findRequiredViewAsType(source, R.id.notification_owner, "field 'notificationOwner'", TextView.class);
    target.notificationCreateTime = Utils.findRequiredViewAsType(source, R.id.notification_create_time, "field 'notificationCreateTime'", TextView.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Unbinding a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.notificationOwner = null;
    target.notificationCreateTime = null;
    target.ivWebView = null;
    target.list = null;
    target.nestScroll = null;

    // The parent's fields are cleared last, the reverse of the binding order.
    super.unbind();
  }
}
