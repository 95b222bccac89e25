/*
 * Binds plan course cards with a cover image loaded through ImageManager from a URL built by
 * ImageUrlUtils, the plan name, deadline, remaining days, content count and a study progress bar
 * with a percentage label. Most views are looked up with getViewOrNull and filled only when
 * present, while the cover and name views must exist in the layout.
 */
package com.taltalio.module_course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_course.R;

public class MyPlanCourseListAdapter extends BaseQuickAdapter<ETPlanCourse, BaseViewHolder> {

    public MyPlanCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETPlanCourse etPlanCourse) {
        // getView is used here instead of the null-tolerant lookup used below, so the layout must
        // contain the cover view.
        RoundedImageView courseCoverView = (RoundedImageView) holder.getView(R.id.iv_course_cover);
        ImageManager.getInstance().displayImageDGJ(getContext(), ImageUrlUtils.parseImageUrl(etPlanCourse.planImg), courseCoverView);
        holder.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(etPlanCourse.planName));

        TextView lastProgressView = (TextView) holder.getViewOrNull(R.id.iv_course_last_progress);
        if (EmptyUtils.isNotNull(lastProgressView)) {
            lastProgressView.setText("截止时间:  " + etPlanCourse.planEndTime);
        }

        TextView courseTimeView = (TextView) holder.getViewOrNull(R.id.iv_course_time);
        if (courseTimeView != null) {
            // The remaining day count is followed by 天, so 5 shows as 5天.
            courseTimeView.setText(etPlanCourse.surplusDayNum + "天");
        }

        TextView courseTime2View = (TextView) holder.getViewOrNull(R.id.iv_course_time_2);
        if (courseTime2View != null) {
            // Adding to "" passes a String, so the count is shown as text and is not taken as a
            // string resource id by setText(int).
            courseTime2View.setText("" + etPlanCourse.planContentNum);
        }

        ShadowProgressView dgjProgressView = (ShadowProgressView) holder.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView dgjProgressTxt = (TextView) holder.getViewOrNull(R.id.iv_course_study_progress_2_txt);
        // The bar and the label are set only when both views exist. studySumLearning is a fraction
        // string; for example, "0.8" gives a bar value of 0.8 and the label 80%. It must parse as
        // a float; a null or blank value counts as 0.
        if (dgjProgressView != null && dgjProgressTxt != null) {
            float learning = EmptyUtils.isNotNullAndBlank(etPlanCourse.studySumLearning)
                    ? Float.parseFloat(etPlanCourse.studySumLearning.trim()) : 0f;
            // trim lets values with surrounding spaces such as " 0.8 " parse, and the int cast
            // drops decimals in the label, so 0.255 shows 25%.
            dgjProgressView.setCurProgress(learning);
            dgjProgressTxt.setText((int)(learning * 100) + "%");
        }

    }
}
