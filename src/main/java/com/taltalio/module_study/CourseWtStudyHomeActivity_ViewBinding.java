/*
 * Binds CourseWtStudyHomeActivity's seven view fields by id after the base binding has bound its
 * own views, and clears them again on unbind. Each lookup is required and typed, so a missing id
 * or a wrong view type fails at bind time and the error names the field.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundTextView;

public class CourseWtStudyHomeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtStudyHomeActivity target;

  public CourseWtStudyHomeActivity_ViewBinding(CourseWtStudyHomeActivity target) {
    // Uses the window's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtStudyHomeActivity_ViewBinding(CourseWtStudyHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivCourseFunctionList = Utils.findRequiredViewAsType(source, R.id.iv_course_function_list, "field 'ivCourseFunctionList'", RecyclerView.class);
    target.ivAddClassButton = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button, "field 'ivAddClassButton'", TextView.class);
    target.ivCourseClassList = Utils.findRequiredViewAsType(source, R.id.iv_course_class_list, "field 'ivCourseClassList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivClassListContainer = Utils.findRequiredViewAsType(source, R.id.iv_class_list_container, "field 'ivClassListContainer'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivAddClassButton2 = Utils.findRequiredViewAsType(source, R.id.iv_add_class_button_2, "field 'ivAddClassButton2'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    // unbind works only once: it clears target first, so a second call throws instead of clearing
    // fields twice.
    CourseWtStudyHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseFunctionList = null;
    target.ivAddClassButton = null;
    target.ivCourseClassList = null;
    target.ivScroll = null;
    target.ivClassListContainer = null;
    target.ivRefresh = null;
    target.ivAddClassButton2 = null;

    super.unbind();
  }
}
