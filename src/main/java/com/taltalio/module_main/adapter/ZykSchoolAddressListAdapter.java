/*
 * Binds school address entries into two text views: a label that ends with a full-width colon and
 * the address itself. When the entry has no name, the fixed school-address text is used as the
 * label.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

public class ZykSchoolAddressListAdapter extends BaseQuickAdapter<ETZykSchool.SchoolAddressInfo, BaseViewHolder> {
    public ZykSchoolAddressListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETZykSchool.SchoolAddressInfo schoolAddressInfo) {
        // The literal is passed as the fallback for a null or empty addressName, and the
        // full-width colon is appended in either case.
        baseViewHolder.setText(R.id.iv_address_desc, EmptyUtils.ifNullOrEmpty(schoolAddressInfo.addressName, "学校地址") + "：");
        baseViewHolder.setText(R.id.iv_address_name, EmptyUtils.ifNullOrEmpty(schoolAddressInfo.address));
    }
}
