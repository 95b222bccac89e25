/*
 * Looks up each view field of NotificationWtCreateContentEditActivity by id in a root view and
 * assigns it, then sets those fields back to null on unbind. Binding must happen before the
 * activity touches its views, and unbind may run only once.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_message.R;

public class NotificationWtCreateContentEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private NotificationWtCreateContentEditActivity target;

  public NotificationWtCreateContentEditActivity_ViewBinding(NotificationWtCreateContentEditActivity target) {
    // Uses the window decor view as the search root, so every id below must exist in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationWtCreateContentEditActivity_ViewBinding(NotificationWtCreateContentEditActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
    target.ivCreateHomeworkEdit = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_edit, "field 'ivCreateHomeworkEdit'", EditText.class);
    target.ivCreateHomeworkCount = Utils.findRequiredViewAsType(source, R.id.iv_create_homework_count, "field 'ivCreateHomeworkCount'", TextView.class);
    target.editContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'editContainer'", ConstraintLayout.class);
    target.ivEditContentSelMoban = Utils.findRequiredViewAsType(source, R.id.iv_edit_content_sel_moban, "field 'ivEditContentSelMoban'", LinearLayout.class);
    target.Container = Utils.findRequiredViewAsType(source, R.id.container, "field 'Container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationWtCreateContentEditActivity target = this.target;
    // A second unbind fails at once instead of clearing an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivTitleMoreButton = null;
    target.ivTitleContainer = null;
    target.ivCreateHomeworkEdit = null;
    target.ivCreateHomeworkCount = null;
    target.editContainer = null;
    target.ivEditContentSelMoban = null;
    target.Container = null;
  }
}
