package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.module_message.R;

/**
 * Adapter that binds each annexed resource on a message-detail page: it shows the attachment name + size and sets the
 * type icon from `annexType` (1 = PDF, 4 = image; other types keep the layout's icon).
 */
public class MessageDetailAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ETResources item) {
        helper.setText(R.id.iv_message_resource_title, item.annexName);
        helper.setText(R.id.iv_message_resource_size, item.annexSize);
        // Only types 1 and 4 set an icon; any other type restores the layout's icon.
        switch (item.annexType) {
            case 1: {
                helper.setImageResource(R.id.iv_message_resource_type, R.drawable.ic_resource_pdf);
            }
            break;
            case 4:
                helper.setImageResource(R.id.iv_message_resource_type, R.drawable.ic_resource_img);
                break;
            default:
                helper.setImageResource(R.id.iv_message_resource_type, R.drawable.ic_homework_annex_no);
                break;
        }
    }

    public MessageDetailAdapter(int layoutResId) {
        super(layoutResId);
    }
}
