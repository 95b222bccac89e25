/*
 * Binds each ETTeacher to one row of a BaseQuickAdapter list. convert fills the avatar, role
 * label, name, organization, introduction and title views from the item's fields. The caller
 * passes the row layout, so that layout must contain every view id convert looks up.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class TeacherListAdapter2 extends BaseQuickAdapter<ETTeacher, BaseViewHolder> {

    public TeacherListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETTeacher item) {
        RoundedImageView teacherAvatarImage = holder.getView(R.id.iv_teacher_avatar);
        // The portrait id is turned into a URL first, and ImageManager loads that URL into the
        // rounded avatar view.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.teacherPortraitId), teacherAvatarImage);

        TextView teacherLabel = holder.getView(R.id.iv_teacher_label);
        // Text and background both come from teachingRole, so the label's wording and style always
        // match the same role value.
        teacherLabel.setText(ETTeacher.parseRole(item.teachingRole));
        teacherLabel.setBackgroundResource(ETTeacher.parseRoleBackground(item.teachingRole));

        holder.setText(R.id.iv_teacher_name, EmptyUtils.ifNullOrEmpty(item.teacherName));
        holder.setText(R.id.iv_teacher_organization, EmptyUtils.ifNullOrEmpty(item.organizationName));
        holder.setText(R.id.iv_teacher_introduction, EmptyUtils.ifNullOrEmpty(item.teacherIntroduction));

        TextView teacherOfficeLabel = holder.getView(R.id.iv_teacher_office_label);
        teacherOfficeLabel.setText(EmptyUtils.ifNullOrEmpty(item.teacherTitle));
        // The title label is set to GONE, not just left blank, when teacherTitle is null or empty,
        // so it takes no space in the row.
        teacherOfficeLabel.setVisibility(EmptyUtils.isNullOrEmpty(item.teacherTitle) ? View.GONE : View.VISIBLE);
    }
}
