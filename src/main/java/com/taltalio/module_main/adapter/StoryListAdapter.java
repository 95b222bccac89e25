/*
 * Binds each story row's inner three-column grid to a fresh PicListAdapter. That adapter always
 * gets three empty strings, so every story shows three picture cells whatever the story holds.
 */
package com.taltalio.module_main.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.module_main.R;
import com.taltalio.module_main.entity.ETStory;

import java.util.ArrayList;
import java.util.List;

public class StoryListAdapter extends BaseQuickAdapter<ETStory, BaseViewHolder> {
    public StoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETStory eTStory) {
        RecyclerView pubPicList = baseViewHolder.getView(R.id.iv_story_publication_pic_list);
        // Nested scrolling is turned off so the inner grid moves with the outer list instead of
        // scrolling by itself.
        pubPicList.setNestedScrollingEnabled(false);
        // A new three-column layout manager and a new adapter are set on every bind, replacing
        // those left on the recycled row.
        pubPicList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<String> data = new ArrayList<>();
        int num = 0;
        // The loop runs exactly three times and adds three empty placeholder entries.
        while (num < 3) {
            data.add("");
            num++;
        }
        pubPicList.setAdapter(new PicListAdapter(R.layout.item_pic, data));
    }
}
