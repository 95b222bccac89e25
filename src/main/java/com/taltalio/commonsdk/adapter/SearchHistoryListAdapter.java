/*
 * Shows one stored search-history entry per row, writing its name into iv_search_history_text; the
 * layout must contain that id, since setText looks it up with getView.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.dao.et.SearchHistory;
import com.taltalio.commonsdk.util.EmptyUtils;

public class SearchHistoryListAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.iv_search_history_text, EmptyUtils.ifNullOrEmpty(item.getName()));
    }

}
