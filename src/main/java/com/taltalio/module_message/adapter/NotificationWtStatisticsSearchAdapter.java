/*
 * Adapter for notice records whose convert binds no data, so each row shows its layout as
 * inflated; setSearchTag only records the search text and raises the flag.
 */
package com.taltalio.module_message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticList;

public class NotificationWtStatisticsSearchAdapter extends BaseQuickAdapter<ETNoticList,
        BaseViewHolder> {

    public NotificationWtStatisticsSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticList item) {
    }

    private boolean isSearch = false;
    private String searchContent = "";

    public void setSearchTag(String s){
        isSearch = true;
        searchContent = s;
    }
}
