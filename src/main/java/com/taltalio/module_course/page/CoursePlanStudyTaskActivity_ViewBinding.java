/*
 * Connects CoursePlanStudyTaskActivity's view fields to the views in a layout and releases them
 * again. Each field is found in a source view by its R.id and cast to the field's type, after
 * which the activity reads it directly. unbind clears the stored target first and then sets every
 * bound field to null, so the activity no longer holds any of those views. A second unbind throws
 * because the target is already gone.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.CircleProgressBar;
import com.taltalio.module_course.R;

public class CoursePlanStudyTaskActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that is how a repeated unbind is detected.
   */
  private CoursePlanStudyTaskActivity target;

  /**
   * Binds against the activity window's decor view, so the layout must already be set on the
   * window.
   */
  public CoursePlanStudyTaskActivity_ViewBinding(CoursePlanStudyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyTaskActivity_ViewBinding(CoursePlanStudyTaskActivity target, View source) {
    this.target = target;

    // If a view is missing, or has a different type from the field, findRequiredViewAsType throws
    // an exception whose message names the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", CircleProgressBar.class);
    target.ivCoursePlanName = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_name, "field 'ivCoursePlanName'", TextView.class);
    target.ivCoursePlanTime = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_time, "field 'ivCoursePlanTime'", TextView.class);
    target.ivCoursePlanMode = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_mode, "field 'ivCoursePlanMode'", TextView.class);
    target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
    target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    // ivTitleBackground is declared as a plain View, so it is found without a type check.
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.ivCoursePlanFinishedProgress = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_finished_progress, "field 'ivCoursePlanFinishedProgress'", TextView.class);
    target.ivTaskList = Utils.findRequiredViewAsType(source, R.id.iv_task_list, "field 'ivTaskList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivCoursePlanTaskLastStudy = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_task_last_study, "field 'ivCoursePlanTaskLastStudy'", TextView.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CoursePlanStudyTaskActivity target = this.target;
    // Unbinding twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are set to null, so a second call stops at the check
    // above.
    this.target = null;

    // Every bound field is set to null; code that touches these views after unbind will meet null.
    target.header = null;
    target.ivProgress = null;
    target.ivCoursePlanName = null;
    target.ivCoursePlanTime = null;
    target.ivCoursePlanMode = null;
    target.ivCollapsingToolbar = null;
    target.ivAppbar = null;
    target.ivCoordinator = null;
    target.ivRefresh = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivCourseCover2 = null;
    target.ivCoursePlanFinishedProgress = null;
    target.ivTaskList = null;
    target.ivScroll = null;
    target.ivCoursePlanTaskLastStudy = null;
    target.ivContentContainer = null;
  }
}
