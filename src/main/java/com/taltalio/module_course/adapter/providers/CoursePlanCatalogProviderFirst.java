/*
 * Draws the first-level rows of a tree catalog list and handles their clicks. convert acts only on
 * ETCoursePlanCatalog nodes. It shows the connector lines based on the node's first and last
 * flags, then sets a status icon from task type and lock state, a completion percentage, the title
 * and an elective or required tag. onClick expands or collapses the node's children through the
 * owning adapter. The adapter selects this provider for nodes of item view type 1.
 */
package com.taltalio.module_course.adapter.providers;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class CoursePlanCatalogProviderFirst extends BaseNodeProvider {

    private static final String TAG = "CoursePlanCatalogProviderFirst";

    @Override
    public int getLayoutId() {
        return R.layout.item_course_plan_catalog_level_first;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        if (data instanceof ETCoursePlanCatalog) {
            ETCoursePlanCatalog coursePlan = (ETCoursePlanCatalog) data;

            // Each branch sets visibility explicitly in both directions, because recycled holders
            // keep whatever the previous row set.
            if (coursePlan.isFirstItem) {
                helper.setVisible(R.id.iv_course_catalog_line_top, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line_top, true);
            }

            if (coursePlan.isLastItem) {
                helper.setVisible(R.id.iv_course_catalog_line_bottom, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line_bottom, true);
            }

            helper.setImageResource(R.id.iv_course_plan_catalog_status, ETCoursePlanCatalog.getIconByTaskTypeAndIsLock(coursePlan.taskType, coursePlan.isLock));

            // The code treats taskProgress as a fraction. For example, " 0.355 " trims to 0.355,
            // times 100 gives 35.5, and the int cast truncates to 35, so the label reads 已完成35%.
            // Text that is not numeric makes parseFloat throw NumberFormatException.
            int progress = 0;
            if (EmptyUtils.isNotNullAndBlank(coursePlan.taskProgress)) {
                progress = (int) (Float.parseFloat(coursePlan.taskProgress.trim()) * 100);
            }
            helper.setText(R.id.iv_course_plan_catalog_label, "已完成" + progress + "%");
            // The label is hidden whenever progress is 0. Because of truncation, this also covers
            // fractions below 0.01: 0.009 becomes 0.9, which casts to 0.
            helper.setVisible(R.id.iv_course_plan_catalog_label, progress != 0);

            helper.setText(R.id.iv_course_plan_catalog_title, EmptyUtils.ifNullOrEmpty(coursePlan.taskName));

            // isMust 0 and 1 each set text, visibility, colour and background. Any other value
            // only hides the tag, which is enough because the hidden tag shows none of its stale
            // styling.
            if (coursePlan.isMust == 0) { // 选修
                helper.setText(R.id.iv_course_plan_catalog_type, "选修");
                helper.setVisible(R.id.iv_course_plan_catalog_type, true);
                helper.setTextColor(R.id.iv_course_plan_catalog_type, ResUtils.parseColor(R.color.colorFF9349));
                helper.setBackgroundResource(R.id.iv_course_plan_catalog_type, R.drawable.ic_course_plan_catalog_type_xx);
            } else if (coursePlan.isMust == 1) { // 必修
                helper.setText(R.id.iv_course_plan_catalog_type, "必修");
                helper.setVisible(R.id.iv_course_plan_catalog_type, true);
                helper.setTextColor(R.id.iv_course_plan_catalog_type, ResUtils.parseColor(R.color.color4C62FF));
                helper.setBackgroundResource(R.id.iv_course_plan_catalog_type, R.drawable.ic_course_plan_catalog_type_bx);

            } else {
                helper.setVisible(R.id.iv_course_plan_catalog_type, false);
            }
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // Nothing happens if the node is of another type or the provider has no adapter attached.
        if (data instanceof ETCoursePlanCatalog && getAdapter() != null) {
            ETCoursePlanCatalog item = (ETCoursePlanCatalog) data;
            // The node's own expanded flag decides the direction, so repeated clicks on the same
            // position alternate between collapsing and expanding its children.
            if (item.isExpanded()) {
                getAdapter().collapse(position);
            } else {
                getAdapter().expand(position);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // This provider is chosen only for nodes whose item type is 1. Second-level nodes use type
        // 2 and go to CoursePlanCatalogProviderSecond.
        return 1;
    }
}
