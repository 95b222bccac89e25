/*
 * Binds the views of CourseInterestListDevActivity. The constructor first lets the parent binder
 * bind the shared title views, then finds each required view by its id under a source view and
 * stores it in the activity's matching field. Lookups go through Butterknife's Utils, whose
 * required-view helpers fail with the quoted field description when an id is absent or has the
 * wrong type. The binder keeps the target only until unbind, which clears these fields and then
 * the parent's, so unbind may run at most once.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundShadowCardView;
import com.taltalio.module_course.R;

public class CourseInterestListDevActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseInterestListDevActivity target;

  public CourseInterestListDevActivity_ViewBinding(CourseInterestListDevActivity target) {
    // When only the activity is given, the window's decor view becomes the root for every id
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInterestListDevActivity_ViewBinding(CourseInterestListDevActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // This is the only field looked up as a plain View, with no type cast.
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", RoundShadowCardView.class);
    target.ivCourseLabelContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_label_container, "field 'ivCourseLabelContainer'", LinearLayout.class);
    target.ivCourseListContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_list_container, "field 'ivCourseListContainer'", LinearLayout.class);
    target.ivInterestCourseList = Utils.findRequiredViewAsType(source, R.id.iv_interest_course_list, "field 'ivInterestCourseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseInterestListDevActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of writing to the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTranBaffle = null;
    target.ivCourseLabelList = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivCourseLabelContainer = null;
    target.ivCourseListContainer = null;
    target.ivInterestCourseList = null;

    super.unbind();
  }
}
