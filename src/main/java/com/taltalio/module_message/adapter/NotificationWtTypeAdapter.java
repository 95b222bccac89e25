/*
 * Lists notice types, giving the row at checkPosition the highlight color and every other row the
 * normal color, by comparing against each holder's adapter position.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNotificationWtType;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;

public class NotificationWtTypeAdapter extends BaseQuickAdapter<ETNotificationWtType,
        BaseViewHolder> {

    public NotificationWtTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Defaults to 0, so the first row starts highlighted. Setting it does not redraw rows, so the
     * caller must notify the adapter for the colors to change.
     */
    private int checkPosition;

    public int getCheckPosition() {
        return checkPosition;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNotificationWtType item) {
        helper.setText(R.id.tv_notification_wt_type, item.typeName);
        if(checkPosition == helper.getAdapterPosition()){
            helper.setTextColor(R.id.tv_notification_wt_type, ResUtils.parseColor(R.color.colorFC3F33));
        }else{
            helper.setTextColor(R.id.tv_notification_wt_type, ResUtils.parseColor(R.color.color333333));
        }
    }
}
