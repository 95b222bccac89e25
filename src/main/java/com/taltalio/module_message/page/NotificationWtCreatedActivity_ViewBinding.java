/*
 * Binds the view fields of NotificationWtCreatedActivity from a root view, on top of the title-bar
 * bindings made by CommonTitleActivity_ViewBinding, and releases them on unbind. The constructor
 * runs the parent binding first, and unbind calls the parent last. As a result, this class's
 * fields are set after the inherited ones and cleared before them.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.module_message.R;

public class NotificationWtCreatedActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Kept apart from the parent's own reference and cleared on unbind to mark this level as
   * released.
   */
  private NotificationWtCreatedActivity target;

  public NotificationWtCreatedActivity_ViewBinding(NotificationWtCreatedActivity target) {
    // Searches the window decor view, so every id below must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtCreatedActivity_ViewBinding(NotificationWtCreatedActivity target,
      View source) {
    // The parent's bindings are made first, so its title views exist before this class adds its
    // own fields.
    super(target, source);

    this.target = target;

    // Every lookup throws if the id is absent or the view is not of the stated type, and the
    // message names the field.
    target.ivSendTargetTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_target_txt, "field 'ivSendTargetTxt'", TextView.class);
    target.ivSendTargetContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_target_container, "field 'ivSendTargetContainer'", LinearLayout.class);
    target.ivNotificationWtKaoshi = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_kaoshi, "field 'ivNotificationWtKaoshi'", LinearLayout.class);
    target.ivNotificationWtZuoye = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_zuoye, "field 'ivNotificationWtZuoye'", LinearLayout.class);
    target.ivNotificationWtXuexi = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_xuexi, "field 'ivNotificationWtXuexi'", LinearLayout.class);
    target.ivNotificationWtKaike = Utils.findRequiredViewAsType(source, R.id.iv_notification_wt_kaike, "field 'ivNotificationWtKaike'", LinearLayout.class);
    target.icNotificationTitle = Utils.findRequiredViewAsType(source, R.id.ic_notification_title, "field 'icNotificationTitle'", ImageView.class);
    target.ivCreateHomeworkEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_edit, "field 'ivCreateHomeworkEdit'", EditText.class);
    target.ivCreateHomeworkCount = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_count, "field 'ivCreateHomeworkCount'", TextView.class);
    target.ivSendContentTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_content_txt, "field 'ivSendContentTxt'", TextView.class);
    target.ivSendContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_content_container, "field 'ivSendContentContainer'", LinearLayout.class);
    // Bound as DGJGradientTextView, so a plain TextView under this id in the layout fails the type
    // check.
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    target.ivSendTypeSelect = Utils.findRequiredViewAsType(source, R.id.iv_send_type_select, "field 'ivSendTypeSelect'", LinearLayout.class);
    target.ivSendTypeTxt = Utils.findRequiredViewAsType(source, R.id.iv_send_type_txt, "field 'ivSendTypeTxt'", TextView.class);
    target.ivSelectSendTimeTxt = Utils.findRequiredViewAsType(source, R.id.iv_select_send_time_txt, "field 'ivSelectSendTimeTxt'", TextView.class);
    target.ivSendTimeContainer = Utils.findRequiredViewAsType(source, R.id.iv_send_time_container, "field 'ivSendTimeContainer'", LinearLayout.class);
    // Here the field names differ from the ids: showHideResultContainer and showHideResultImg come
    // from the iv_notification_show_hide_result ids.
    target.showHideResultContainer = Utils.findRequiredViewAsType(source, R.id.iv_notification_show_hide_result_container, "field 'showHideResultContainer'", LinearLayout.class);
    target.showHideResultImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_show_hide_result_img, "field 'showHideResultImg'", ImageView.class);
    target.ivSearchHistoryList = Utils.findRequiredViewAsType(source, R.id.iv_search_history_list, "field 'ivSearchHistoryList'", RecyclerView.class);
    target.ivSendTargetContent = Utils.findRequiredViewAsType(source, R.id.iv_send_target_content, "field 'ivSendTargetContent'", TextView.class);
    // titleBack is bound to iv_title_back_button, the same id that the edit screen binds as
    // ivTitleBackButton.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'titleBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationWtCreatedActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's fields are cleared before the parent is asked to release its own.
    target.ivSendTargetTxt = null;
    target.ivSendTargetContainer = null;
    target.ivNotificationWtKaoshi = null;
    target.ivNotificationWtZuoye = null;
    target.ivNotificationWtXuexi = null;
    target.ivNotificationWtKaike = null;
    target.icNotificationTitle = null;
    target.ivCreateHomeworkEdit = null;
    target.ivCreateHomeworkCount = null;
    target.ivSendContentTxt = null;
    target.ivSendContentContainer = null;
    target.ivBottomButton = null;
    target.ivSendTypeSelect = null;
    target.ivSendTypeTxt = null;
    target.ivSelectSendTimeTxt = null;
    target.ivSendTimeContainer = null;
    target.showHideResultContainer = null;
    target.showHideResultImg = null;
    target.ivSearchHistoryList = null;
    target.ivSendTargetContent = null;
    target.titleBack = null;

    // Called last, so the parent's check and cleanup run only after this level is released; a
    // repeated unbind throws above before it reaches the parent.
    super.unbind();
  }
}
