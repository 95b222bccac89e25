/*
 * Binds the activity's six view fields by finding each id in a source view and casting it to the
 * field's type, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the activity's content view has been set.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.editText.ClearEditTextSearch;
import com.taltalio.module_message.R;

public class NotificationWtSearchActicity_ViewBinding implements Unbinder {
    private NotificationWtSearchActicity target;

    public NotificationWtSearchActicity_ViewBinding(NotificationWtSearchActicity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    /**
     * Each lookup uses the field description string in the error raised when a view is missing or
     * has another type.
     */
    public NotificationWtSearchActicity_ViewBinding(NotificationWtSearchActicity target, View source) {
        this.target = target;

        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ClearEditTextSearch.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'",
                                                               RelativeLayout.class);
        target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'",
                                                            RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'",
                                                                 LinearLayout.class);
        target.cancle = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'cancle'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationWtSearchActicity target = this.target;
        // Unbind can run only once: target is cleared before the fields, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.ivSearch = null;
        target.ivTitleContainer = null;
        target.ivMessageList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;
        target.cancle = null;
    }
}
