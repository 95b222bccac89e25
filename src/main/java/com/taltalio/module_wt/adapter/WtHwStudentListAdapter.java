/*
 * Binds a student row for a homework: name, avatar, push time, score or status label, and a
 * reviewed-of-total counter. Each view is fetched with getViewOrNull and filled only when present,
 * so the adapter can be given layouts that leave out some of these ids.
 */
package com.taltalio.module_wt.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

public class WtHwStudentListAdapter extends BaseQuickAdapter<ETWtStudent, BaseViewHolder> {
    
    public WtHwStudentListAdapter(int layoutResId) {
        super(layoutResId);
    }
    
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETWtStudent etWtStudent) {
        TextView ivStudentName = baseViewHolder.getViewOrNull(R.id.iv_student_name);
        if (EmptyUtils.isNotNull(ivStudentName)) {
            ivStudentName.setText(EmptyUtils.ifNullOrEmpty(etWtStudent.stuName));
        }
    
        RoundedImageView ivStudentAvatar = baseViewHolder.getViewOrNull(R.id.iv_student_avatar);
        if (EmptyUtils.isNotNull(ivStudentAvatar)) {
            // The stored image value goes through DGJUrlUtils.parseHeaderImageUrl before loading,
            // and the ImageManager call used is its default-header variant.
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(etWtStudent.stuImage),
                    ivStudentAvatar);
        }
    
        TextView ivStudentTime = baseViewHolder.getViewOrNull(R.id.iv_student_time);
        if (EmptyUtils.isNotNull(ivStudentTime)) {
            ivStudentTime.setText(EmptyUtils.ifNullOrEmpty(etWtStudent.pushTime));
        }
        
        TextView ivStudentFenshu = baseViewHolder.getViewOrNull(R.id.iv_student_fenshu);
        if (EmptyUtils.isNotNull(ivStudentFenshu)) {
            ivStudentFenshu.setText(etWtStudent.score + "");
        }
    
        TextView ivStudentFenshuStatus = baseViewHolder.getViewOrNull(R.id.iv_student_fenshu_status);
        if (EmptyUtils.isNotNull(ivStudentFenshuStatus)) {
            // Only statuses 1 and 2 set a label; for other values the text keeps whatever an
            // earlier bind of this view left, and the visibility block below hides it when both
            // views exist.
            if (etWtStudent.status == 1) {
                ivStudentFenshuStatus.setText("已打回");
            } else if (etWtStudent.status == 2) {
                ivStudentFenshuStatus.setText("未提交");
            }
        }
        
        // Both views start hidden; status 1 or 2 shows the label, status 0 shows the score, and
        // any other value leaves both hidden. This runs only when the layout has both views.
        if (EmptyUtils.isNotNull(ivStudentFenshu)&&EmptyUtils.isNotNull(ivStudentFenshuStatus)) {
            ivStudentFenshu.setVisibility(View.GONE);
            ivStudentFenshuStatus.setVisibility(View.GONE);
            if (etWtStudent.status == 1) {
                ivStudentFenshuStatus.setVisibility(View.VISIBLE);
            } else if (etWtStudent.status == 2) {
                ivStudentFenshuStatus.setVisibility(View.VISIBLE);
            } else if (etWtStudent.status == 0) {
                ivStudentFenshu.setVisibility(View.VISIBLE);
            }
        }
        
        TextView ivStudentTishu = baseViewHolder.getViewOrNull(R.id.iv_student_tishu);
        if (EmptyUtils.isNotNull(ivStudentTishu)) {
            String s = etWtStudent.reviewCount + "/" + etWtStudent.totalCount;
            SpannableString ss = new SpannableString(s);
            // Only the reviewed count is coloured, since the span runs from 0 up to the slash.
            // E.g. "3/10" colours "3" with color333333, while "0/10" colours "0" with color888888;
            // the total keeps the TextView's own colour.
            ForegroundColorSpan foregroundColorSpan = etWtStudent.reviewCount > 0 ?
                    new ForegroundColorSpan(ResUtils.parseColor(R.color.color333333))
                    : new ForegroundColorSpan(ResUtils.parseColor(R.color.color888888));
            ss.setSpan(foregroundColorSpan, 0, s.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ivStudentTishu.setText(ss);
        }
    }
}
