/*
 * Connects a CoursePlanStudyHomeActivity to the views of its layout and later disconnects them.
 * The two-argument constructor first lets CommonTitleActivity_ViewBinding bind its own views, then
 * looks up each id under the given root and writes the cast view into the matching activity field.
 * unbind reverses this by nulling this class's fields before handing over to the parent. The only
 * state held here is target, which is set at construction and cleared on the first unbind, so
 * unbind can succeed once per binding.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.UMExpandLayout;
import com.taltalio.commonsdk.web.WebViewHTMLNoTouch;

public class CoursePlanStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Holds the bound activity from construction until unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private CoursePlanStudyHomeActivity target;

  /**
   * Searches the window's decor view, so every id must already be in the window's view tree when
   * this runs, or the lookups below fail.
   */
  public CoursePlanStudyHomeActivity_ViewBinding(CoursePlanStudyHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlanStudyHomeActivity_ViewBinding(CoursePlanStudyHomeActivity target, View source) {
    // The parent binds its shared views before this class fills its own fields; unbind undoes the
    // two in the opposite order.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. If the id is
    // absent or the view is of another class, ButterKnife throws IllegalStateException naming the
    // quoted field, so the layout must contain all of these ids.
    target.ivCurrentStudyClassHint = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class_hint, "field 'ivCurrentStudyClassHint'", TextView.class);
    target.ivCurrentStudyClass = Utils.findRequiredViewAsType(source, R.id.iv_current_study_class, "field 'ivCurrentStudyClass'", TextView.class);
    target.ivCourseFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_course_function_list, "field 'ivCourseFunctionList'", RecyclerView.class);
    target.ivTopContainer = Utils.findRequiredViewAsType(source, R.id.iv_top_container, "field 'ivTopContainer'", ConstraintLayout.class);
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", WebViewHTMLNoTouch.class);
    target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", TextView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
    target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
    // No type is passed here, so the field gets the plain View with no cast; any view class at
    // this id is accepted.
    target.ivPlaceholderLinear = Utils.findRequiredView(source, R.id.iv_placeholder_linear, "field 'ivPlaceholderLinear'");
    target.ivPlaceholderClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_placeholder_class_container, "field 'ivPlaceholderClassContainer'", ConstraintLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", PlanProgressView.class);
    target.ivProgressText1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_1, "field 'ivProgressText1'", TextView.class);
    target.ivProgressText2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_2, "field 'ivProgressText2'", TextView.class);
    target.ivProgressText3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_3, "field 'ivProgressText3'", TextView.class);
    target.ivProgressText4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_4, "field 'ivProgressText4'", TextView.class);
    target.ivSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_time, "field 'ivSignUpTime'", RoundTextView.class);
    target.ivPlanProgressArrow = Utils.findRequiredViewAsType(source, R.id.iv_plan_progress_arrow, "field 'ivPlanProgressArrow'", ImageView.class);
    target.ivCoursePlanProgressContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_plan_progress_container, "field 'ivCoursePlanProgressContainer'", ConstraintLayout.class);
    // The four placeholder views are also bound untyped, like ivPlaceholderLinear above.
    target.ivPlaceholderView1 = Utils.findRequiredView(source, R.id.iv_placeholder_view_1, "field 'ivPlaceholderView1'");
    target.ivPlaceholderView2 = Utils.findRequiredView(source, R.id.iv_placeholder_view_2, "field 'ivPlaceholderView2'");
    target.ivPlaceholderView3 = Utils.findRequiredView(source, R.id.iv_placeholder_view_3, "field 'ivPlaceholderView3'");
    target.ivPlaceholderView4 = Utils.findRequiredView(source, R.id.iv_placeholder_view_4, "field 'ivPlaceholderView4'");
  }

  @Override
  public void unbind() {
    CoursePlanStudyHomeActivity target = this.target;
    // A second call finds target already null and throws instead of writing to the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind trips the guard above, even though the
    // fields are still being reset.
    this.target = null;

    // Nulling each field drops the activity's references to these views, so the activity stops
    // holding this view tree after unbind.
    target.ivCurrentStudyClassHint = null;
    target.ivCurrentStudyClass = null;
    target.ivCourseFunctionList = null;
    target.ivTopContainer = null;
    target.ivWebView = null;
    target.ivExpandLayout = null;
    target.ivScroll = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;
    target.ivBottomButton = null;
    target.ivPlaceholderLinear = null;
    target.ivPlaceholderClassContainer = null;
    target.ivProgress = null;
    target.ivProgressText1 = null;
    target.ivProgressText2 = null;
    target.ivProgressText3 = null;
    target.ivProgressText4 = null;
    target.ivSignUpTime = null;
    target.ivPlanProgressArrow = null;
    target.ivCoursePlanProgressContainer = null;
    target.ivPlaceholderView1 = null;
    target.ivPlaceholderView2 = null;
    target.ivPlaceholderView3 = null;
    target.ivPlaceholderView4 = null;

    // The parent clears its own bindings last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
