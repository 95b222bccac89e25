/*
 * A popup list in which one position is drawn as selected. `currentSelectItem` is the index shared
 * by `convert` and the getters. `convert` compares each row's adapter position with it, then sets
 * the text color and the check mark and writes `isSel` back into the item. `setCurrentSelectItem`
 * moves the selection and redraws, while `setDefSelectItem` only records it.
 */
package com.taltalio.module_message.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.module_message.R;
import com.taltalio.module_message.entity.MessageCenterPopData;

public class MessageCenterPopWindowAdapter extends BaseQuickAdapter<MessageCenterPopData, BaseViewHolder> {
    private static final String TAG = "SelectHomeListAdapter";
    /**
     * An index into `getData()`; the default of 0 selects the first row.
     */
    private int currentSelectItem = 0;

    public MessageCenterPopWindowAdapter(int res) {
        super(res);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterPopData item) {
        helper.setText(R.id.iv_name, item.name);
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        if (helper.getAdapterPosition() == currentSelectItem) {
            helper.setTextColorRes(R.id.iv_name, R.color.colorFC3F33);
            helper.setVisible(R.id.iv_pop_selected, true);
            // The selection is mirrored into the item, so bound items carry `isSel` 1 or 0.
            item.isSel = 1;
        } else {
            helper.setTextColorRes(R.id.iv_name, R.color.color666666);
            helper.setVisible(R.id.iv_pop_selected, false);
            item.isSel = 0;
        }
        if (item.isSel == 1) {
            helper.setVisible(R.id.iv_pop_selected, true);
        } else if (item.isSel == 0) {
            helper.setVisible(R.id.iv_pop_selected, false);
        }
    }

    public void setCurrentSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so it suits setting the choice before the list is first shown.
     */
    public void setDefSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
    }

    public MessageCenterPopData getCurrentSelectItem() {
        // Throws IndexOutOfBoundsException if the data is empty or the index is past its end.
        return getData().get(currentSelectItem);
    }
}
