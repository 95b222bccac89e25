package com.taltalio.module_message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

/**
 * Student list row with name search (`setSearchContent`): the matching part of the name is painted red, and while a
 * search is active unread rows show "未读" instead of the view time.
 */
public class AnswerListBAdapter extends BaseQuickAdapter<ETNoticeStudent, BaseViewHolder> {
    private Context context;
    private int actType;
    /**
     * Empty means no search is active; must not be null, since convert calls indexOf with it.
     */
    private String searchContent = "";
    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public AnswerListBAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        searchContent = "";
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticeStudent item) {
        helper.setText(R.id.iv_student_name, item.getUserName());
        // "未读" replaces the time only while searching and when the status is not "1".
        // A missing or empty status counts as unread.
        if (!TextUtils.isEmpty(searchContent) && !"1".equals(item.getReadStatus())) {
            helper.setText(R.id.iv_read_time, "未读");
        } else {
            helper.setText(R.id.iv_read_time, "查看时间:" + item.getUpdateTime());
        }
        ImageView view = helper.getView(R.id.iv_student_avatar);
        // With no portrait id the default header is shown.
        ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseHeaderImageUrl(item.getPortraitId()), view);

        // An empty search matches at index 0 and applies a zero-length span, so the name looks
        // unchanged.
        if (item.getUserName().indexOf(searchContent) == -1) {
            return;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(item.getUserName());
        // Only the first match is painted. Example: name "张三丰", search "三" gives index 1 and span
        // [1, 2).
        style.setSpan(new ForegroundColorSpan(Color.RED), item.getUserName().indexOf(searchContent), item.getUserName().indexOf(searchContent) + searchContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv = helper.getView(R.id.iv_student_name);
        // Overwrites the plain name set at the top of convert.
        tv.setText(style);
    }
}
