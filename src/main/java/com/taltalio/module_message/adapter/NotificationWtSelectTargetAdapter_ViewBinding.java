/*
 * Looks up the adapter's count TextView in a source view and assigns it, then clears it again on
 * unbind. unbind may run only once, since a second call finds the target gone and throws.
 */
package com.taltalio.module_message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.module_message.R;

public class NotificationWtSelectTargetAdapter_ViewBinding implements Unbinder {
  private NotificationWtSelectTargetAdapter target;

  public NotificationWtSelectTargetAdapter_ViewBinding(NotificationWtSelectTargetAdapter target,
      View source) {
    this.target = target;

    // The description string is used in the error raised when source holds no TextView with this
    // id.
    target.ivSelectNumOfClass = Utils.findRequiredViewAsType(source, R.id.iv_select_num_of_class, "field 'ivSelectNumOfClass'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationWtSelectTargetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectNumOfClass = null;
  }
}
