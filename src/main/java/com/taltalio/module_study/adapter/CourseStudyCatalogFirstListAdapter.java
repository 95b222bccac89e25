/*
 * Binds each top-level course catalog entry to a row that shows its name, an arrow and a nested
 * list of child entries rendered by CourseStudyCatalogSecondListAdapter. The entry's isExpand flag
 * sets both whether the nested list is shown and which arrow drawable appears, and the arrow is
 * hidden when the entry has no children. A click on any child row goes to the one registered
 * OnCourseStudyCatalogClickListener with both the group position and the child position.
 */
package com.taltalio.module_study.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class CourseStudyCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseCatalog, BaseViewHolder> {

    private static final String TAG = "CourseCatalogFirstListAdapter";

    private OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener;

    public CourseStudyCatalogFirstListAdapter() {
        super(R.layout.item_course_study_catalog_first);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseCatalog eTCourseCatalog) {
        baseViewHolder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(eTCourseCatalog.catalogName));

        RecyclerView recyclerView = baseViewHolder.getView(R.id.iv_course_catalog_first_second_list);

        // A layout manager is set on every bind because the row view, inner list included, may be
        // recycled from a different entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // With nested scrolling off, the inner list does not scroll on its own, so scrolling is
        // left to the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        // A new child adapter is built on every bind, so the child rows always match this entry's
        // current contentsVoList.
        CourseStudyCatalogSecondListAdapter courseStudyCatalogSecondListAdapter = new CourseStudyCatalogSecondListAdapter(baseViewHolder.getAdapterPosition(), eTCourseCatalog.contentsVoList);

        // The group position is read from the holder again at click time rather than captured at
        // bind, so it stays current if rows above have moved since this bind.
        courseStudyCatalogSecondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int childPosition) {
                if (getOnCourseStudyCatalogClickListener() != null) {
                    getOnCourseStudyCatalogClickListener().onItemClick(adapter, view, baseViewHolder.getAdapterPosition(), childPosition);
                }
            }
        });

        recyclerView.setAdapter(courseStudyCatalogSecondListAdapter);

        // GONE rather than INVISIBLE, so a collapsed entry takes up no height.
        recyclerView.setVisibility(eTCourseCatalog.isExpand ? View.VISIBLE : View.GONE);

        // contentsVoList is expected to be non-null here; an empty list hides the arrow because
        // there is nothing to expand.
        if (eTCourseCatalog.contentsVoList.size() == 0) {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, true);
        }

        // Top arrow when expanded, bottom arrow when collapsed; the image is set even when the
        // arrow is hidden.
        baseViewHolder.setImageResource(R.id.iv_course_catalog_first_arrow, eTCourseCatalog.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
    }


    public OnCourseStudyCatalogClickListener getOnCourseStudyCatalogClickListener() {
        return onCourseStudyCatalogClickListener;
    }

    public void setOnCourseStudyCatalogClickListener(OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener) {
        this.onCourseStudyCatalogClickListener = onCourseStudyCatalogClickListener;
    }

    /**
     * Receives the child adapter, the clicked view, the group row's adapter position and the
     * child's index within that group.
     */
    public interface OnCourseStudyCatalogClickListener {

        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int groupPosition, int childPosition);

    }
}
