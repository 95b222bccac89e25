/*
 * Multi-select list of classes. Selection lives on each ETClass's isChoose flag rather than on
 * positions. setSelect flips one item's flag and rebinds that row, and convert picks the selected
 * or unselected icon from the flag. getSelectList collects every flagged item in data order.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择下达对象列表
 */

public class WtHwIssuedObjectListAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {


    public WtHwIssuedObjectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        helper.setImageDrawable(R.id.iv_select, ResUtils.parseDrawable(item.isChoose ? R.drawable.ic_notification_wt_sel_target_up_sel : R.drawable.ic_notification_wt_sel_target_up_unsel));
        helper.setText(R.id.iv_class_name, EmptyUtils.ifNullOrEmpty(item.className));
    }

    public void setSelect(int position) {
        ETClass item = getItem(position);
        // Toggles the flag, so calling twice on the same position deselects it. The flag is
        // written on the item object itself, so any other holder of that object sees the change.
        item.isChoose = !item.isChoose;
        notifyItemChanged(position);
    }

    public List<ETClass> getSelectList() {
        List<ETClass> selectList = new ArrayList<>();
        for (ETClass datum : getData()) {
            if (datum.isChoose) selectList.add(datum);
        }
        return selectList;
    }
}
