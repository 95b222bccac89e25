/*
 * Binds course entries to a list item: the cover image, course name, teacher avatar, a combined
 * affiliation and title line, chapter count and credit text. The layout comes from the constructor
 * argument, so it must contain every view id used in convert.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;

public class ZykCourseListAdapter extends BaseQuickAdapter<ETZykCourse, BaseViewHolder> {
    public ZykCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZykCourse etZykCourse) {
        ImageManager.getInstance().displayImageDGJ(getContext(), DGJUrlUtils.parseImageUrl(etZykCourse.coverFileId),
                (ImageView) helper.getView(R.id.iv_course_cover));
        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(etZykCourse.courseName));
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(etZykCourse.portraitId),
                (ImageView) helper.getView(R.id.iv_course_teacher_avatar));
        String name;
        // The "·" separator is added only when both parts are non-empty. For example, "A" and "B"
        // give "A·B". If only one is present, the else branch joins the two ifNullOrEmpty results
        // with no separator.
        if (EmptyUtils.isNotNullAndEmpty(etZykCourse.courseAscriptionName) && EmptyUtils.isNotNullAndEmpty(etZykCourse.titleName)) {
            name = etZykCourse.courseAscriptionName + "·" + etZykCourse.titleName;
        } else {
            name = EmptyUtils.ifNullOrEmpty(etZykCourse.courseAscriptionName) + EmptyUtils.ifNullOrEmpty(etZykCourse.titleName);
        }
        helper.setText(R.id.iv_course_teacher_name_school, name);
        helper.setText(R.id.iv_chapter_number, "共" + etZykCourse.chapterNum + "节");
        // When credit is null or empty, the second argument "0" is used, so the text reads "0学分".
        helper.setText(R.id.iv_score, EmptyUtils.ifNullOrEmpty(etZykCourse.credit, "0") + "学分");
    }
}
