/*
 * Renders a list of course labels with one selected entry. The row whose adapter position equals
 * currentSelectPosition gets a gradient background and white text, and every other row gets grey
 * text. setCurrentSelectPosition moves the selection and rebinds both the previous row and the new
 * one. setDefSelectPosition only records the position, so it takes effect at the next bind.
 * getCurrentSelectItem reads the selected entry from the adapter's data by that stored position.
 */
package com.taltalio.module_study.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.entity.ETZykSpecial;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_study.R;

/**
 * 描述:课程标签列表adapter
 */

public class ZykJPCourseLabelListAdapter extends BaseQuickAdapter<ETZykSpecial, BaseViewHolder> {

    private static final String TAG = "InterestCourseLabelListAdapter";
    /**
     * Starts at 0, so the first label shows as selected until another position is set.
     */
    private int currentSelectPosition = 0;
    private int oldSelectPosition = -1;

    public ZykJPCourseLabelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZykSpecial item) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        RoundShadowCardView iv_label_background = helper.findView(R.id.iv_label_background);
        TextView iv_course_label_text = helper.findView(R.id.iv_course_label_text);
        // findView returns null when the layout has no view with that id, so both views are
        // checked before use.
        if (EmptyUtils.isNotNull(iv_label_background)) {
            iv_label_background.setGradient(currentSelectPosition == helper.getAdapterPosition());
        }
        if (EmptyUtils.isNotNull(iv_course_label_text)) {
            iv_course_label_text.setTextColor(ResUtils.parseColor(currentSelectPosition == helper.getAdapterPosition() ? R.color.colorWhite : R.color.color888888));
            iv_course_label_text.setText(EmptyUtils.ifNullOrEmpty(item.specialName));
        }
    }


    public ETZykSpecial getCurrentSelectItem() {
        // Indexes the data directly, so it throws when the data is empty or the stored position is
        // past the end.
        return getData().get(getCurrentSelectPosition());
    }


    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        oldSelectPosition = this.currentSelectPosition;
        this.currentSelectPosition = currentSelectPosition;
        Log.d(TAG, "setCurrentSelectPosition: oldSelectPosition " + oldSelectPosition);
        Log.d(TAG, "setCurrentSelectPosition: currentSelectPosition" + currentSelectPosition);
        // Both notifications are needed so the old row loses its gradient and the new row gains
        // it. Example: moving from 2 to 5 rebinds rows 2 and 5. oldSelectPosition is copied from
        // currentSelectPosition, so on the first call it is 0, not -1.
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(this.currentSelectPosition);
    }
    /**
     * Does not notify, so rows already on screen keep their old look until they are rebound.
     */
    public void setDefSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }
}
