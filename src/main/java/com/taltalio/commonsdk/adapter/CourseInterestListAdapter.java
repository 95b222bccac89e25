/*
 * Fills each row of a course list from an ETInterestCourse: cover, name, stacked student avatars,
 * up to two labels, class hours, learner count, class name, progress and last position. Cover and
 * name use getView, so they must exist in the layout. Every other view comes from getViewOrNull
 * and is filled only when present, so one adapter can serve several item layouts chosen through
 * layoutResId.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETInterestCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.DGJBaseQuickAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;

import java.util.ArrayList;

public class CourseInterestListAdapter extends DGJBaseQuickAdapter<ETInterestCourse, BaseViewHolder> {

    public CourseInterestListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETInterestCourse item) {
        RoundedImageView courseCover = helper.getView(R.id.iv_course_cover);
        ImageManager.getInstance().displayImageDGJ(getContext(), ImageUrlUtils.parseImageUrl(item.courseImg), courseCover);
        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(item.courseName));

        RecyclerView stList = helper.getViewOrNull(R.id.iv_course_student_avatar_list);
        if (stList != null) {
            // A new horizontal manager and avatar adapter are set on every bind, so a recycled
            // holder never keeps the previous row's avatars; stack-from-end anchors them at the
            // end of the strip.
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            manager.setStackFromEnd(true);
            stList.setHasFixedSize(true);
            stList.setLayoutManager(manager);
            StudentAvatarStackedListAdapter stAdapter;
            // Null and empty portrait lists both get a new empty list, so the strip is given an
            // adapter either way.
            if (item.portraitIdList == null || item.portraitIdList.size() <= 0) {
                stAdapter = new StudentAvatarStackedListAdapter(new ArrayList<>());
            } else {
                stAdapter = new StudentAvatarStackedListAdapter(item.portraitIdList);
            }
            stList.setAdapter(stAdapter);
        }

        RoundTextView labelTV1 = helper.getViewOrNull(R.id.iv_course_label_a);
        RoundTextView labelTV2 = helper.getViewOrNull(R.id.iv_course_label_b);
        if (EmptyUtils.isNotNull(labelTV1) && EmptyUtils.isNotNull(labelTV2)) {
            // Both labels are hidden first so a recycled row whose item has fewer labels does not
            // show stale text.
            labelTV1.setVisibility(View.GONE);
            labelTV2.setVisibility(View.GONE);
            if (EmptyUtils.isNotNull(item.labelVoList)) {
                // Only indexes 0 and 1 are drawn: a third label is skipped, and with one label the
                // second view stays hidden.
                for (int i = 0; i < item.labelVoList.size(); i++) {
                    if (i == 0) {
                        labelTV1.setVisibility(View.VISIBLE);
                        labelTV1.setText(item.labelVoList.get(i).labelName);
                    }
                    if (i == 1) {
                        labelTV2.setVisibility(View.VISIBLE);
                        labelTV2.setText(item.labelVoList.get(i).labelName);
                    }
                }
            }
        }

        TextView timeTV = helper.getViewOrNull(R.id.iv_course_time);
        if (timeTV != null)
            timeTV.setText(item.classHourNum + "课时");

        TextView timeTV2 = helper.getViewOrNull(R.id.iv_course_time_2);
        if (timeTV2 != null)
            timeTV2.setText("课时：" + item.classHourNum);
        
        TextView numberTV = helper.getViewOrNull(R.id.iv_join_course_student_number);
        if (numberTV != null)
            numberTV.setText(item.studyCourseNum + "个人在学");

        TextView classNameTV = helper.getViewOrNull(R.id.iv_course_class_name);
        if (classNameTV != null)
            classNameTV.setText("当前班级：" + EmptyUtils.ifNullOrEmpty(item.className));

        ShadowProgressView progressView2 = helper.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView progressTV2 = helper.getViewOrNull(R.id.iv_course_study_progress_2_txt);
        if (progressView2 != null && progressTV2 != null) {
            // courseProgress is a fraction stored as a string and must parse as a float. "0.456"
            // gives the bar 0.456 and the text (int) 45.6 = "45%", since the cast truncates rather
            // than rounds.
            progressView2.setCurProgress(Float.parseFloat(item.courseProgress));
            progressTV2.setText((int) (Float.parseFloat(item.courseProgress) * 100) + "%");
        }

        TextView progressTV = helper.getViewOrNull(R.id.iv_course_study_progress);
        if (EmptyUtils.isNotNull(progressTV))
            progressTV.setText("已完成" + (int) (Float.parseFloat(item.courseProgress) * 100) + "%");

        TextView lastProgressTV = helper.getViewOrNull(R.id.iv_course_last_progress);
        if (EmptyUtils.isNotNull(lastProgressTV)) {
            // Chapter and class-hour name are joined with no separator.
            lastProgressTV.setText("上次进度:  " + EmptyUtils.ifNullOrEmpty(item.chapter) + EmptyUtils.ifNullOrEmpty(item.classHourName));
        }
    }
}
