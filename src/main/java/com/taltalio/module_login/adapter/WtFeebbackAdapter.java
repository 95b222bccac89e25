/*
 * Lists feedback type names and styles as selected the one row whose adapter position equals
 * checkPosition, with white text on the red round background. Every other row gets dark text on
 * the white round background.
 */
package com.taltalio.module_login.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFeedbackTypeList;
import com.taltalio.module_login.R;

/**
 * 反馈问题类型
 */

public class WtFeebbackAdapter extends BaseQuickAdapter<ETFeedbackTypeList, BaseViewHolder> {

    private Context context;
    /**
     * Position of the selected row. It starts at 0, so the first row shows as selected until
     * another value is set.
     */
    private int checkPosition;

    public WtFeebbackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Only stores the value. Rows keep their old style until they are bound again through convert,
     * so the caller has to refresh the adapter after changing it.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETFeedbackTypeList item) {
        helper.setText(R.id.item_feedback_type,item.getTypeName());
        if (helper.getAdapterPosition()==checkPosition){
            checkStyle((TextView) helper.getView(R.id.item_feedback_type));
        }else {
            unCheckStyle((TextView) helper.getView(R.id.item_feedback_type));
        }
    }

    private void checkStyle(TextView textView){
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        textView.setBackground(context.getResources().getDrawable(R.drawable.ic_red_round_bg));
    }

    private void unCheckStyle(TextView textView){
        textView.setTextColor(context.getResources().getColor(R.color.color333333));
        textView.setBackground(context.getResources().getDrawable(R.drawable.ic_white_round_bg));
    }
}
