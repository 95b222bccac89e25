/*
 * Butter Knife binding for NotificationWtActivity: the constructor looks up each of the activity's
 * ten view fields by resource id in the given root view and assigns it, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if a view is missing or has another type, so
 * the layout must contain every one of these ids.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class NotificationWtActivity_ViewBinding implements Unbinder {
  private NotificationWtActivity target;

  @UiThread
  public NotificationWtActivity_ViewBinding(NotificationWtActivity target) {
    // With no root given, the window's decor view is searched, which holds the activity's whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationWtActivity_ViewBinding(NotificationWtActivity target, View source) {
    // Kept so unbind can reach the activity later; a null value marks the binding as already
    // cleared.
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_notification_mt_right, "field 'ivTitleMoreButton'", ImageView.class);
    target.ivTitleRightCreate = Utils.findRequiredViewAsType(source, R.id.iv_title_notification_mt_right_create, "field 'ivTitleRightCreate'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);

    target.ivTypeList = Utils.findRequiredViewAsType(source, R.id.iv_type_list, "field 'ivTypeList'", RecyclerView.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivSearchBtuton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchBtuton'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NotificationWtActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleRightCreate = null;
    target.ivTitleContainer = null;
    target.ivTypeList = null;
    target.ivMessageList = null;
    target.ivRefresh = null;
    target.ivContentContainer = null;
    target.ivSearchBtuton = null;
  }
}
