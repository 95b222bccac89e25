/*
 * Lists organizations by enterprise name and highlights one row with the accent colour. The
 * highlighted row is the index held in currentSelectItem, which defaults to 0.
 * setCurrentSelectItem changes it and redraws every row. setDefSelectItem only stores it, so it
 * takes effect on the next bind.
 */
package com.taltalio.module_main.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.dao.et.Organization;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

public class SelectHomeListAdapter extends BaseQuickAdapter<Organization, BaseViewHolder> {
    private static final String TAG = "SelectHomeListAdapter";

    /**
     * A position in getData(), not an id; it must be a valid index when getCurrentSelectItem is
     * called.
     */
    private int currentSelectItem = 0;

    public SelectHomeListAdapter() {
        super(R.layout.item_select_home);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Organization organization) {
        baseViewHolder.setText(R.id.iv_name, EmptyUtils.ifNullOrEmpty(organization.getEnterpriseName()));
        Log.d(TAG, "convert: " + baseViewHolder.getAdapterPosition());
        // Both branches set a colour because holders are recycled; a row that was once selected
        // would otherwise stay red.
        if (baseViewHolder.getAdapterPosition() == currentSelectItem) {
            baseViewHolder.setTextColorRes(R.id.iv_name, R.color.colorFC3F33);
        } else {
            baseViewHolder.setTextColorRes(R.id.iv_name, R.color.color666666);
        }
    }

    public void setCurrentSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
        // The whole list is redrawn so that both the old and the new selected row change colour.
        notifyDataSetChanged();
    }

    public void setDefSelectItem(int currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
    }

    public Organization getCurrentSelectItem() {
        // Throws if the data is empty or the stored index is past its end.
        return getData().get(currentSelectItem);
    }
}
