/*
 * Draws the second-level rows of the tree catalog list under a first-level row. convert reads an
 * ETCoursePlanCatalog node and sets its connector lines, status icon, completion percentage, title
 * and elective or required tag, the same way as the first level. It also draws one extra line that
 * depends on the parent's position. It has no click handling, so these rows do not expand. Its
 * item view type is 2.
 */
package com.taltalio.module_course.adapter.providers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class CoursePlanCatalogProviderSecond extends BaseNodeProvider {

    private static final String TAG = "CoursePlanCatalogProviderSecond";

    @Override
    public int getLayoutId() {
        return R.layout.item_course_plan_catalog_level_second;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        if (data instanceof ETCoursePlanCatalog) {
            ETCoursePlanCatalog coursePlan = (ETCoursePlanCatalog) data;

            // The extra line follows the parent's flag and is hidden when isParentLastItem is set.
            // The top and bottom lines below follow the node's own first and last flags.
            if (coursePlan.isParentLastItem) {
                helper.setVisible(R.id.iv_course_catalog_line, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line, true);
            }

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

            // Progress is the trimmed fraction times 100, truncated. For example, "0.5" gives 50
            // and shows 已完成50%, while "0.004" gives 0 and the label is hidden.
            int progress = 0;
            if (EmptyUtils.isNotNullAndBlank(coursePlan.taskProgress)) {
                progress = (int) (Float.parseFloat(coursePlan.taskProgress.trim()) * 100);
            }
            helper.setText(R.id.iv_course_plan_catalog_label, "已完成" + progress + "%");
            helper.setVisible(R.id.iv_course_plan_catalog_label, progress != 0);

            helper.setText(R.id.iv_course_plan_catalog_title, EmptyUtils.ifNullOrEmpty(coursePlan.taskName));

            // The tag branches match the first-level provider: 0 is elective, 1 is required, and
            // any other value hides the tag.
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
    public int getItemViewType() {
        // This provider is chosen only for nodes whose item type is 2.
        return 2;
    }
}
