/*
 * Fills each row of a course list from an ETWtCourse. Every view is optional: each is fetched with
 * getViewOrNull and filled only if the inflated layout has it, so layouts for different screens
 * can show just the parts they need. Chapter, study and class counts that are null are shown as 0.
 * Cover and teacher avatar URLs are built through DGJUrlUtils.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;

public class CourseWtListAdapter extends BaseQuickAdapter<ETWtCourse, BaseViewHolder> {

    public CourseWtListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtCourse item) {
        RoundedImageView courseCover = helper.getViewOrNull(R.id.iv_course_cover);
        if (EmptyUtils.isNotNull(courseCover)) {
            ImageManager.getInstance().displayImageDGJ(getContext(), DGJUrlUtils.parseImageUrl(item.coverFileId), courseCover);
        }

        FrameLayout labelContainer = helper.getViewOrNull(R.id.iv_course_label_container);
        RoundedImageView labelBackground = helper.getViewOrNull(R.id.iv_course_label_background);
        TextView labelTv = helper.getViewOrNull(R.id.iv_course_label_text);
        // The category badge is touched only when container, background and text all exist.
        if (EmptyUtils.isNotNull(labelContainer) && EmptyUtils.isNotNull(labelBackground) && EmptyUtils.isNotNull(labelTv)) {
            // Categories 0 and 2 use the red background and 1 the green one. A null or any other
            // value makes the container INVISIBLE, which keeps its space in the layout, unlike
            // GONE.
            if (item.courseCategory != null) {
                switch (item.courseCategory) {
                    case 0:
                        labelContainer.setVisibility(View.VISIBLE);
                        labelBackground.setImageResource(R.drawable.ic_course_label_background_red);
                        labelTv.setText("在线课程");
                        break;
                    case 1:
                        labelContainer.setVisibility(View.VISIBLE);
                        labelBackground.setImageResource(R.drawable.ic_course_label_background_green);
                        labelTv.setText("混合课程");
                        break;
                    case 2:
                        labelContainer.setVisibility(View.VISIBLE);
                        labelBackground.setImageResource(R.drawable.ic_course_label_background_red);
                        labelTv.setText("线下课程");
                        break;
                    default:
                        labelContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                labelContainer.setVisibility(View.INVISIBLE);
            }
        }

        TextView courseName = helper.getViewOrNull(R.id.iv_course_name);
        if (EmptyUtils.isNotNull(courseName))
            courseName.setText(EmptyUtils.ifNullOrEmpty(item.courseName));

        RoundedImageView teacherAvatar = helper.getViewOrNull(R.id.iv_course_teacher_avatar);
        if (EmptyUtils.isNotNull(teacherAvatar)) {
            // The teacher avatar uses parseHeaderImageUrl and displayImageDefaultHeader rather
            // than the calls used for the cover.
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.createPortraitId), teacherAvatar);
        }

        TextView teacherNameAndSchool = helper.getViewOrNull(R.id.iv_course_teacher_name_school);
        if (EmptyUtils.isNotNull(teacherNameAndSchool)) {
            // With both parts present the line is "name·school"; if either fails the check, the
            // two values are simply concatenated.
            teacherNameAndSchool.setText(EmptyUtils.isNotNullAndEmpty(item.createUserName) && EmptyUtils.isNotNullAndEmpty(item.enterpriseName) ? (item.createUserName + "·" + item.enterpriseName) : (EmptyUtils.ifNullOrEmpty(item.createUserName) + EmptyUtils.ifNullOrEmpty(item.enterpriseName)));
        }

        TextView catalogNumber = helper.getViewOrNull(R.id.iv_course_catalog_number);
        if (EmptyUtils.isNotNull(catalogNumber))
            catalogNumber.setText("共" + (item.chapterNumber == null ? 0 : item.chapterNumber) + "节");

        TextView studyNumber = helper.getViewOrNull(R.id.iv_course_study_number);
        if (EmptyUtils.isNotNull(studyNumber))
            studyNumber.setText((item.studyNumber == null ? 0 : item.studyNumber) + "人已学");

        TextView createTime = helper.getViewOrNull(R.id.iv_course_create_time);
        if (EmptyUtils.isNotNull(createTime))
            createTime.setText("创建时间：" + EmptyUtils.ifNullOrEmpty(item.createTime));

        TextView catalogAndClassNumber = helper.getViewOrNull(R.id.iv_course_catalog_and_class_number);
        if (EmptyUtils.isNotNull(catalogAndClassNumber))
            catalogAndClassNumber.setText("共" + (item.chapterNumber == null ? 0 : item.chapterNumber) + "节" + "｜班级数量：" + (item.classNumber == null ? 0 : item.classNumber) + "个");
        TextView className = helper.getViewOrNull(R.id.iv_course_class_name);
        if (EmptyUtils.isNotNull(className)) {
            className.setText(EmptyUtils.ifNullOrEmpty(""));
        }

        ShadowProgressView progressView2 = helper.getViewOrNull(R.id.iv_course_study_progress_2);
        TextView progressTV2 = helper.getViewOrNull(R.id.iv_course_study_progress_2_txt);
        if (progressView2 != null && progressTV2 != null) {
            // The bar takes progress divided by 100f while the text shows the raw value, so a
            // progress of 73 gives the bar 0.73, unlike the fractional strings of the other course
            // adapters.
            progressView2.setCurProgress(item.progress/100f);
            progressTV2.setText(item.progress + "%");
        }

        TextView studyNumber2 = helper.getViewOrNull(R.id.iv_course_study_number_2);
        if (EmptyUtils.isNotNull(studyNumber2))
            studyNumber2.setText((item.studyNumber != null ? item.studyNumber : 0) + "个人在学");
    }
}
