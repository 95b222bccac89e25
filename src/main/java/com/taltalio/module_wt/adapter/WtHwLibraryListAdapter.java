/*
 * Shows homework library entries one per row, with the task name and its creation time. Both
 * values are passed through EmptyUtils.ifNullOrEmpty before being set.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 描述:作业库列表
 */

public class WtHwLibraryListAdapter extends BaseQuickAdapter<ETWtHomeworkLibrary, BaseViewHolder> {

    public WtHwLibraryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomeworkLibrary item) {
        holder.setText(R.id.iv_homework_name, EmptyUtils.ifNullOrEmpty(item.taskName));
        holder.setText(R.id.iv_homework_create_time, EmptyUtils.ifNullOrEmpty(item.createTime));
    }
}
