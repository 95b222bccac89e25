/*
 * Fills the activity's eight bound view fields from a root view, by view id, and clears them again
 * on unbind. The one-argument constructor uses the activity's decor view as that root. unbind
 * nulls every field and may run only once.
 */
package com.taltalio.module_message.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.module_message.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
        // The window's decor view holds the whole content layout, so every bound id is searched
        // from there.
        this(target, target.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.ivMessageList = Utils.findRequiredViewAsType(source, R.id.iv_message_list, "field 'ivMessageList'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", LinearLayout.class);
        target.ivTetleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTetleBackButton'", ImageView.class);
        target.ivTivle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTivle'", TextView.class);
        target.ivTitleMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_title_more_button, "field 'ivTitleMoreButton'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", RelativeLayout.class);
        // Bound as a plain View, so no type check or cast is applied.
        target.ivPopBackground = Utils.findRequiredView(source, R.id.iv_pop_background, "field 'ivPopBackground'");
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the activity.
        this.target = null;

        target.ivMessageList = null;
        target.ivRefresh = null;
        target.ivContentContainer = null;
        target.ivTetleBackButton = null;
        target.ivTivle = null;
        target.ivTitleMoreButton = null;
        target.ivTitleContainer = null;
        target.ivPopBackground = null;
    }
}
