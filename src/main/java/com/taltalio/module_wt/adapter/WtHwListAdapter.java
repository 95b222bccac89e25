/*
 * Binds a homework row with the task name, class name, push time and a reviewed/total count. Each
 * view is looked up with getViewOrNull and filled only if it is present, so layouts that leave
 * some of these views out still bind. In the count, the reviewed part is shown darker when at
 * least one is reviewed.
 */
package com.taltalio.module_wt.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * 描述:作业列表
 */

public class WtHwListAdapter extends BaseQuickAdapter<ETWtHomework, BaseViewHolder> {

    public WtHwListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomework item) {
        TextView iv_course_wt_study_work_name = ((TextView) holder.getViewOrNull(R.id.iv_course_wt_study_work_name));
        if (EmptyUtils.isNotNull(iv_course_wt_study_work_name)) {
            iv_course_wt_study_work_name.setText(EmptyUtils.ifNullOrEmpty(item.taskName));
        }
        TextView iv_course_wt_study_work_class = ((TextView) holder.getViewOrNull(R.id.iv_course_wt_study_work_class));
        if (EmptyUtils.isNotNull(iv_course_wt_study_work_class)) {
            iv_course_wt_study_work_class.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }
        TextView iv_course_wt_study_work_time = ((TextView) holder.getViewOrNull(R.id.iv_course_wt_study_work_time));
        if (EmptyUtils.isNotNull(iv_course_wt_study_work_time)) {
            iv_course_wt_study_work_time.setText(EmptyUtils.ifNullOrEmpty(item.pushTime));
        }
        TextView iv_course_wt_study_work_renshu = ((TextView) holder.getViewOrNull(R.id.iv_course_wt_study_work_renshu));
        if (EmptyUtils.isNotNull(iv_course_wt_study_work_renshu)) {
            // Example: reviewCount 3 and totalCount 10 give "3/10". The span runs from index 0 up
            // to the slash, covering only "3", and uses color333333. A count like "0/10" uses
            // color888888 instead. The part after the slash keeps the view's own text colour.
            String content = item.reviewCount + "/" + item.totalCount;
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(item.reviewCount > 0 ? new ForegroundColorSpan(ResUtils.parseColor(R.color.color333333)) : new ForegroundColorSpan(ResUtils.parseColor(R.color.color888888)), 0, content.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            iv_course_wt_study_work_renshu.setText(spannableString);
        }
    }
}
