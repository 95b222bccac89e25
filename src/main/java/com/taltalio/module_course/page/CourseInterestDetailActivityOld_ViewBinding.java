/*
 * Binds the views of CourseInterestDetailActivityOld's layout into that activity's fields, and
 * later clears them. The constructor looks up each field's view by id under a root view and writes
 * it into the target. unbind then nulls every one of those fields and drops its own reference to
 * the target. The two steps must run in that order, and unbind may run only once, because a second
 * call throws. Every id bound here must exist in the layout with a compatible type, or
 * construction fails before the activity can use any of these fields.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.cusView.BottomDialogContainer;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class CourseInterestDetailActivityOld_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set in the constructor and nulled by unbind, which
   * treats the null as its "already unbound" marker.
   */
  private CourseInterestDetailActivityOld target;

  /**
   * Convenience constructor for an activity: it searches the whole window by using the decor view
   * as root. The content view must therefore already be set, or every required lookup below fails.
   */
  public CourseInterestDetailActivityOld_ViewBinding(CourseInterestDetailActivityOld target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings work against any view tree that holds these ids.
   */
  public CourseInterestDetailActivityOld_ViewBinding(CourseInterestDetailActivityOld target,
      View source) {
    // Stored before the lookups. If one of them throws, the activity keeps only the fields
    // assigned before the failing line.
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class.
    // It throws IllegalStateException, naming the quoted field, when the view is missing or of
    // another type. For example, a layout whose iv_title_container is not a Toolbar fails on this
    // line.
    target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", Toolbar.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    // Plain findRequiredView is used because this field is a bare View, so only presence is
    // checked, not type. The same holds for ivTitleContentBackground and ivTranBaffle.
    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivTitleBackButton = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button, "field 'ivTitleBackButton'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
    target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", RoundTextView.class);
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivVideoNumber = Utils.findRequiredViewAsType(source, R.id.iv_video_number, "field 'ivVideoNumber'", TextView.class);
    target.ivStuffNumber = Utils.findRequiredViewAsType(source, R.id.iv_stuff_number, "field 'ivStuffNumber'", TextView.class);
    target.ivWorkNumber = Utils.findRequiredViewAsType(source, R.id.iv_work_number, "field 'ivWorkNumber'", TextView.class);
    target.ivTitleContentBackground = Utils.findRequiredView(source, R.id.iv_title_content_background, "field 'ivTitleContentBackground'");
    target.ivTitleContentContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_content_container, "field 'ivTitleContentContainer'", FrameLayout.class);
    target.ivTitleContentContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_title_content_container2, "field 'ivTitleContentContainer2'", RelativeLayout.class);
    // The select-class parts (close button, title row, list, scroll view and both containers) are
    // all required, so the layout must include every one of them.
    target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
    target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
    target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
    target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
    target.ivCourseCoverContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_cover_container, "field 'ivCourseCoverContainer'", ConstraintLayout.class);
    target.ivCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar_layout, "field 'ivCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below can still reach the
    // activity.
    CourseInterestDetailActivityOld target = this.target;
    // A null target means unbind already ran. A repeat call therefore fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding object stops holding the activity even while the fields are
    // being reset.
    this.target = null;

    // Nulls each field bound in the constructor, one for one, so the activity no longer references
    // these views. Any later read of these fields sees null until a new binding is made.
    target.ivTitleContainer = null;
    target.ivCourseCover = null;
    target.ivPlaceholder = null;
    target.ivTitleBackButton = null;
    target.ivTitle = null;
    target.ivIndicator = null;
    target.appbar = null;
    target.ivViewpager = null;
    target.coordinator = null;
    target.ivBottomButton = null;
    target.ivCourseName = null;
    target.ivCourseTeacherName = null;
    target.ivCourseStudentNumber = null;
    target.ivCourseTime = null;
    target.ivVideoNumber = null;
    target.ivStuffNumber = null;
    target.ivWorkNumber = null;
    target.ivTitleContentBackground = null;
    target.ivTitleContentContainer = null;
    target.ivTitleContentContainer2 = null;
    target.ivSelectClassCloseButton = null;
    target.ivSelectClassTitleContainer = null;
    target.ivSelectClassList = null;
    target.ivSelectClassContainer = null;
    target.ivTranBaffle = null;
    target.ivSelectClassScroll = null;
    target.ivCourseCoverContainer = null;
    target.ivCollapsingToolbarLayout = null;
    target.ivSelectClassContainer2 = null;
  }
}
