/*
 * Binds each top-level ETCourseWtCatalog to a row that shows its chapterName, an arrow and a
 * nested list of its children rendered by CourseWtStudyCatalogSecondListAdapter. The isExpand flag
 * controls both whether the nested list is visible and which arrow drawable shows, and the arrow
 * is hidden when there are no children. A click on a child row goes to the one registered
 * OnCourseStudyCatalogClickListener with the group position and the child index.
 */
package com.taltalio.module_study.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class CourseWtStudyCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {

    private static final String TAG = "CourseCatalogFirstListAdapter";

    private OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener;

    public CourseWtStudyCatalogFirstListAdapter() {
        super(R.layout.item_course_study_catalog_first);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseWtCatalog eTCourseCatalog) {

        baseViewHolder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(eTCourseCatalog.chapterName));

        RecyclerView recyclerView = baseViewHolder.getView(R.id.iv_course_catalog_first_second_list);

        // A layout manager is set on every bind because the row, inner list included, may be
        // recycled from another entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setNestedScrollingEnabled(false);

        // A new child adapter over this entry's children is built on every bind, so child rows
        // always reflect the current list.
        CourseWtStudyCatalogSecondListAdapter courseStudyCatalogSecondListAdapter = new CourseWtStudyCatalogSecondListAdapter(baseViewHolder.getAdapterPosition(), eTCourseCatalog.children);

        // The group position is read from the holder at click time, not captured at bind, so it
        // stays right if rows above have shifted.
        courseStudyCatalogSecondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int childPosition) {
                if (getOnCourseStudyCatalogClickListener() != null) {
                    getOnCourseStudyCatalogClickListener().onItemClick(adapter, view, baseViewHolder.getAdapterPosition(), childPosition);
                }
            }
        });
        recyclerView.setAdapter(courseStudyCatalogSecondListAdapter);

        // GONE, not INVISIBLE, so a collapsed entry takes no height.
        recyclerView.setVisibility(eTCourseCatalog.isExpand ? View.VISIBLE : View.GONE);

        // children is expected to be non-null; an empty list hides the arrow since there is
        // nothing to expand.
        if (eTCourseCatalog.children.size() == 0) {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, true);
        }

        // Top arrow when expanded, bottom arrow when collapsed; the image is set even while the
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
