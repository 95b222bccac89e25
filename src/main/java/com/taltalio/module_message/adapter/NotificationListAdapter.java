package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPNotification;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_message.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Notification inbox list: notice content may contain HTML, so the adapter strips whitespace and then tags
 * via the two regex patterns to produce a plain preview from `noticeContent`.
 */
public class NotificationListAdapter extends BaseQuickAdapter<ETRPNotification, BaseViewHolder> {
    private String regMatchTag = "<[^>]*>";
    /**
     * Matches tabs, carriage returns and line feeds; ordinary spaces are kept. Example: "<p>a\nb</p>"
     * becomes "<p>ab</p>".
     */
    private String regMatchEnter = "\t|\r|\n";

    public NotificationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETRPNotification item) {

        holder.setText(R.id.notification_title, EmptyUtils.ifNullOrEmpty(item.noticeName));
        // noticeContent must not be null; Pattern.matcher throws on null.
        holder.setText(R.id.notification_content, parseHTML(item.noticeContent));
        holder.setText(R.id.notification_create_time, EmptyUtils.ifNullOrEmpty(item.createTime));
        holder.setText(R.id.notification_owner, EmptyUtils.ifNullOrEmpty(item.createUserName));
        // isRead 1 is read (NotifiReadEv sets it): lighter title and ic_notification_read. Any
        // other value is unread: darker title and ic_notification, as in MessageListAdapter.
        if (item.isRead != 1) {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color333333));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification);
        } else {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color888888));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification_read);
        }
    }

    /**
     * Tabs and line breaks go first; spaces are kept, so "<a href=x>" stays whole and is removed by the tag
     * pattern. Both patterns are compiled on every call.
     */
    private String parseHTML(String htmlString) {

        //1.过滤whitespace字符
        Pattern p_enter = Pattern.compile(regMatchEnter);
        Matcher m_enter = p_enter.matcher(htmlString);
        htmlString = m_enter.replaceAll("");

        //2.过滤标签
        Pattern p_match = Pattern.compile(regMatchTag);
        Matcher m_match = p_match.matcher(htmlString);
        htmlString = m_match.replaceAll("");

        return htmlString;
    }
}
