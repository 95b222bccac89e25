/*
 * Fills each row of a plan list from an ETPlanCourse: cover, name, progress text, stacked avatars,
 * up to two labels, training period, a status badge and a participant count. Cover and name must
 * exist in the layout. The other views are looked up with getViewOrNull and filled only when the
 * layout has them. The isVisibilityStatus flag, fixed at construction, sets whether the status
 * badge is shown, except that status 0 hides it.
 */
package com.taltalio.commonsdk.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETPlanCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;

import java.util.ArrayList;

/**
 * 计划课程列表Adapter
 */
public class CoursePlanListAdapter extends BaseQuickAdapter<ETPlanCourse, BaseViewHolder> {
    private static final String TAG = "PlanCourseListAdapter";
    /**
     * Default visibility of the status badge, set once by the constructor and read on every bind.
     */
    private boolean isVisibilityStatus = false;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param isVisibilityStatus whether the plan status label is shown
     */
    public CoursePlanListAdapter(int layoutResId, boolean isVisibilityStatus) {
        super(layoutResId);
        this.isVisibilityStatus = isVisibilityStatus;
    }

    /**
     * Convenience constructor with the status badge hidden by default.
     */
    public CoursePlanListAdapter(int layoutResId) {
        this(layoutResId, false);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Logs each recycled holder, then lets the base class handle recycling as usual.
        Log.d(TAG, "onViewRecycled: 资源回收");
        super.onViewRecycled(holder);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ETPlanCourse item) {
        RoundedImageView courseCover = helper.getView(R.id.iv_course_cover);
        ImageManager.getInstance().displayImageDGJ(getContext(), ImageUrlUtils.parseImageUrl(item.planImg), courseCover);

        helper.setText(R.id.iv_course_name, EmptyUtils.ifNullOrEmpty(item.planName));

        TextView progressTV = helper.getViewOrNull(R.id.iv_course_study_progress);
        if (EmptyUtils.isNotNull(progressTV))
            progressTV.setText("已完成" + (int) (Float.parseFloat(item.planProgress) * 100) + "%");

        RecyclerView stList = helper.getViewOrNull(R.id.iv_course_student_avatar_list);
        if (EmptyUtils.isNotNull(stList)) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            manager.setStackFromEnd(true);
            // A fresh manager and avatar adapter per bind keep a recycled holder from showing the
            // previous plan's avatars.
            stList.setLayoutManager(manager);
            stList.setHasFixedSize(true);
            StudentAvatarStackedListAdapter stAdapter;
            // Only null is swapped for an empty list; an empty list from the item is passed
            // through unchanged.
            if (item.portraitIdList == null)
                stAdapter = new StudentAvatarStackedListAdapter(new ArrayList<>());
            else {
                stAdapter = new StudentAvatarStackedListAdapter(item.portraitIdList);
            }
            stList.setAdapter(stAdapter);
        }

        RoundTextView labelTV1 = helper.getViewOrNull(R.id.iv_course_label_a);
        RoundTextView labelTV2 = helper.getViewOrNull(R.id.iv_course_label_b);
        if (EmptyUtils.isNotNull(labelTV1) && EmptyUtils.isNotNull(labelTV2)) {
            // Hide both labels before the loop so recycled rows lose labels the new item lacks;
            // the loop fills at most the first two.
            labelTV1.setVisibility(View.GONE);
            labelTV2.setVisibility(View.GONE);
            if (EmptyUtils.isNotNull(item.labelVoList)) {
                for (int i = 0; i < item.labelVoList.size(); i++) {
                    if (i == 0) {
                        labelTV1.setVisibility(View.VISIBLE);
                        labelTV1.setText(item.labelVoList.get(i).labelName);
                    }
                    if (i == 1) {
                        labelTV2.setVisibility(View.VISIBLE);
                        labelTV2.setText(item.labelVoList.get(i).labelName);
                    }
                }
            }
        }

        TextView effectiveTimeTV = helper.getViewOrNull(R.id.iv_course_effective_time);
        if (EmptyUtils.isNotNull(effectiveTimeTV)) {
            // With both dates the text is the prefix, start, "到" and end; when planEndTime does
            // not pass isNotNullAndEmpty only the start follows the prefix.
            StringBuilder effectiveTime = new StringBuilder();
            effectiveTime.append("培训周期：");
            effectiveTime.append(EmptyUtils.ifNullOrEmpty(item.planStartTime));
            if (EmptyUtils.isNotNullAndEmpty(item.planEndTime)) {
                effectiveTime.append("到");
                effectiveTime.append(EmptyUtils.ifNullOrEmpty(item.planEndTime));
            }
            effectiveTimeTV.setText(effectiveTime.toString());
        }

        TextView statusLabel = helper.getViewOrNull(R.id.iv_course_status_label);
        if (EmptyUtils.isNotNull(statusLabel)) {
            // The flag sets the default visibility, which the status-0 case below overrides.
            statusLabel.setVisibility(isVisibilityStatus ? View.VISIBLE : View.GONE);
            // 0、1：未开始；2：报名中；3：进行中；4：已结束
            switch (item.planStatus) {
                // Status 0 hides the badge even when the flag is on, although it still sets the
                // same text and red background as status 1.
                case 0:
                    statusLabel.setVisibility(View.GONE);
                    statusLabel.setText("未开始");
                    statusLabel.setBackgroundResource(R.drawable.ic_plan_course_red_label);
                    break;
                // Statuses 1 to 4 keep the visibility from the flag; a value outside 0 to 4
                // matches no case and changes neither text nor background.
                case 1:
                    statusLabel.setText("未开始");
                    statusLabel.setBackgroundResource(R.drawable.ic_plan_course_red_label);
                    break;
                case 2:
                    statusLabel.setText("报名中");
                    statusLabel.setBackgroundResource(R.drawable.ic_plan_course_orange_label);
                    break;
                case 3:
                    statusLabel.setText("进行中");
                    statusLabel.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;
                case 4:
                    statusLabel.setText("已结束");
                    statusLabel.setBackgroundResource(R.drawable.ic_plan_course_black_label);
                    break;

            }
        }

        TextView numberTV = helper.getViewOrNull(R.id.iv_join_course_student_number);
        if (EmptyUtils.isNotNull(numberTV))
            numberTV.setText(item.joinPlanNum + "人参与本计划");
    }
}
