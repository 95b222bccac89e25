/*
 * Binds plan label chips whose colours alternate by row. Each bind builds a fresh rounded
 * GradientDrawable and gives it either the orange or the blue pair of text and fill colours.
 */
package com.taltalio.module_course.adapter;

import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.entity.ETCourseLabel;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

/**
 * 计划时效标签列表适配器
 */
public class CoursePlanDetailLabelListAdapter extends BaseQuickAdapter<ETCourseLabel, BaseViewHolder> {
    public CoursePlanDetailLabelListAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseLabel item) {
        RoundTextView ivCourseLabel = (RoundTextView) helper.getViewOrNull(R.id.iv_course_label);
        // Rows whose layout lacks the label view are left unbound.
        if (EmptyUtils.isNotNull(ivCourseLabel)) {
            // A new drawable on each bind keeps rows from sharing one mutable background, so a
            // colour change on one chip cannot show on another.
            GradientDrawable drawable = new GradientDrawable();
            // Position 0 gives 1, which is odd, so the first chip is blue. Position 1 is orange,
            // position 2 blue again, and so on.
            if ((helper.getAdapterPosition() + 1) % 2 == 0) {
                ivCourseLabel.setTextColor(ResUtils.parseColor(R.color.colorFF8E26));
                drawable.setColor(ResUtils.parseColor(R.color.colorFAF3F1));
            } else {
                ivCourseLabel.setTextColor(ResUtils.parseColor(R.color.color3E78ED));
                drawable.setColor(ResUtils.parseColor(R.color.colorEFF4FC));
            }
            drawable.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_2));
            ivCourseLabel.setBackground(drawable);
            // labelName is set as it is, without the empty-value substitution the other adapters
            // use.
            ivCourseLabel.setText(item.labelName);
        }
    }
}
