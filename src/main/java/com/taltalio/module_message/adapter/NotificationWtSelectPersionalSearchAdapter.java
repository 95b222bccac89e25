/*
 * Binds a student search result as name<phone> with its class name and a selection icon, then
 * paints the first occurrence of the search text inside that combined label red. setSearchContent
 * sets the text for later binds, and the empty default yields a zero-length span that changes
 * nothing visibly.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.module_message.R;

public class NotificationWtSelectPersionalSearchAdapter extends BaseQuickAdapter<ETWtStudent,
        BaseViewHolder> {
    private String searchContent = "";
    private Context context;
    public NotificationWtSelectPersionalSearchAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        this.searchContent = "";
    }

    public void setSearchContent(String s){
        searchContent = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtStudent item) {
        helper.setText(R.id.iv_sel_target_name, item.fullName + "<" + item.telNum + ">");
        helper.setText(R.id.iv_sel_target_class_name, item.className);
        // Example: name Li and phone 138 give Li<138>. Matching runs on this whole label, so
        // digits of the phone can match too.
        String name = item.fullName + "<" + item.telNum + ">";
        helper.setText(R.id.iv_sel_target_name, name);
        // isSelected values 1 and 0 pick the two icons; any other value leaves the image as it
        // was.
        if(item.isSelected == 1) {
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_sel);
        }else if(item.isSelected == 0){
            helper.setImageResource(R.id.iv_sel_target_tip, R.drawable.ic_notification_wt_sel_target_up_unsel);
        }

        if(name.indexOf(searchContent) == -1){
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(name);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
        spannable.setSpan(span1, name.indexOf(searchContent), name.indexOf(searchContent) + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.iv_sel_target_name)).setText(spannable);
    }
}
