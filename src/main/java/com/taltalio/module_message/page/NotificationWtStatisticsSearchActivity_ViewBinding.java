/*
 * A ButterKnife binding for the notice statistics search screen. It looks up five views by id in
 * the given root, or in the window's decor view for the one-argument constructor, and stores them
 * in the activity's fields. unbind() nulls them and may run only once. Unlike the statistics
 * screen's binding, it has no parent binding to call.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_message.R;

public class NotificationWtStatisticsSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, and that null is what the repeat check
   * tests.
   */
  private NotificationWtStatisticsSearchActivity target;

  public NotificationWtStatisticsSearchActivity_ViewBinding(NotificationWtStatisticsSearchActivity target) {
    // The activity's content view must already be set, because the lookup walks the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtStatisticsSearchActivity_ViewBinding(NotificationWtStatisticsSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, naming the
    // field in the message.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationWtStatisticsSearchActivity target = this.target;
    // Guards against a second unbind(), which would otherwise null the fields of an activity it no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleContainer = null;
    target.ivSearch = null;
    target.ivCancelBtn = null;
    target.ivContentContainer = null;
    target.ivMessageList = null;
  }
}
