/*
 * Binds the views of CourseInterestDetailActivity's layout into that activity's fields, and
 * releases them again. Construction resolves each field from a root view by id, checking that it
 * is present and, where a class is given, that it has that type. unbind nulls the same set of
 * fields and the stored target. Binding has to happen before the activity touches any of these
 * fields, and unbind works only once per binding object. Compared with the older detail page's
 * binding, this one adds a pull-to-refresh layout and its header, a second cover image and a cover
 * mask, and two back buttons.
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
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class CourseInterestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. A null here is the signal that unbind has
   * already been called.
   */
  private CourseInterestDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root. This requires the activity's content view to
   * be inflated first, since every lookup below is mandatory.
   */
  public CourseInterestDetailActivity_ViewBinding(CourseInterestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Root-taking form for binding against an arbitrary view tree containing these ids.
   */
  public CourseInterestDetailActivity_ViewBinding(CourseInterestDetailActivity target,
      View source) {
    this.target = target;

    // Lookups run in sequence and stop at the first missing or mistyped view with an
    // IllegalStateException that names the field. Fields after that point stay unassigned.
    target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
    // The refresh header and the refresh layout bound further down are both required, so the
    // layout must host the pull-to-refresh pieces even when refreshing is not used.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    // Bound as a plain View, so only its presence is checked. ivTitleBackground, ivTranBaffle and
    // ivCourseCoverMask are handled the same way.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
    // The black and white back buttons are separate required views, so the layout must contain
    // both.
    target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
    target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // Here the title container must be a FrameLayout, whereas the older detail page's binding
    // expects a Toolbar for the same id. The two pages therefore cannot share a layout for
    // iv_title_container.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    // The page container is cast to ConstraintLayout, so changing the root type of that view in
    // the layout would make binding throw.
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
    target.ivCourseCoverMask = Utils.findRequiredView(source, R.id.iv_course_cover_mask, "field 'ivCourseCoverMask'");
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after the binding drops its own
    // reference.
    CourseInterestDetailActivity target = this.target;
    // Guards against double unbinding: the second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field assigned in the constructor, so the activity holds no views after this.
    // Any code reading them later must expect null.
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
