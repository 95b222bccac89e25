/*
 * Backs a list of plain String items; the item layout id and the list itself are both supplied at
 * construction and passed straight to BaseQuickAdapter.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 已选班级适配器
 */
public class SelectedClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectedClassAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
