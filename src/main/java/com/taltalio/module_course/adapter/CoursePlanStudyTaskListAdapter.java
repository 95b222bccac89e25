/*
 * Binds each plan task to a timeline row with a dot and vertical line segments on the left, a type
 * icon, several text lines, a status badge and a study button, all styled by the task's numeric
 * taskStatus. Statuses 3 and 7 draw in gray with a lock icon, and the other handled statuses draw
 * in red. convert first sets colors, icons and texts on the views that exist, then hides the
 * optional views and shows again the subset that belongs to the status. The two private lookups
 * turn taskType into a red or gray icon and are called only from convert.
 */
package com.taltalio.module_course.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETPlanTask;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class CoursePlanStudyTaskListAdapter extends BaseQuickAdapter<ETPlanTask, BaseViewHolder> {

    /**
     * Every row uses the item_course_plan_task layout, so the view ids looked up in convert must
     * exist there.
     */
    public CoursePlanStudyTaskListAdapter() {
        super(R.layout.item_course_plan_task);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ETPlanTask etPlanTask) {
        // 分割线
        View splitLineView = holder.getViewOrNull(R.id.iv_course_plan_task_split_line);

        // 绘制左侧的跟着走动的竖线
        holder.setVisible(R.id.iv_course_plan_task_line_top, holder.getAdapterPosition() == 0 ? false : true);
        // The line above hides the top segment on the first row, and this one hides the bottom
        // segment on the last row, so the timeline starts and ends at a dot; with 3 tasks, row 0
        // shows only its bottom segment and row 2 only its top one.
        holder.setVisible(R.id.iv_course_plan_task_line_bottom, holder.getAdapterPosition() == getData().size() - 1 ? false : true);

        // A gray task draws both segments gray. A red task draws its top segment red, and its
        // bottom segment takes the color of the next task: gray when the next status is 3 or 7,
        // red otherwise, so the line turns gray where locked tasks begin.
        if (etPlanTask.taskStatus == 3 || etPlanTask.taskStatus == 7) {
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorE4E5E7));
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
        } else {
            holder.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorFC3F33));

            // position is the index of the next row. When it equals the list size, the current row
            // is the last one and its bottom segment is hidden, so no color is set; with 4 tasks,
            // row 3 gives position 4 and skips this step.
            int position = holder.getAdapterPosition() + 1;
            if (position != getData().size()) {
                if (getData().get(position).taskStatus == 7 || getData().get(position).taskStatus == 3) {
                    holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
                } else {
                    holder.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorFC3F33));
                }
            }
        }

        // 样式变化
        if (etPlanTask.taskStatus == 3 || etPlanTask.taskStatus == 7) {
            holder.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_gray);
        } else {
            holder.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_red);
        }

        // 左侧icon的样式变化
        View iconView = holder.getViewOrNull(R.id.iv_course_plan_task_icon);
        // Statuses 3 and 7 get the lock icon, statuses 1, 5 and 6 the gray icon for the task type,
        // and statuses 2 and 4 the red one; no icon is set for any other status.
        if (EmptyUtils.isNotNull(iconView)) {
            if (etPlanTask.taskStatus == 3 || etPlanTask.taskStatus == 7) {
                iconView.setBackgroundResource(R.drawable.ic_course_plan_catalog_status_lock);
            } else if (etPlanTask.taskStatus == 1 || etPlanTask.taskStatus == 5 || etPlanTask.taskStatus == 6) {
                iconView.setBackgroundResource(getIconGrayByTaskType(etPlanTask.taskType));
            } else if (etPlanTask.taskStatus == 2 || etPlanTask.taskStatus == 4) {
                iconView.setBackgroundResource(getIconRedByTaskType(etPlanTask.taskType));
            }
        }

        // 标题
        TextView taskTitleView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_title);
        if (EmptyUtils.isNotNull(taskTitleView)) {
            taskTitleView.setText(EmptyUtils.ifNullOrEmpty(etPlanTask.taskName));
        }

        // 共几节课程
        TextView lessonView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_lesson);
        if (EmptyUtils.isNotNull(lessonView)) {
            lessonView.setText("共" + etPlanTask.classHourNum + "节");
        }

        // 当前学习进度所在的课程名字
        TextView currentLessonView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_current_lesson_name);
        if (EmptyUtils.isNotNull(currentLessonView)) {
            currentLessonView.setText("当前进度：" + EmptyUtils.ifNullOrEmpty(etPlanTask.classHourName));
        }

        // 所属模块
        TextView moduleView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_mode);
        if (EmptyUtils.isNotNull(moduleView)) {
            moduleView.setText("所属模块：" + EmptyUtils.ifNullOrEmpty(etPlanTask.moduleName));
        }

        // 截止时间
        TextView endTimeView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_end_time);
        if (EmptyUtils.isNotNull(endTimeView)) {
            // Status 1 shows the finish time; every other status shows the deadline.
            if (etPlanTask.taskStatus == 1) {
                endTimeView.setText("完成时间: " + EmptyUtils.ifNullOrEmpty(etPlanTask.taskFinishTime));
            } else {
                endTimeView.setText("截止时间: " + EmptyUtils.ifNullOrEmpty(etPlanTask.taskEndTime));
            }
        }

        // 进度
        TextView finishView = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_finished);
        if (EmptyUtils.isNotNull(finishView)) {
            // taskProgress is read as a fraction string, with "0" used when it is null or empty,
            // and it must parse as a float; "0.5" gives 50 and the text 已完成50%, and the int cast
            // drops decimals, so "0.257" gives 25.
            finishView.setText("已完成" + (int) (Float.parseFloat(EmptyUtils.ifNullOrEmpty(etPlanTask.taskProgress, "0")) * 100) + "%");
        }

        // 状态icon
        ImageView statusView = (ImageView) holder.getViewOrNull(R.id.iv_course_plan_task_status);
        if (EmptyUtils.isNotNull(statusView)) {
            // Statuses 1 and 2 get the finished badge, 6 and 7 the unfinished one and 5 the ended
            // one; 3 and 4 get no image, and the visibility step below keeps the badge hidden for
            // both.
            if (etPlanTask.taskStatus == 1 || etPlanTask.taskStatus == 2) {
                statusView.setImageResource(R.drawable.ic_course_plan_task_status_finished);
            } else if (etPlanTask.taskStatus == 6 || etPlanTask.taskStatus == 7) {
                statusView.setImageResource(R.drawable.ic_course_plan_task_status_unfinish);
            } else if (etPlanTask.taskStatus == 5) {
                statusView.setImageResource(R.drawable.ic_course_plan_task_status_end);
            }
        }

        // 按钮
        TextView continueStudyButton = (TextView) holder.getViewOrNull(R.id.iv_course_plan_task_continue_study_button);
        if (EmptyUtils.isNotNull(continueStudyButton)) {
            // The progress string is compared as text: null, empty or exactly "0" gives 开始学习, and
            // any other string gives 继续学习.
            if (EmptyUtils.ifNullOrEmpty(etPlanTask.taskProgress, "0").equals("0")) {
                continueStudyButton.setText("开始学习");
            } else {
                continueStudyButton.setText("继续学习");
            }
        }

        // The status views are hidden first, and each status branch only turns views on. The
        // views are used without null checks, so the item layout must contain them.
        if (EmptyUtils.isNotNull(taskTitleView)) {
            // For status -1 the title's bottom constraint is removed, so it is no longer pinned to
            // the bottom of the icon, which no status branch below shows for -1; every other
            // status pins the title to the icon's bottom. setLayoutParams applies the change.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) taskTitleView.getLayoutParams();
            if (etPlanTask.taskStatus == -1) {
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                lp.bottomToBottom = R.id.iv_course_plan_task_icon;
            }
            taskTitleView.setLayoutParams(lp);
        }
        iconView.setVisibility(View.GONE);
        lessonView.setVisibility(View.GONE);
        currentLessonView.setVisibility(View.GONE);
        moduleView.setVisibility(View.GONE);
        endTimeView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        finishView.setVisibility(View.GONE);
        splitLineView.setVisibility(View.GONE);
        continueStudyButton.setVisibility(View.GONE);
        // Shown per status: 1 has icon, end time and badge; 5 and 6 have icon, lesson count,
        // current lesson, badge and progress; 2 has icon, lesson count, current lesson, badge,
        // split line and button; 3 has icon, lesson count and current lesson; 7 has icon, lesson
        // count, badge, module and end time; 4 has everything except the badge. Any other value,
        // such as -1, leaves only the title.
        if (etPlanTask.taskStatus == 1) {
            iconView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        } else if (etPlanTask.taskStatus == 5) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            // The current lesson line appears only when classHourName is not null or empty.
            currentLessonView.setVisibility(EmptyUtils.isNullOrEmpty(etPlanTask.classHourName) ? View.GONE : View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.VISIBLE);
        } else if (etPlanTask.taskStatus == 2) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            currentLessonView.setVisibility(EmptyUtils.isNullOrEmpty(etPlanTask.classHourName) ? View.GONE : View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            splitLineView.setVisibility(View.VISIBLE);
            continueStudyButton.setVisibility(View.VISIBLE);
        } else if (etPlanTask.taskStatus == 6) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            currentLessonView.setVisibility(EmptyUtils.isNullOrEmpty(etPlanTask.classHourName) ? View.GONE : View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.VISIBLE);
        } else if (etPlanTask.taskStatus == 3) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            currentLessonView.setVisibility(EmptyUtils.isNullOrEmpty(etPlanTask.classHourName) ? View.GONE : View.VISIBLE);
        } else if (etPlanTask.taskStatus == 7) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            moduleView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
        } else if (etPlanTask.taskStatus == 4) {
            iconView.setVisibility(View.VISIBLE);
            lessonView.setVisibility(View.VISIBLE);
            currentLessonView.setVisibility(EmptyUtils.isNullOrEmpty(etPlanTask.classHourName) ? View.GONE : View.VISIBLE);
            moduleView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            splitLineView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.VISIBLE);
            continueStudyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Task types 1 to 6 each map to their own red icon, and any other type falls back to the lock
     * icon. Used for statuses 2 and 4.
     */
    private int getIconRedByTaskType(int type) {
        switch (type) {
            case 1: // 模块
                return R.drawable.ic_course_plan_catalog_status_module;
            case 2: // 课程
                return R.drawable.ic_course_plan_catalog_status_course;
            case 3: // 调研
                return R.drawable.ic_course_plan_catalog_status_research;
            case 4: // 测评
                return R.drawable.ic_course_plan_catalog_status_evaluation;
            case 5: // 任务
                return R.drawable.ic_course_plan_catalog_status_task;
            case 6: // 考试
                return R.drawable.ic_course_plan_catalog_status_exam;
            default:
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }

    /**
     * Gray counterpart of the red lookup, with the same six types mapped to the _un icons and the
     * lock icon for any other type. Used for statuses 1, 5 and 6.
     */
    private int getIconGrayByTaskType(int type) {
        switch (type) {
            case 1: // 模块
                return R.drawable.ic_course_plan_catalog_status_module_un;
            case 2: // 课程
                return R.drawable.ic_course_plan_catalog_status_course_un;
            case 3: // 调研
                return R.drawable.ic_course_plan_catalog_status_research_un;
            case 4: // 测评
                return R.drawable.ic_course_plan_catalog_status_evaluation_un;
            case 5: // 任务
                return R.drawable.ic_course_plan_catalog_status_task_un;
            case 6: // 考试
                return R.drawable.ic_course_plan_catalog_status_exam_un;
            default:
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }
}
