/*
 * Adapter for survey items whose convert binds nothing, so each row keeps the views its layout
 * inflates.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETSurvey;

public class SurveyListAdapter extends BaseQuickAdapter<ETSurvey, BaseViewHolder> {
    public SurveyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETSurvey etSurvey) {

    }
}
