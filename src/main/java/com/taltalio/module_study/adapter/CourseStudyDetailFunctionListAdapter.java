/*
 * Binds each ETFunction to a row that shows its buttonName as text and uses its icon field
 * directly as a drawable resource id.
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.module_study.R;

public class CourseStudyDetailFunctionListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {

    public CourseStudyDetailFunctionListAdapter() {
        super(R.layout.item_course_study_detail_function);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETFunction eTFunction) {
        baseViewHolder.setText(R.id.iv_text, eTFunction.buttonName);

        // icon must hold a valid drawable resource id, because setImageResource takes it as one.
        baseViewHolder.setImageResource(R.id.iv_icon, eTFunction.icon);
    }
}
