/*
 * Connects CourseInterestStudyChapterActivity's view fields to views found by ID in a layout tree,
 * and clears them again later. The constructor finds each required view under the given root and
 * casts it to the field's type. It then writes the view straight into the activity's field, so
 * those fields must be reachable from this package. unbind() sets every one of those fields back
 * to null, and it may run only once per binding. Binding must happen after the activity's content
 * is in its window, because the lookups start from the window's decor view.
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

public class CourseInterestStudyChapterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in. It becomes null after unbind(), and that null is how a
     * repeated unbind is detected.
     */
    private CourseInterestStudyChapterActivity target;

    public CourseInterestStudyChapterActivity_ViewBinding(CourseInterestStudyChapterActivity target) {
        // Uses the window's decor view as the search root, so an ID matches anywhere in the
        // activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public CourseInterestStudyChapterActivity_ViewBinding(CourseInterestStudyChapterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent under source or the view found cannot be cast to
        // the requested class. The exception message carries the quoted field description. So a
        // layout edit that drops or retypes one of these views fails at bind time, not on first
        // use. A failure part way leaves the earlier fields already assigned.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        // The CircleProgressBar type here must match the activity's ivProgress field. The view in
        // the layout must be that class or a subclass, or the cast fails.
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", CircleProgressBar.class);
        target.ivCoursePlanName = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_name, "field 'ivCoursePlanName'", TextView.class);
        target.ivCoursePlanTime = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_time, "field 'ivCoursePlanTime'", TextView.class);
        target.ivCoursePlanMode = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_mode, "field 'ivCoursePlanMode'", TextView.class);
        target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
        target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        // findRequiredView without a class returns a plain View, so ivTitleBackground is bound
        // with no cast. Its layout view may be of any type.
        target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
        target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
        target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
        target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
        target.ivCoursePlanFinishedProgress = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_finished_progress, "field 'ivCoursePlanFinishedProgress'", TextView.class);
        // The RecyclerView is only looked up here. Its adapter and layout manager are left to the
        // activity.
        target.ivTaskList = Utils.findRequiredViewAsType(source, R.id.iv_task_list, "field 'ivTaskList'", RecyclerView.class);
        target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
        target.ivCoursePlanTaskLastStudy = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_task_last_study, "field 'ivCoursePlanTaskLastStudy'", TextView.class);
        target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CourseInterestStudyChapterActivity target = this.target;
        // A second unbind() finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled. The local copy still reaches the activity, while
        // the binding itself drops its reference.
        this.target = null;

        // Nulling each field removes the activity's references to these views, so they no longer
        // pin the view tree. Code that reads any of these fields after unbind() gets null.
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
