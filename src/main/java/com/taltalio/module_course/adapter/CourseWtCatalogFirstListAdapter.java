/*
 * Renders first-level catalog chapters, each with a nested list of its children drawn by
 * CourseWtCatalogSecondListAdapter. The item's isExpand flag decides whether the nested list is
 * shown and which way the arrow points. The adapter only reads that flag and never changes it.
 */
package com.taltalio.module_course.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class CourseWtCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {
    private static final String TAG = "CourseWtCatalogFirstListAdapter";

    public CourseWtCatalogFirstListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseWtCatalog etCourseWtCatalog) {
        RecyclerView rv = holder.getView(R.id.iv_course_catalog_first_second_list);
        // Each bind builds a new layout manager and child adapter over this chapter's children, so
        // a recycled row shows the current chapter's entries. Nested scrolling is turned off so
        // the inner list does not scroll apart from the outer one.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CourseWtCatalogSecondListAdapter adapter = new CourseWtCatalogSecondListAdapter(R.layout.item_course_catalog_second, etCourseWtCatalog.children);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        rv.setVisibility(etCourseWtCatalog.isExpand ? View.VISIBLE : View.GONE);

        holder.setImageResource(R.id.iv_course_catalog_first_arrow, etCourseWtCatalog.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // The arrow shows only when the chapter has at least one child. children is dereferenced
        // here and above, so it must not be null.
        holder.setVisible(R.id.iv_course_catalog_first_arrow, etCourseWtCatalog.children.size() > 0);
        holder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(etCourseWtCatalog.chapterName));
    }

}
