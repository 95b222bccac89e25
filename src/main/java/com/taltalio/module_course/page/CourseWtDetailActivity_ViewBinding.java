/*
 * Connects a CourseWtDetailActivity to the views of its layout. The constructor looks up each view
 * by resource id in a source view and stores it in the matching activity field, and unbind clears
 * those same fields. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. A binding can be unbound once, and its target
 * reference serves as the flag for that.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class CourseWtDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CourseWtDetailActivity target;

  public CourseWtDetailActivity_ViewBinding(CourseWtDetailActivity target) {
    // The decor view holds the whole window hierarchy, so every id below is searched from the top
    // of the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from source or its view has another type, the
   * lookup throws instead of leaving the field null. A layout change that drops or retypes one of
   * these ids therefore fails at bind time, and the quoted string names the field in that error.
   */
  public CourseWtDetailActivity_ViewBinding(CourseWtDetailActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other; their order only decides which missing id is
    // reported first.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    // The untyped lookup returns a plain View with no cast, so ivPlaceholder, ivTitleBackground,
    // ivTranBaffle and ivCourseCoverMask only need fields that accept a View.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ScrollIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    // Custom views such as BottomDialogContainer, RoundTextView and DGJGradientTextView are
    // checked against their own classes, so the layout must declare those types or subclasses at
    // these ids.
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivCourseCoverMask = Utils.findRequiredView(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'");
  }

  /**
   * Reading target into a local first lets the method clear this.target before nulling the fields,
   * so a second call sees null and fails at once.
   */
  @Override
  public void unbind() {
    CourseWtDetailActivity target = this.target;
    // A repeated unbind is treated as an error and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here so the activity no longer holds its views;
    // a lookup added to the constructor needs a matching line in this list.
    target.ivCourseCover2 = null;
    target.header = null;
    target.ivCourseCover = null;
    target.ivCourseName = null;
    target.ivCourseTeacherName = null;
    target.ivCourseStudentNumber = null;
    target.ivCourseCoverContainer = null;
    target.ivPlaceholder = null;
    target.ivCourseTime = null;
    target.ivVideoNumber = null;
    target.ivStuffNumber = null;
    target.ivWorkNumber = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivIndicator = null;
    target.appbar = null;
    target.ivViewpager = null;
    target.coordinator = null;
    target.ivRefresh = null;
    target.ivTitleBackground = null;
    target.ivTitleBackButtonBlack = null;
    target.ivTitleBackButtonWhite = null;
    target.ivTitle = null;
    target.ivTitleContainer = null;
    target.ivTranBaffle = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassList = null;
    target.ivSelectClassScroll = null;
    target.ivSelectClassContainer2 = null;
    target.ivSelectClassContainer = null;
    target.ivBottomButton = null;
    target.ivPageContainer = null;
    target.ivCourseCoverMask = null;
  }
}
