/*
 * Adapts a list of ETWtHomeworkLibrary items to rows inflated from a layout the caller supplies.
 * convert binds no item fields, so each row shows only what that layout itself contains.
 */
package com.taltalio.module_study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtHomeworkLibrary;

public class CourseWtStudyWorkLibraryListAdapter extends BaseQuickAdapter<ETWtHomeworkLibrary, BaseViewHolder> {

    public CourseWtStudyWorkLibraryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtHomeworkLibrary eTWtHomeworkLibrary) {

    }
}
