/*
 * Binds teacher entries into layouts that may contain only some of the name, title and portrait
 * views. Each view is looked up with getViewOrNull and filled only if present, so the same adapter
 * can serve different row layouts.
 */
package com.taltalio.module_main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_main.R;

public class TeacherListAdapter extends BaseQuickAdapter<ETTeacher, BaseViewHolder> {

    public TeacherListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETTeacher eTTeacher) {
        // getViewOrNull returns null instead of throwing when the layout lacks the id, which is
        // why each view is null-checked before use.
        TextView name = baseViewHolder.getViewOrNull(R.id.iv_teacher_name);
        TextView address = baseViewHolder.getViewOrNull(R.id.iv_teacher_school);
        RoundedImageView pic = baseViewHolder.getViewOrNull(R.id.iv_teacher_pic);
        if (EmptyUtils.isNotNull(name)) {
            name.setText(EmptyUtils.ifNullOrEmpty(eTTeacher.teacherName));
        }
        if (EmptyUtils.isNotNull(address)) {
            // The teacher's title, not an address, fills the view bound to iv_teacher_school.
            address.setText(EmptyUtils.ifNullOrEmpty(eTTeacher.teacherTitle));
        }
        if (EmptyUtils.isNotNull(pic)) {
            // The portrait id is resolved to a URL through ImageUrlUtils before loading into the
            // rounded image.
            ImageManager.getInstance().displayImageDGJ(getContext(), ImageUrlUtils.parseImageUrl(eTTeacher.teacherPortraitId), pic);
        }
    }
}
