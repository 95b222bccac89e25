/*
 * Binds the rows of a chapter timeline: connector lines above and below a circle, the chapter and
 * catalog names, a completion text, a status icon, and a start or continue button. Completion is
 * worked out once per row from chapterProgress and drives the finish text, the status icon and the
 * button label together. The row's taskStatus and the current course study status in CourseManager
 * decide which parts are shown. Views come from getViewOrNull, and most are guarded, so layouts
 * without them still bind.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseInterestChapter;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

public class CourseInterestChapterDetailListAdapter extends BaseQuickAdapter<ETCourseInterestChapter, BaseViewHolder> {


    public CourseInterestChapterDetailListAdapter() {
        super(R.layout.item_course_interest_chapter_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseInterestChapter item) {
        View ivCoursePlanTaskSplitLine = helper.getViewOrNull(R.id.iv_course_plan_task_split_line);
        // Connector lines join a row to its neighbours, so the first row has no top line and the
        // last row has no bottom line. With three rows, row 0 hides its top and row 2 its bottom;
        // a single row hides both.
        helper.setVisible(R.id.iv_course_plan_task_line_top, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.iv_course_plan_task_line_bottom, helper.getAdapterPosition() != getData().size() - 1);
        // Line colours and the circle drawable are set on every bind, so recycled rows always
        // start from the same look.
        helper.setBackgroundColor(R.id.iv_course_plan_task_line_top, ResUtils.parseColor(R.color.colorE4E5E7));
        helper.setBackgroundColor(R.id.iv_course_plan_task_line_bottom, ResUtils.parseColor(R.color.colorE4E5E7));
        helper.setBackgroundResource(R.id.iv_circle, R.drawable.ic_course_plan_task_circle_red);
        View ivCoursePlanTaskIcon = helper.getViewOrNull(R.id.iv_course_plan_task_icon);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskIcon)) {
            ivCoursePlanTaskIcon.setBackgroundResource(R.drawable.ic_course_interest_chapter_detail_bell);
        }
        TextView ivCoursePlanTaskTitle = helper.getViewOrNull(R.id.iv_course_plan_task_title);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskTitle)) {
            ivCoursePlanTaskTitle.setText(EmptyUtils.ifNullOrEmpty(item.chapterName));
        }
        TextView ivCoursePlanTaskLesson = helper.getViewOrNull(R.id.iv_course_plan_task_lesson);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskLesson)) {
            ivCoursePlanTaskLesson.setText("所在章节：" + EmptyUtils.ifNullOrEmpty(item.catalogName));
        }
        TextView ivCoursePlanTaskCurrentLessonName = helper.getViewOrNull(R.id.iv_course_plan_task_current_lesson_name);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskCurrentLessonName)) {
        }
        TextView ivCoursePlanTaskMode = helper.getViewOrNull(R.id.iv_course_plan_task_mode);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskMode)) {
        }
        TextView ivCoursePlanTaskEndTime = helper.getViewOrNull(R.id.iv_course_plan_task_end_time);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskEndTime)) {
        }
        // Progress is the fraction scaled to a whole percentage and truncated: "0.5" gives 50 and
        // "0.999" gives 99. Only exactly 100 counts as finished. chapterProgress must parse as a
        // number.
        int progress = (int) (Float.parseFloat(item.chapterProgress) * 100);
        TextView ivCoursePlanTaskFinish = helper.getViewOrNull(R.id.iv_course_plan_task_finished);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskFinish)) {
            if (progress == 100) {
                // A finished row adds its finish time after the bar when there is one. An
                // unfinished row shows its percentage, so 40 gives "已完成40%".
                if (EmptyUtils.isNotNullAndEmpty(item.finishTime)) {
                    ivCoursePlanTaskFinish.setText("已完成｜" + item.finishTime);
                } else {
                    ivCoursePlanTaskFinish.setText("已完成");
                }
            } else {
                ivCoursePlanTaskFinish.setText("已完成" + progress + "%");
            }
        }
        ImageView ivCoursePlanTaskStatus = helper.getViewOrNull(R.id.iv_course_plan_task_status);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskStatus)) {
            if (progress == 100) {
                ivCoursePlanTaskStatus.setImageResource(R.drawable.ic_course_plan_task_status_finished);
            } else {
                // The image is cleared because a row reused from a finished chapter would
                // otherwise keep the finished icon.
                ivCoursePlanTaskStatus.setImageDrawable(null);
            }
        }
        TextView ivCoursePlanTaskContinueStudyButton = helper.getViewOrNull(R.id.iv_course_plan_task_continue_study_button);
        if (EmptyUtils.isNotNull(ivCoursePlanTaskContinueStudyButton)) {
            // Only a progress of exactly 0 counts as not started. Any value from 1 to 100 shows
            // the continue label.
            if (progress == 0) {
                ivCoursePlanTaskContinueStudyButton.setText("开始学习");
            } else {
                ivCoursePlanTaskContinueStudyButton.setText("继续学习");
            }
        }
        // For taskStatus -1 only the title's bottom constraint is removed, so the title is no
        // longer tied to the bottom of the icon. This branch does not change the visibility of the
        // other views.
        if (item.taskStatus == -1) {
            if (EmptyUtils.isNotNull(ivCoursePlanTaskTitle)) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivCoursePlanTaskTitle.getLayoutParams();
                if (item.taskStatus == -1) {
                    params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                } else {
                    params.bottomToBottom = R.id.iv_course_plan_task_icon;
                }
                ivCoursePlanTaskTitle.setLayoutParams(params);
            }
        } else {
            // For any other status the icon, catalog line, split line and finish text are shown.
            // These views are used here without null checks, so the layout must contain them.
            ivCoursePlanTaskIcon.setVisibility(View.VISIBLE);
            ivCoursePlanTaskLesson.setVisibility(View.VISIBLE);
            ivCoursePlanTaskSplitLine.setVisibility(View.VISIBLE);
            ivCoursePlanTaskFinish.setVisibility(View.VISIBLE);
            int cs = CourseManager.getInstance().getCurrentCourseStudyStatus();
            if (cs == 3) {//学习状态为3时隐藏继续学习按钮
                ivCoursePlanTaskContinueStudyButton.setVisibility(View.GONE);
            } else {
                ivCoursePlanTaskContinueStudyButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Maps a task type to a coloured status icon: 1 is module, 2 course, 3 research, 4 lock, 5
     * task and 6 exam. Any other type gives the lock icon.
     */
    private int getIconRedByTaskType(int taskType) {
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_module;

            case 2:
                return R.drawable.ic_course_plan_catalog_status_course;

            case 3:
                return R.drawable.ic_course_plan_catalog_status_research;

            case 4:
                return R.drawable.ic_course_plan_catalog_status_lock;

            case 5:
                return R.drawable.ic_course_plan_catalog_status_task;

            case 6:
                return R.drawable.ic_course_plan_catalog_status_exam;

            default:
                return R.drawable.ic_course_plan_catalog_status_lock;

        }
    }

    /**
     * Same mapping as getIconRedByTaskType except for types 2 and 3, which use their grey
     * variants. Unknown types also give the lock icon.
     */
    private int getIconGrayByTaskType(int taskType) {
        switch (taskType) {
            case 1:
                return R.drawable.ic_course_plan_catalog_status_module;

            case 2:
                return R.drawable.ic_course_plan_catalog_status_course_un;

            case 3:
                return R.drawable.ic_course_plan_catalog_status_research_un;

            case 4:
                return R.drawable.ic_course_plan_catalog_status_lock;

            case 5:
                return R.drawable.ic_course_plan_catalog_status_task;

            case 6:
                return R.drawable.ic_course_plan_catalog_status_exam;

            default:
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }
}
