/*
 * Binds a student's full name and shows the selected or unselected icon for isSelected values 1
 * and 0, leaving the icon untouched for any other value.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.module_message.R;

public class NotificationWtSelectPersionalTargetAdapter extends BaseQuickAdapter<ETWtStudent,
        BaseViewHolder> {

    public NotificationWtSelectPersionalTargetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtStudent item) {
        helper.setText(R.id.iv_sel_target_name, item.fullName);
        if(item.isSelected == 1) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
        }else if(item.isSelected == 0){
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
        }
    }
}
