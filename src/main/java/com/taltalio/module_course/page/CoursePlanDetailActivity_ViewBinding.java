/*
 * Connects CoursePlanDetailActivity's view fields to the views of its layout and later clears
 * them. The constructor walks one fixed list and finds each view by ID under source, storing it
 * straight into the activity's package-visible field. The list covers course header details, four
 * function entries, plan progress labels, the title bar, the collapsing app bar with its tab
 * indicator and pager, the refresh header, a select-class bottom panel and four placeholder views.
 * unbind() nulls the same fields in the same order and allows only one call per binding. Every
 * view is required, so the layout must hold each ID with a class compatible with its field.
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
import com.taltalio.commonsdk.cusView.PlanProgressView;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.module_course.R;

public class CoursePlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind(), which is what turns a second unbind
     * into an exception.
     */
    private CoursePlanDetailActivity target;

    public CoursePlanDetailActivity_ViewBinding(CoursePlanDetailActivity target) {
        // Searches from the window's decor view, so views anywhere in the window, including the
        // bottom panel, can be found by ID.
        this(target, target.getWindow().getDecorView());
    }

    public CoursePlanDetailActivity_ViewBinding(CoursePlanDetailActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom and each one throws, naming the quoted field, if its ID is
        // missing or its view cannot be cast. A throw stops construction part way, and fields
        // assigned before it stay set on the activity. Adding a view means adding a line here and
        // a matching null in unbind().
        target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
        target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
        target.ivTrainingTime = Utils.findRequiredViewAsType(source, R.id.iv_training_time, "field 'ivTrainingTime'", TextView.class);
        // The label list is only found here. Its adapter and layout manager are up to the
        // activity.
        target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
        target.ivCourseStudentNumber = Utils.findRequiredViewAsType(source, R.id.iv_course_student_number, "field 'ivCourseStudentNumber'", TextView.class);
        // Bound through findRequiredView with no class, so ivSplitLine receives a plain View and
        // its layout view can be of any type.
        target.ivSplitLine = Utils.findRequiredView(source, R.id.iv_split_line, "field 'ivSplitLine'");
        target.ivCourseTeacherName = Utils.findRequiredViewAsType(source, R.id.iv_course_teacher_name, "field 'ivCourseTeacherName'", TextView.class);
        target.ivContactButton = Utils.findRequiredViewAsType(source, R.id.iv_contact_button, "field 'ivContactButton'", TextView.class);
        // The four function entries are each cast to TextView, so their layout views must be
        // TextView or a subclass.
        target.ivFunctionRw = Utils.findRequiredViewAsType(source, R.id.iv_function_rw, "field 'ivFunctionRw'", TextView.class);
        target.ivFunctionXxms = Utils.findRequiredViewAsType(source, R.id.iv_function_xxms, "field 'ivFunctionXxms'", TextView.class);
        target.ivFunctionZlsl = Utils.findRequiredViewAsType(source, R.id.iv_function_zlsl, "field 'ivFunctionZlsl'", TextView.class);
        target.ivFunctionJhzt = Utils.findRequiredViewAsType(source, R.id.iv_function_jhzt, "field 'ivFunctionJhzt'", TextView.class);
        target.ivCourseFunctionContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_function_container, "field 'ivCourseFunctionContainer'", LinearLayout.class);
        // Here ivProgress is cast to PlanProgressView, unlike the CircleProgressBar bound to the
        // same field name in the study chapter binding. Each binding checks against its own
        // activity's field type.
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", PlanProgressView.class);
        // IDs iv_progress_text_1 to iv_progress_text_4 map one to one onto ivProgressText1 to
        // ivProgressText4. Renumbering one side needs the same change on the other.
        target.ivProgressText1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_1, "field 'ivProgressText1'", TextView.class);
        target.ivProgressText2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_2, "field 'ivProgressText2'", TextView.class);
        target.ivProgressText3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_3, "field 'ivProgressText3'", TextView.class);
        target.ivProgressText4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_text_4, "field 'ivProgressText4'", TextView.class);
        // The sign-up time view must be a RoundTextView. A plain TextView in the layout would fail
        // the cast.
        target.ivSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_sign_up_time, "field 'ivSignUpTime'", RoundTextView.class);
        target.ivPlanProgressArrow = Utils.findRequiredViewAsType(source, R.id.iv_plan_progress_arrow, "field 'ivPlanProgressArrow'", ImageView.class);
        // The title background is taken as a plain View with no cast. This is the same ID and
        // field name as in the study chapter binding.
        target.ivTitleBackground = Utils.findRequiredView(source, R.id.iv_title_background, "field 'ivTitleBackground'");
        target.ivTitleBackButtonBlack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_black, "field 'ivTitleBackButtonBlack'", ImageView.class);
        target.ivTitleBackButtonWhite = Utils.findRequiredViewAsType(source, R.id.iv_title_back_button_white, "field 'ivTitleBackButtonWhite'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_title_container, "field 'ivTitleContainer'", FrameLayout.class);
        target.ivCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_toolbar, "field 'ivCollapsingToolbar'", CollapsingToolbarLayout.class);
        // The indicator and the pager are bound separately. Any linking between them is left to
        // the activity.
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivAppbar = Utils.findRequiredViewAsType(source, R.id.iv_appbar, "field 'ivAppbar'", AppBarLayout.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
        target.ivCoordinator = Utils.findRequiredViewAsType(source, R.id.iv_coordinator, "field 'ivCoordinator'", CoordinatorLayout.class);
        // The bottom button must be a DGJGradientTextView in the layout, or binding throws.
        target.ivBottomButton = Utils.findRequiredViewAsType(source, R.id.iv_bottom_button, "field 'ivBottomButton'", DGJGradientTextView.class);
        target.ivRemainderSignUpTime = Utils.findRequiredViewAsType(source, R.id.iv_remainder_sign_up_time, "field 'ivRemainderSignUpTime'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
        target.ivCourseCover2 = Utils.findRequiredViewAsType(source, R.id.iv_course_cover2, "field 'ivCourseCover2'", ImageView.class);
        // header is the only ID here without the iv_ prefix, so it resolves through R.id.header.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.ivSelectClassCloseButton = Utils.findRequiredViewAsType(source, R.id.iv_select_class_close_button, "field 'ivSelectClassCloseButton'", ImageView.class);
        target.ivSelectClassTitleContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_title_container, "field 'ivSelectClassTitleContainer'", RelativeLayout.class);
        target.ivSelectClassList = Utils.findRequiredViewAsType(source, R.id.iv_select_class_list, "field 'ivSelectClassList'", RecyclerView.class);
        target.ivSelectClassScroll = Utils.findRequiredViewAsType(source, R.id.iv_select_class_scroll, "field 'ivSelectClassScroll'", NestedScrollView.class);
        // The select-class panel uses the BottomDialogContainer class for ivSelectClassContainer.
        // The separate ivSelectClassContainer2 is a LinearLayout under its own ID.
        target.ivSelectClassContainer = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container, "field 'ivSelectClassContainer'", BottomDialogContainer.class);
        // ivTranBaffle is taken as a plain View, so any view type under that ID satisfies the
        // binding.
        target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
        target.ivSelectClassContainer2 = Utils.findRequiredViewAsType(source, R.id.iv_select_class_container2, "field 'ivSelectClassContainer2'", LinearLayout.class);
        target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", ConstraintLayout.class);
        // The four placeholder views are bound as plain Views through findRequiredView. Each one
        // is still required, so removing one from the layout fails binding.
        target.ivPlaceholderView1 = Utils.findRequiredView(source, R.id.iv_placeholder_view_1, "field 'ivPlaceholderView1'");
        target.ivPlaceholderView2 = Utils.findRequiredView(source, R.id.iv_placeholder_view_2, "field 'ivPlaceholderView2'");
        target.ivPlaceholderView3 = Utils.findRequiredView(source, R.id.iv_placeholder_view_3, "field 'ivPlaceholderView3'");
        target.ivPlaceholderView4 = Utils.findRequiredView(source, R.id.iv_placeholder_view_4, "field 'ivPlaceholderView4'");
    }

    @Override
    public void unbind() {
        CoursePlanDetailActivity target = this.target;
        // Throws when bindings were already cleared, so a binding cannot be unbound twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is dropped first, while the local copy is used to null the
        // activity's fields.
        this.target = null;

        // Each field bound above is set back to null. Activity code that touches these views after
        // unbind() sees null.
        target.ivCourseCover = null;
        target.ivCourseName = null;
        target.ivTrainingTime = null;
        target.ivCourseLabelList = null;
        target.ivCourseStudentNumber = null;
        target.ivSplitLine = null;
        target.ivCourseTeacherName = null;
        target.ivContactButton = null;
        target.ivFunctionRw = null;
        target.ivFunctionXxms = null;
        target.ivFunctionZlsl = null;
        target.ivFunctionJhzt = null;
        target.ivCourseFunctionContainer = null;
        target.ivProgress = null;
        target.ivProgressText1 = null;
        target.ivProgressText2 = null;
        target.ivProgressText3 = null;
        target.ivProgressText4 = null;
        target.ivSignUpTime = null;
        target.ivPlanProgressArrow = null;
        target.ivTitleBackground = null;
        target.ivTitleBackButtonBlack = null;
        target.ivTitleBackButtonWhite = null;
        target.ivTitle = null;
        target.ivTitleContainer = null;
        target.ivCollapsingToolbar = null;
        target.ivIndicator = null;
        target.ivAppbar = null;
        target.ivViewpager = null;
        target.ivCoordinator = null;
        target.ivBottomButton = null;
        target.ivRemainderSignUpTime = null;
        target.ivRefresh = null;
        target.ivCourseCover2 = null;
        // header is cleared at the same point in the order where it was bound, keeping the two
        // lists easy to compare.
        target.header = null;
        target.ivSelectClassCloseButton = null;
        target.ivSelectClassTitleContainer = null;
        target.ivSelectClassList = null;
        target.ivSelectClassScroll = null;
        target.ivSelectClassContainer = null;
        target.ivTranBaffle = null;
        target.ivSelectClassContainer2 = null;
        target.ivPageContainer = null;
        target.ivPlaceholderView1 = null;
        target.ivPlaceholderView2 = null;
        target.ivPlaceholderView3 = null;
        target.ivPlaceholderView4 = null;
    }
}
