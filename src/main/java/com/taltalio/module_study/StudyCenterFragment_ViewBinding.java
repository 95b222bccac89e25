/*
 * Connects StudyCenterFragment to its layout by looking up each view it uses under a given root
 * view and storing it in the matching fragment field. unbind later clears all of those fields
 * again. The constructor needs the layout to be inflated first. unbind can succeed only once per
 * instance, because it clears the stored target before nulling the fields.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.commonsdk.cusView.RoundedImageView;

public class StudyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It is set to null by unbind, and that null is
   * what marks the binding as spent.
   */
  private StudyCenterFragment target;

  /**
   * Every lookup here is required, so if an id is missing from source, construction stops with an
   * exception. Any fields assigned before the failing lookup keep their values. The source is the
   * root view whose subtree holds all of these ids.
   */
  public StudyCenterFragment_ViewBinding(StudyCenterFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so the field only needs to be a View.
    // The quoted text names the field in the error message if the id is not found.
    target.ivHeaderBackground = Utils.findRequiredView(source, R.id.iv_header_background, "field 'ivHeaderBackground'");
    // findRequiredViewAsType also casts to the given class. If the layout declares a different
    // widget type, it throws at bind time, naming the field, rather than failing later at first
    // use.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", RoundedImageView.class);
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
    target.ivStudyHint = Utils.findRequiredViewAsType(source, R.id.iv_study_hint, "field 'ivStudyHint'", TextView.class);
    target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
    target.ivTotalStudyTime = Utils.findRequiredViewAsType(source, R.id.iv_total_study_time, "field 'ivTotalStudyTime'", TextView.class);
    target.ivStudyDays = Utils.findRequiredViewAsType(source, R.id.iv_study_days, "field 'ivStudyDays'", TextView.class);
    target.ivStudyCourse = Utils.findRequiredViewAsType(source, R.id.iv_study_course, "field 'ivStudyCourse'", TextView.class);
    target.ivFinishCourse = Utils.findRequiredViewAsType(source, R.id.iv_finish_course, "field 'ivFinishCourse'", TextView.class);
    target.ivStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.iv_statistics_container, "field 'ivStatisticsContainer'", RoundShadowCardView.class);
    target.ivPlaceholderView = Utils.findRequiredView(source, R.id.iv_placeholder_view, "field 'ivPlaceholderView'");
    target.ivTrainingPlanList = Utils.findRequiredViewAsType(source, R.id.iv_training_plan_list, "field 'ivTrainingPlanList'", RecyclerView.class);
    target.ivTrainingPlanContainer = Utils.findRequiredViewAsType(source, R.id.iv_training_plan_container, "field 'ivTrainingPlanContainer'", LinearLayout.class);
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
    target.ivInterestCourseContainer = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_container, "field 'ivInterestCourseContainer'", LinearLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivUserAvatar2 = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar2, "field 'ivUserAvatar2'", RoundedImageView.class);
    target.ivUserName2 = Utils.findRequiredViewAsType(source, R.id.iv_user_name2, "field 'ivUserName2'", TextView.class);
    target.ivStudyHint2 = Utils.findRequiredViewAsType(source, R.id.iv_study_hint2, "field 'ivStudyHint2'", TextView.class);
    target.ivHeaderContainer = Utils.findRequiredViewAsType(source, R.id.iv_header_container, "field 'ivHeaderContainer'", ConstraintLayout.class);
    target.ivContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_content_container, "field 'ivContentContainer'", ConstraintLayout.class);
    target.ivPlanMore = Utils.findRequiredViewAsType(source, R.id.iv_plan_more, "field 'ivPlanMore'", TextView.class);
    target.ivCourseMore = Utils.findRequiredViewAsType(source, R.id.iv_course_more, "field 'ivCourseMore'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", ConstraintLayout.class);
    target.ivRefreshImage = Utils.findRequiredViewAsType(source, R.id.iv_refresh_image, "field 'ivRefreshImage'", ImageView.class);
    target.ivTitleSplitLine = Utils.findRequiredView(source, R.id.iv_title_split_line, "field 'ivTitleSplitLine'");
    target.ivRefreshContainer = Utils.findRequiredViewAsType(source, R.id.iv_refresh_container, "field 'ivRefreshContainer'", RelativeLayout.class);
    // The refresh header and the SmartRefreshLayout that hosts it are both bound. This lets the
    // fragment reach the pull-to-refresh pieces directly.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivHeaderBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_header_background2, "field 'ivHeaderBackground2'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Releases the fragment's view references so they do not outlive the fragment's view. Afterwards
   * every bound field is null, and any fragment code that touches one will throw a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    StudyCenterFragment target = this.target;
    // Guards against a second unbind. The target has already been cleared below on the first call,
    // so a repeat call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above is armed even if the nulling below
    // were interrupted.
    this.target = null;

    target.ivHeaderBackground = null;
    target.ivUserAvatar = null;
    target.ivUserName = null;
    target.ivStudyHint = null;
    target.ivPlaceholderLinear = null;
    target.ivTotalStudyTime = null;
    target.ivStudyDays = null;
    target.ivStudyCourse = null;
    target.ivFinishCourse = null;
    target.ivStatisticsContainer = null;
    target.ivPlaceholderView = null;
    target.ivTrainingPlanList = null;
    target.ivTrainingPlanContainer = null;
    target.ivInterestCourseList = null;
    target.ivInterestCourseContainer = null;
    target.ivScroll = null;
    target.ivUserAvatar2 = null;
    target.ivUserName2 = null;
    target.ivStudyHint2 = null;
    target.ivHeaderContainer = null;
    target.ivContentContainer = null;
    target.ivPlanMore = null;
    target.ivCourseMore = null;
    target.ivTitleContainer = null;
    target.ivRefreshImage = null;
    target.ivTitleSplitLine = null;
    target.ivRefreshContainer = null;
    target.header = null;
    target.ivHeaderBackground2 = null;
    target.ivRefresh = null;
  }
}
