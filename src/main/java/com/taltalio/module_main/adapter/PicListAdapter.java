/*
 * Adapter over a list of strings that inflates the given layout once per item; convert binds
 * nothing, so the items only set the row count.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
