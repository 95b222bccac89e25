/*
 * Each receiver row shows a single label, the class name or else the user name. TextUtils.isEmpty
 * treats null and "" alike, so either one falls back to the user name.
 */
package com.taltalio.module_message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_message.R;

/**
 * Notice receiver list: shows the class name in `iv_search_history_text`, or the user name when no class name is set.
 */
public class NotificationWtCreateResultAdapter extends BaseQuickAdapter<ETSendNotice.UserList, BaseViewHolder> {
    public NotificationWtCreateResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETSendNotice.UserList item) {
        // For example, class name "" and user name "A" shows "A"; class name "C1" shows "C1"
        // whatever the user name is.
        if (TextUtils.isEmpty(item.getClassName())) {
            holder.setText(R.id.iv_search_history_text, EmptyUtils.ifNullOrEmpty(item.getUserName()));
        } else {
            holder.setText(R.id.iv_search_history_text, EmptyUtils.ifNullOrEmpty(item.getClassName()));
        }
    }
}
