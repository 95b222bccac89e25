/*
 * Renders second-level catalog entries with a title, a progress bar and an icon chosen by content
 * category. Whether the bar shows depends on the study status held by the shared CourseManager
 * singleton, which is read on every bind, and not on the entry itself. The list constructor is the
 * one the first-level adapter uses to pass a chapter's children.
 */
package com.taltalio.module_course.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.DGJProgressView;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.List;

public class CourseWtCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {

    public CourseWtCatalogSecondListAdapter(int layoutResId, @Nullable List<ETCourseWtCatalog> data) {
        super(layoutResId, data);
    }

    public CourseWtCatalogSecondListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseWtCatalog etCourseWtCatalog) {
        holder.setText(R.id.iv_course_catalog_second_title, EmptyUtils.ifNullOrEmpty(etCourseWtCatalog.chapterName));

        DGJProgressView dgjProgressView = holder.findView(R.id.iv_course_catalog_second_progress);
        if (EmptyUtils.isNotNull(dgjProgressView)) {
            // The bar is visible for study status 2 or 3 and INVISIBLE otherwise, so it still
            // takes up its space and rows keep the same layout. Because the status is read during
            // binding, a change shows only on rows that bind again.
            int currentCourseStudyStatus = CourseManager.getInstance().getCurrentCourseStudyStatus();
            if (currentCourseStudyStatus == 2 || currentCourseStudyStatus == 3) {
                dgjProgressView.setVisibility(View.VISIBLE);
            } else {
                dgjProgressView.setVisibility(View.INVISIBLE);
            }
            // studyProgress is a fraction, so 0.35 becomes 35 percent; null counts as 0.
            dgjProgressView.setPercentage(etCourseWtCatalog.studyProgress == null ? 0 : etCourseWtCatalog.studyProgress.floatValue() * 100);
        }

        holder.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormat(etCourseWtCatalog.courseCategory));
    }

    /**
     * Category 2 gives the video icon, 13 and 14 their own icons, and 1, 12 or any unknown value
     * the document icon.
     */
    private int parseIconByFormat(int courseCategory) {
        // 课程内容类别，1为文档，2为视频，12文档附材，13实训，14实操
        switch (courseCategory) {
            case 1:
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                return R.drawable.ic_course_catalog_video_2;
            case 12:
                return R.drawable.ic_course_catalog_doc_2;
            case 13:
                return R.drawable.ic_course_catalog_shixun;
            case 14:
                return R.drawable.ic_course_catalog_shichao;
            default:
                return R.drawable.ic_course_catalog_doc_2;
        }
    }
}
