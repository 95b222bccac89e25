/*
 * Binds each ETRPMessageCenter row in five steps: type logo, read state, urgency flag, time and
 * content. Rows are recycled, so a step that sets nothing for a value keeps whatever the row
 * showed before. That happens with a message type outside the seven codes and with a status other
 * than 0 or 1. Time and content are always overwritten, with empty text when missing.
 */
package com.taltalio.module_message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPMessageCenter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_message.R;

/**
 * Message-center list adapter: picks the leading logo drawable from `messageType` (AB/AT/OC/PM/RC/TS/SYS), unread-state title styling (read vs unread color + dot), danger-level flag, timestamp and content text.
 */
public class MessageListAdapter extends BaseQuickAdapter<ETRPMessageCenter, BaseViewHolder> {
    private final int LINES = 2;

    @Override
    protected void convert(BaseViewHolder holder, ETRPMessageCenter item) {
        //1.判断消息类型
        switch (item.messageType) {
            // Each type code maps to its own drawable; a code that is not listed leaves the logo
            // unchanged.
            case "AT":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_jiaoxue);
                break;
            case "TS":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_peixun);
                break;
            case "AB":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_shixun);
                break;
            case "OC":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_quanzi);
                break;
            case "PM":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_huodong);
                break;
            case "RC":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_ziyuanzhongxin);
                break;
            case "SYS":
                holder.setImageResource(R.id.iv_type_logo, R.drawable.ic_xitongxiaoxi);
                break;
        }
        //2.判断消息状态
        if (item.messageStatus == 0) {
            // Status 0 gives the darker title and shows the red dot; status 1 gives the lighter
            // title and hides it.
            holder.setTextColorRes(R.id.iv_msg_title, R.color.color333333);
            holder.setText(R.id.iv_msg_title, item.messageTitle);
            holder.setVisible(R.id.red, true);
        } else if (item.messageStatus == 1) {
            holder.setTextColorRes(R.id.iv_msg_title, R.color.color888888);
            holder.setText(R.id.iv_msg_title, item.messageTitle);
            holder.setVisible(R.id.red, false);
        }

        //3.判断紧急程度
        if (item.messageLevel == 2) {
            // Only level 2 shows the danger icon; every other level hides it, so a recycled row
            // never keeps a stale flag.
            holder.setVisible(R.id.iv_tip_danger, true);
        } else {
            holder.setVisible(R.id.iv_tip_danger, false);
        }
        //4.设置创建时间
        if (EmptyUtils.isNotEmpty(item.createTime)) {
            // An empty time clears the text.
            holder.setText(R.id.tv_time, item.createTime);
        } else {
            holder.setText(R.id.tv_time, "");
        }
        //5.设置内容
        TextView tv_content = holder.getView(R.id.iv_msg_content);

        // An empty content clears the text.
        if (EmptyUtils.isNotEmpty(item.messageContent)) {
            tv_content.setText(item.messageContent);
        } else {
            tv_content.setText("");
        }
    }

    /**
     * The layout id is passed to BaseQuickAdapter and inflated for each row.
     */
    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
