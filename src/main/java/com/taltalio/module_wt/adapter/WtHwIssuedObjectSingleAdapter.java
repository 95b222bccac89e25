/*
 * Single-select list of classes, where the selection is one adapter position, currentPosition, and
 * -1 means nothing is chosen. setSelect moves the selection and rebinds the previous and new rows.
 * setDefPosition sets it without any refresh. getSelectList returns a list with zero or one item.
 */
package com.taltalio.module_wt.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:选择下达对象列表，单选
 */

public class WtHwIssuedObjectSingleAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {
    private int currentPosition = -1;
    private int oldPosition = -1;

    public WtHwIssuedObjectSingleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        helper.setImageDrawable(R.id.iv_select, currentPosition == helper.getAdapterPosition() ? ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_sel) : ResUtils.parseDrawable(R.drawable.ic_notification_wt_sel_target_up_unsel));
        // Binding the selected row also records it in oldPosition, but setSelect overwrites
        // oldPosition before reading it.
        if (currentPosition == helper.getAdapterPosition()) {
            oldPosition = currentPosition;
        }
        helper.setText(R.id.iv_class_name, EmptyUtils.ifNullOrEmpty(item.className));
        ImageView iv_class_image = ((ImageView) helper.getView(R.id.iv_class_image));
        ImageManager.getInstance().displayImageDGJ(getContext(), "", iv_class_image);
    }

    public void setDefPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSelect(int position) {
        // Example: with row 1 selected, setSelect(3) rebinds rows 1 and 3. Starting from -1, only
        // the new row is rebound. setSelect(-1) clears the selection and rebinds only the old row.
        oldPosition = currentPosition;
        currentPosition = position;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (currentPosition != -1) {
            notifyItemChanged(currentPosition);
        }
    }

    public List<ETClass> getSelectList() {
        List<ETClass> list = new ArrayList<>();
        // The stored position is used as is, so it must still be in range of the current data.
        if (currentPosition == -1) return list;
        list.add(getItem(currentPosition));
        return list;
    }
}
