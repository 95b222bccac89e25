/*
 * Binds button entries to rows that show a name, a drawable icon and a count badge. The badge is
 * hidden when the count is 0, shows the number padded with spaces below 100, and shows a capped
 * 99+ otherwise.
 */
package com.taltalio.module_main.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETFunction;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_main.R;

public class PersonalCenterButtonListAdapter extends BaseQuickAdapter<ETFunction, BaseViewHolder> {

    public PersonalCenterButtonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETFunction eTFunction) {
        TextView redPoint = baseViewHolder.getView(R.id.iv_red_point);
        // Examples: number 0 hides the badge, 7 shows "  7  ", and 150 shows "  99+  ". Visibility
        // is set in every branch because rows are recycled, so a badge from an earlier item would
        // otherwise stay shown.
        if (eTFunction.number == 0) {
            redPoint.setVisibility(View.GONE);
        } else if (eTFunction.number < 100) {
            redPoint.setText("  " + eTFunction.number + "  ");
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setText("  99+  ");
            redPoint.setVisibility(View.VISIBLE);
        }
        baseViewHolder.setText(R.id.iv_txt, EmptyUtils.ifNullOrEmpty(eTFunction.buttonName));
        // ResUtils.parseDrawable turns the stored icon value into the drawable shown in the image
        // view.
        baseViewHolder.setImageDrawable(R.id.iv_msg, ResUtils.parseDrawable(eTFunction.icon));
    }
}
