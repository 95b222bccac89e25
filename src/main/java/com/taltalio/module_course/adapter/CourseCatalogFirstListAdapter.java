/*
 * Binds each top-level catalog row. It sets the row's title, builds a nested list of the row's
 * chapters with CourseCatalogSecondListAdapter, and shows or hides that list and the arrow from
 * the item's isExpand flag. convert reads only the item, so a row's open state follows isExpand
 * whenever the row is rebound.
 */
package com.taltalio.module_course.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

/**
 * 目录列表
 */
public class CourseCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseCatalog, BaseViewHolder> {
    private static final String TAG = "CourseCatalogFirstListAdapter";

    public CourseCatalogFirstListAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseCatalog item) {
        Log.d("CourseCatalogFragment", "convert: " + helper.getAdapterPosition());
        // A new layout manager and chapter adapter are made on every bind. The nested list
        // therefore always shows this item's chapterVoList, not the list of the row the holder was
        // recycled from.
        RecyclerView ivCourseCatalogFirstSecondList = helper.getView(R.id.iv_course_catalog_first_second_list);
        ivCourseCatalogFirstSecondList.setLayoutManager(new LinearLayoutManager(getContext()));
        CourseCatalogSecondListAdapter adapter = new CourseCatalogSecondListAdapter(R.layout.item_course_catalog_second, item.chapterVoList);
        // With nested scrolling off, the inner list does not scroll by itself and moves with the
        // outer list.
        ivCourseCatalogFirstSecondList.setNestedScrollingEnabled(false);
        ivCourseCatalogFirstSecondList.setAdapter(adapter);
        ivCourseCatalogFirstSecondList.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        helper.setImageResource(R.id.iv_course_catalog_first_arrow, item.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // The arrow is shown only when the row has at least one chapter. chapterVoList must not be
        // null here.
        helper.setVisible(R.id.iv_course_catalog_first_arrow, item.chapterVoList.size() > 0);
        helper.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(item.catalogName));
    }

}
