/*
 * Binds one notice record per list row. It derives a recipient-range label from the first class or
 * user entry and writes it back onto the item, then fills the title, range and publish time. It
 * shows or hides the time views by publish state, picks a type icon, and finally paints the first
 * occurrence of the search text in the title red. setSearchTag supplies that text; rows bound
 * before it is called use the empty default.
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
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.module_message.R;

public class NotificationWtMainAdapter extends BaseQuickAdapter<ETNoticList,
        BaseViewHolder> {

    /**
     * Used here only to load the type icon drawables.
     */
    Context context;
    public NotificationWtMainAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticList item) {
        // The class list wins over the user list, and with neither the range is empty; for
        // example, a first class named A gives A followed by the fixed suffix. Both branches read
        // getClassName from the first entry.
        if(item.getUserClassList() != null && item.getUserClassList().size() > 0 ){
            item.setNoticeRange(item.getUserClassList().get(0).getClassName() + "等人");
        } else if(item.getUserList() != null && item.getUserList().size() > 0 ){
            item.setNoticeRange(item.getUserList().get(0).getClassName() + "等人");
        }else{
            item.setNoticeRange("");
        }

        // Plain text is set first, so a recycled row loses any highlight from its previous item
        // when the early return below fires.
        helper.setText(R.id.notification_mt_title, item.getNoticeTitle());
        helper.setText(R.id.notification_mt_content, item.getNoticeRange());
        helper.setText(R.id.notification_mt_create_time, item.getPublishTime1());
        // BaseViewHolder.setGone hides a view when its flag is true, so state 2 shows the time
        // text and icon, and any other state hides both.
        if(2 == item.getPublishState()){
            helper.setGone(R.id.notification_mt_time, false);
            helper.setGone(R.id.iv_notification_mt_time_icon, false);
        }else{
            helper.setGone(R.id.notification_mt_time, true);
            helper.setGone(R.id.iv_notification_mt_time_icon, true);
        }

        // The literal's endsWith test passes when the type name equals the literal or is one of
        // its suffixes; when no literal matches, no icon is set in this call.
        if("考试通知".endsWith(item.getTypeName())){
            helper.setImageDrawable(R.id.notitfication_status, context.getResources().getDrawable(R.drawable.ic_class_notice_test));
        }
        if("作业通知".endsWith(item.getTypeName())){
            helper.setImageDrawable(R.id.notitfication_status, context.getResources().getDrawable(R.drawable.ic_class_notice_homework));
        }
        if("学习通知".endsWith(item.getTypeName())){
            helper.setImageDrawable(R.id.notitfication_status, context.getResources().getDrawable(R.drawable.ic_class_notice_study));
        }
        if("开课通知".endsWith(item.getTypeName())){
            helper.setImageDrawable(R.id.notitfication_status, context.getResources().getDrawable(R.drawable.ic_class_notice_classes));
        }
        // With the default empty search text, indexOf returns 0, so a zero-length span is applied
        // and the title looks unchanged; when there is no match, the plain title from above stays.
        if(item.getNoticeTitle().indexOf(searchContent) == -1){
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(item.getNoticeTitle());
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
        // Only the first match is colored, with start and end taken from the same indexOf; for
        // example, search text ab in title xxab gives a span from 2 to 4.
        spannable.setSpan(span1, item.getNoticeTitle().indexOf(searchContent), item.getNoticeTitle().indexOf(searchContent) + searchContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.notification_mt_title)).setText(spannable);
    }

    private boolean isSearch = false;
    private String searchContent = "";

    public void setSearchTag(String s){
        isSearch = true;
        searchContent = s;
    }
}
