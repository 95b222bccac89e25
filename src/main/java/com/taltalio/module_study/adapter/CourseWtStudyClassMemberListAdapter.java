/*
 * Binds each ETWtStudent to a row that shows fullName and enterpriseName, each passed through
 * EmptyUtils.ifNullOrEmpty, plus an avatar. For the avatar, portraitId is turned into an image URL
 * by DGJUrlUtils.parseHeaderImageUrl and loaded into a RoundedImageView through ImageManager's
 * default-header display call.
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class CourseWtStudyClassMemberListAdapter extends BaseQuickAdapter<ETWtStudent, BaseViewHolder> {

    /**
     * The caller picks the row layout, which must contain the iv_student_name, iv_student_school
     * and iv_student_avatar views that convert looks up.
     */
    public CourseWtStudyClassMemberListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtStudent eTWtStudent) {
        holder.setText(R.id.iv_student_name, EmptyUtils.ifNullOrEmpty(eTWtStudent.fullName));
        holder.setText(R.id.iv_student_school, EmptyUtils.ifNullOrEmpty(eTWtStudent.enterpriseName));
        RoundedImageView studentAvatar = holder.getView(R.id.iv_student_avatar);
        // The image is loaded with the adapter's context into the avatar view from this holder, so
        // a recycled row gets the new student's avatar request.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(eTWtStudent.portraitId), studentAvatar);

    }
}
