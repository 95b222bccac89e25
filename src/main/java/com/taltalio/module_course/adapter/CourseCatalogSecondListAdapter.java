/*
 * Binds one chapter row inside an expanded catalog: its title, an icon chosen from the courseware
 * format and, when the layout has a progress view, the chapter's progress as a percentage. Whether
 * progress is shown depends on the study status that CourseManager holds for the current course,
 * so all rows of one list show or hide it alike.
 */
package com.taltalio.module_course.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.DGJProgressView;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.List;

public class CourseCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseChildCatalog, BaseViewHolder> {


    public CourseCatalogSecondListAdapter(int layoutResId, List<ETCourseChildCatalog> data) {
        super(layoutResId, data);
    }

    public CourseCatalogSecondListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseChildCatalog item) {
        helper.setText(R.id.iv_course_catalog_second_title, EmptyUtils.ifNullOrEmpty(item.chapterName));
        DGJProgressView ivCourseCatalogSecondProgress = helper.findView(R.id.iv_course_catalog_second_progress);
        // findView returns null when the row layout has no progress view, and then the progress
        // part is skipped.
        if (EmptyUtils.isNotNull(ivCourseCatalogSecondProgress)) {
            int courseStudyStatus = CourseManager.getInstance().getCurrentCourseStudyStatus();
            // For study status 1 or 5 the progress is made INVISIBLE, which keeps its space in the
            // row so nothing shifts. Any other status shows it.
            if(courseStudyStatus == 5 || courseStudyStatus == 1){
                ivCourseCatalogSecondProgress.setVisibility(View.INVISIBLE);
            }else{
                ivCourseCatalogSecondProgress.setVisibility(View.VISIBLE);
            }
            // chapterProgress is a fraction string scaled to a percentage: "0.35" gives 35.0. The
            // percentage is set even while the view is hidden. The string must parse as a number,
            // because Float.parseFloat throws otherwise.
            ivCourseCatalogSecondProgress.setPercentage(Float.parseFloat(item.chapterProgress) * 100);
        }
        helper.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormat(item.coursewareFormat));
    }


    /**
     * Maps the format code to an icon: 0 is audio, 1 video, 2 document and 3 picture. Any other
     * code falls back to the document icon, so 7 gives the same icon as 2.
     */
    private int parseIconByFormat(int coursewareFormat) {
        int iconId;
        switch (coursewareFormat) {
            case 0://音频
                iconId = R.drawable.ic_course_catalog_audio_2;
                break;

            case 1://视频
                iconId = R.drawable.ic_course_catalog_video_2;
                break;

            case 2://文档
                iconId = R.drawable.ic_course_catalog_doc_2;
                break;

            case 3://图片
                iconId = R.drawable.ic_course_catalog_picture_2;
                break;

            default://未知
                iconId = R.drawable.ic_course_catalog_doc_2;
                break;
        }
        return iconId;
    }
}
