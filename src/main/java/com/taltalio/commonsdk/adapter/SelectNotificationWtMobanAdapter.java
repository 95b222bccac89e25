/*
 * Lists notification templates, one per row, putting each template's content text into moban_name.
 * The list is supplied at construction, and the layout must contain that id.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETNotificationWtTemplate;

import java.util.List;

/**
 * 选择模版列表适配器
 */
public class SelectNotificationWtMobanAdapter extends BaseQuickAdapter<ETNotificationWtTemplate, BaseViewHolder> {

    public SelectNotificationWtMobanAdapter(int layoutResId, List<ETNotificationWtTemplate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNotificationWtTemplate item) {
        helper.setText(R.id.moban_name, item.content);
    }
}
