/*
 * Shows horizontal category labels with a single selection. Each bind compares the stored selected
 * position with the row's position, drawing the selected label red and the others dark gray.
 */
package com.taltalio.module_course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseCategory;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class InterestCourseLabelHorListAdapter extends BaseQuickAdapter<ETCourseCategory, BaseViewHolder> {
    /**
     * Selection starts at row 0, so the first label is selected until changed; oldSelectPosition
     * keeps the previous selection so its row can be refreshed.
     */
    private int currentSelectPosition = 0;
    private int oldSelectPosition = -1;

    public InterestCourseLabelHorListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseCategory etCourseCategory) {
        TextView textView = holder.findView(R.id.iv_course_label_text);
        if (EmptyUtils.isNotNull(textView)) {
            textView.setTextColor(ResUtils.parseColor(currentSelectPosition == holder.getAdapterPosition() ? R.color.colorFC3F33 : R.color.color333333));
            textView.setText(EmptyUtils.ifNullOrEmpty(etCourseCategory.categoryName));
        }
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * Only the two affected rows are refreshed: moving from 0 to 3 rebinds rows 0 and 3.
     */
    public void setCurrentSelectPosition(int newPosition) {
        oldSelectPosition = currentSelectPosition;
        currentSelectPosition = newPosition;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(newPosition);
    }

    /**
     * Sets the selection without notifying, so labels already on screen keep their old color until
     * they bind again; meant for setting the starting selection.
     */
    public void setDefSelectPosition(int newPosition){
        currentSelectPosition = newPosition;
    }

}
