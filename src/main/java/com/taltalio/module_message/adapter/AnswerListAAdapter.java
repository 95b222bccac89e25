/*
 * Each row is filled only from its ETNoticeStudent item and the context given at construction. The
 * time text is the fixed prefix followed by `getUpdateTime()`. The avatar URL is built from the
 * portrait id and loaded through ImageManager.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

/**
 * Student list row: shows the student name, the view time in `iv_read_time` and the avatar.
 */
public class AnswerListAAdapter extends BaseQuickAdapter<ETNoticeStudent, BaseViewHolder> {
    /**
     * The context passed to ImageManager for every avatar load.
     */
    private Context context;
    private int actType;

    public void setActType(int actType) {
        this.actType = actType;
    }

    public AnswerListAAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticeStudent item) {
        helper.setText(R.id.iv_student_name, item.getUserName());
        // The time is joined as is, so a null update time shows as the text "null" after the
        // prefix.
        helper.setText(R.id.iv_read_time, "查看时间:" + item.getUpdateTime());
        ImageView view = helper.getView(R.id.iv_student_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseHeaderImageUrl(item.getPortraitId()), view);
    }
}
