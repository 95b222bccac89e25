/*
 * Lists the classes a course can be enrolled in and keeps one row selected. convert works out each
 * class's full state from its remaining places, writes it back to the item as isFullPeople, and
 * then styles the row as selected, full or open. setCurrentSelectPosition moves the selection and
 * rebinds only the old and new rows. getSelectClass returns the item at the selected position.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

/**
 * 课程报名班级列表
 */
public class CourseDetailEnrollmentClassListAdapter extends BaseQuickAdapter<ETClass, BaseViewHolder> {
    /**
     * Previous selection, kept only so setCurrentSelectPosition can refresh that row. It is -1
     * until the first change.
     */
    private int oldSelectPosition = -1;
    /**
     * Starts at 0, so the first class is selected before the user picks one.
     */
    private int currentSelectPosition = 0;

    public CourseDetailEnrollmentClassListAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETClass item) {
        TextView ivClassName = helper.getView(R.id.iv_class_name);
        TextView ivClassRemainingPeopleNumber = helper.getView(R.id.iv_class_remaining_people_number);
        RoundedImageView ivClassTag = helper.getView(R.id.iv_class_tag);
        RoundShadowCardView ivClassContainer = helper.getView(R.id.iv_class_container);
        ivClassName.setText(EmptyUtils.ifNullOrEmpty(item.className));
        // The remaining places decide the text. 0 marks the class full and shows empty text, 1 to
        // 10 shows the count (3 gives "剩余名额  3"), and more than 10 shows "名额充足". Negative values
        // also take the count branch.
        if (item.surplusEnrollNum <= 10) {//不超过10
            if (item.surplusEnrollNum == 0) {//已满
                // isFullPeople is stored on the item, so later code that reads this class sees the
                // state worked out here, but only after the row has been bound.
                item.isFullPeople = true;
                ivClassRemainingPeopleNumber.setText("");
            } else {//剩余不超过10人
                item.isFullPeople = false;
                ivClassRemainingPeopleNumber.setText("剩余名额  " + item.surplusEnrollNum);
            }
        } else {//余量充足
            item.isFullPeople = false;
            ivClassRemainingPeopleNumber.setText("名额充足");
        }
        // The selected style is applied before the full check, so a selected full class looks like
        // any other selected class.
        if (currentSelectPosition == helper.getAdapterPosition()) {//选择状态
            ivClassTag.setVisibility(View.VISIBLE);
            ivClassRemainingPeopleNumber.setVisibility(View.VISIBLE);
            ivClassName.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            ivClassRemainingPeopleNumber.setTextColor(ResUtils.parseColor(R.color.colorWhite));
            ivClassTag.setImageResource(R.drawable.ic_select_class_list_select);
            ivClassContainer.setGradient(true);
        } else {//未选择状态
            ivClassContainer.setGradient(false);
            if (item.isFullPeople) {//满员
                ivClassContainer.setShadowCardColor(ResUtils.parseColor(R.color.colorF4F4F4));
                ivClassTag.setVisibility(View.VISIBLE);
                ivClassRemainingPeopleNumber.setVisibility(View.GONE);
                ivClassName.setTextColor(ResUtils.parseColor(R.color.colorB5B5B5));
                ivClassTag.setImageResource(R.drawable.ic_select_class_list_full_people);
            } else {//未满员
                ivClassContainer.setShadowCardColor(ResUtils.parseColor(R.color.colorWhite));
                ivClassTag.setVisibility(View.GONE);
                ivClassRemainingPeopleNumber.setVisibility(View.VISIBLE);
                ivClassName.setTextColor(ResUtils.parseColor(R.color.color333333));
                ivClassRemainingPeopleNumber.setTextColor(ResUtils.parseColor(R.color.color888888));
            }
        }
    }

    /**
     * Rebinds only the previous row and the new one. Passing the current position again refreshes
     * that one row twice. The position must lie inside the data for getSelectClass to work.
     */
    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.oldSelectPosition = this.currentSelectPosition;
        this.currentSelectPosition = currentSelectPosition;
        notifyItemChanged(oldSelectPosition);
        notifyItemChanged(currentSelectPosition);
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    /**
     * 获取当前选中的班级对象{@link ETClass}
     *
     * @return 被选的班级
     */
    public ETClass getSelectClass() {
        // Empty data gives null. Otherwise the selected position must be a valid index, or
        // List.get throws.
        if (getData().size() > 0) {
            return getData().get(getCurrentSelectPosition());
        }
        return null;
    }
}
