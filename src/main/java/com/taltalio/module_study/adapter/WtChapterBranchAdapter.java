/*
 * Binds each child ETWTStudyChapter to a row from a layout the caller supplies, setting only the
 * chapter name, passed through EmptyUtils.ifNullOrEmpty, into the iv_chapter_main_name view.
 * WtChapterAdapter creates it and registers the edit and delete button clicks, so that layout must
 * contain those buttons as well as the name view.
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

public class WtChapterBranchAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {

    public WtChapterBranchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTStudyChapter data) {
        holder.setText(R.id.iv_chapter_main_name, EmptyUtils.ifNullOrEmpty(data.getChapterName()));
    }


}
