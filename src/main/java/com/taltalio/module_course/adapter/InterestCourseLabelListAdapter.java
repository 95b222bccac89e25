/*
 * Shows category labels with a single selection, marked by a gradient card background and white
 * text, with gray text for the others. Selection is a stored position compared with each row's
 * position during binding. getCurrentSelectItem turns that position into the selected category.
 */
package com.taltalio.module_course.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.entity.ETCourseCategory;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class InterestCourseLabelListAdapter extends BaseQuickAdapter<ETCourseCategory, BaseViewHolder> {
    private static final String TAG = "InterestCourseLabelListAdapter";
    private int currentSelectPosition = 0;
    private int oldSelectPosition = -1;

    public InterestCourseLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseCategory etCourseCategory) {
        Log.d(TAG, "convert: " + holder.getAdapterPosition());

        RoundShadowCardView roundShadowCardView = holder.findView(R.id.iv_label_background);
        TextView textView = holder.findView(R.id.iv_course_label_text);
        if (EmptyUtils.isNotNull(roundShadowCardView)) {
            // The selected row gets the gradient and white text; every other row has the gradient
            // turned off and gray text, which resets recycled rows.
            roundShadowCardView.setGradient(currentSelectPosition == holder.getAdapterPosition());
        }
        if (EmptyUtils.isNotNull(textView)) {
            textView.setTextColor(ResUtils.parseColor(currentSelectPosition == holder.getAdapterPosition() ? R.color.colorWhite : R.color.color888888));
            textView.setText(EmptyUtils.ifNullOrEmpty(etCourseCategory.categoryName));
        }
    }

    /**
     * The data must hold an item at the selected index; on an empty list, List.get throws
     * IndexOutOfBoundsException.
     */
    public ETCourseCategory getCurrentSelectItem() {
        return getData().get(getCurrentSelectPosition());
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * Refreshes the previous and new rows only; selecting the row that is already selected
     * notifies that row twice.
     */
    public void setCurrentSelectPosition(int newPosition) {
        oldSelectPosition = currentSelectPosition;
        currentSelectPosition = newPosition;
        Log.d(TAG, "setCurrentSelectPosition: oldSelectPosition " + oldSelectPosition);
        Log.d(TAG, "setCurrentSelectPosition: currentSelectPosition" +newPosition);
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(newPosition);
    }

    /**
     * Sets the selection without notifying, so visible rows update only when they bind again.
     */
    public void setDefSelectPosition(int newPosition){
        currentSelectPosition = newPosition;
    }

}
