/*
 * Binds the target selection activity's seven views by id, building on
 * CommonTitleActivity_ViewBinding for the shared title views. Each lookup throws if a view is
 * missing or has the wrong type. unbind clears these fields and then the parent's.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.module_message.R;

public class NotificationWtSelectTargetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NotificationWtSelectTargetActivity target;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public NotificationWtSelectTargetActivity_ViewBinding(NotificationWtSelectTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtSelectTargetActivity_ViewBinding(NotificationWtSelectTargetActivity target,
      View source) {
    // The parent binds the common title views first, then this class binds its own.
    super(target, source);

    this.target = target;

    target.ivSearchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'ivSearchButton'", TextView.class);
    target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
    target.ivPersionalList = Utils.findRequiredViewAsType(source, R.id.iv_persional_list, "field 'ivPersionalList'", RecyclerView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    // This screen's count view uses the id iv_select_all_target, unlike the search screen's
    // ivSelectAllTarget.
    target.ivSelectAllTarget = Utils.findRequiredViewAsType(source, R.id.iv_select_all_target, "field 'ivSelectAllTarget'", TextView.class);
    target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationWtSelectTargetActivity target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchButton = null;
    target.ivMessageList = null;
    target.ivPersionalList = null;
    target.ivContentContainer = null;
    target.ivBottomButton = null;
    target.ivSelectAllTarget = null;
    target.ivAllSelect = null;

    // The parent is unbound last, after this class has nulled its own fields.
    super.unbind();
  }
}
