/*
 * Lists attachments, showing each file's name, its formatted size and an icon chosen from its type
 * and suffix.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.util.DGJDataUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.FormatUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtHwAnnexListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {

    public WtHwAnnexListAdapter(int layoutResId, List<ETResources> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETResources item) {
        helper.setText(R.id.iv_annex_name, EmptyUtils.ifNullOrEmpty(item.fileName));
        // The size is parsed with "0" as the fallback given to ifNullOrEmpty. A size string that
        // is not numeric makes Double.parseDouble throw NumberFormatException.
        helper.setText(R.id.iv_annex_size, FormatUtils.formatSize(Double.parseDouble(EmptyUtils.ifNullOrEmpty(item.size, "0"))));
        helper.setImageResource(R.id.iv_annex_icon, DGJDataUtils.getResIconByAnnexTypeSuffix(item.type, item.suffix));
    }
}
