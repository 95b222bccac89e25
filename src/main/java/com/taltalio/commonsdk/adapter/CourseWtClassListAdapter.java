/*
 * Fills each row of a class list from an ETClass: name, a status badge, and one line with student
 * count and creation time. The two outlined backgrounds are built once in the constructor, and the
 * same instances are set on every matching badge: gray for not started and ended, red for in
 * progress.
 */
package com.taltalio.commonsdk.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class CourseWtClassListAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {

    /**
     * White fill, corner radius from the dp_3 dimension and a 0.5dp gray outline.
     */
    private GradientDrawable grayBg;
    private GradientDrawable redBg;

    public CourseWtClassListAdapter(int layoutResId) {
        super(layoutResId);
        // The two drawables differ only in stroke color; the 0.5dp stroke width is converted to
        // pixels for the device density.
        grayBg = new GradientDrawable();
        grayBg.setColor(ResUtils.parseColor(R.color.colorWhite));
        grayBg.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_3));
        grayBg.setStroke(ConvertUtils.dp2px(0.5f), ResUtils.parseColor(R.color.color888888));

        redBg = new GradientDrawable();
        redBg.setColor(ResUtils.parseColor(R.color.colorWhite));
        redBg.setCornerRadius(ResUtils.parseDimen(R.dimen.dp_3));
        redBg.setStroke(ConvertUtils.dp2px(0.5f), ResUtils.parseColor(R.color.colorFC3F33));
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        TextView className = helper.getViewOrNull(R.id.iv_class_name);
        if (EmptyUtils.isNotNull(className)) {
            className.setText(EmptyUtils.ifNullOrEmpty(item.className));
        }

        TextView classStatus = helper.getViewOrNull(R.id.iv_class_status);
        if (EmptyUtils.isNotNull(classStatus)) {
            // Status codes other than 0, 1 and 2 change nothing, so the badge keeps whatever text
            // and background it last had.
            if (item.statusCode == 0){
                classStatus.setText("未开始");
                classStatus.setBackground(grayBg);
            }else if (item.statusCode == 1){
                classStatus.setText("进行中");
                classStatus.setBackground(redBg);
            }else if (item.statusCode == 2){
                classStatus.setText("已结束");
                classStatus.setBackground(grayBg);
            }

        }

        TextView peopleAndTime = helper.getViewOrNull(R.id.iv_class_people_number_and_create_time);
        if (EmptyUtils.isNotNull(peopleAndTime)) {
            // Count and creation time share one line, separated by a full-width bar.
            peopleAndTime.setText(item.studentNum + "人｜创建时间：" + item.createTime);
        }
    }
}
