/*
 * Fills one homework row per item with the task name, the push time, a reviewed count with a
 * trailing slash and a total count. The two count views read together as "reviewed/total".
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTClassHomeWork;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class WtClassHomeWorkAdapter extends BaseQuickAdapter<ETWTClassHomeWork, BaseViewHolder> {


    public WtClassHomeWorkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTClassHomeWork item) {
        holder.setText(R.id.item_class_work_name, EmptyUtils.ifNullOrEmpty(item.getTaskName()));
        holder.setText(R.id.item_class_work_date, EmptyUtils.ifNullOrEmpty(item.getPushTime()));
        // The concatenated text always contains at least the slash, so it is never empty. For
        // example, a count of 3 gives "3/", and the next view supplies the total.
        holder.setText(R.id.item_class_work_complete_num, EmptyUtils.ifNullOrEmpty(item.getReviewCount() + "/"));
        holder.setText(R.id.item_class_work_all_num, EmptyUtils.ifNullOrEmpty(item.getTotalCount() + ""));
    }
}
