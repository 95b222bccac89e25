/*
 * Binds each class record into a list row: it sets the class name and organisation name texts and
 * loads the portrait image through the shared ImageManager. One row at a time can also show an add
 * control. Whether it shows depends on two fields that callers set from outside, allNum and
 * isShow. For the control to land on the last row, allNum must equal the current item count before
 * rows are bound.
 */
package com.taltalio.module_study.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTClass;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class WtClassAdapter extends BaseQuickAdapter<ETWTClass.DataDTO, BaseViewHolder> {


    private Context context;
    /**
     * The add control shows at adapter position allNum - 1, so the default 0 matches no row.
     */
    private int allNum;
    private boolean isShow = true;

    public WtClassAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTClass.DataDTO item) {
        holder.setText(R.id.item_class_name, EmptyUtils.ifNullOrEmpty(item.getFullName()));
        holder.setText(R.id.item_class_university, EmptyUtils.ifNullOrEmpty(item.getEnterpriseName()));

        // Example: with allNum = 5 and isShow true, only position 4 shows the add control.
        // setGone(false) makes it visible and setGone(true) hides it. The else branch is needed
        // because holders are recycled and could keep a visible control from an earlier bind.
        if (isShow && holder.getAdapterPosition() == allNum - 1) {
            holder.setGone(R.id.item_class_add, false);
        } else {
            holder.setGone(R.id.item_class_add, true);
        }

        ImageView classHead = holder.getView(R.id.item_class_head);
        ImageManager.getInstance().displayImageDGJ(context, DGJUrlUtils.parseImageUrl(item.getPortraitId()), classHead);
    }
}
