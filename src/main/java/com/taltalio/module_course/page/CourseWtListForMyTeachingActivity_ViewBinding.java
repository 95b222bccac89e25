/*
 * Binds the activity's three @BindView fields to their ids in the layout and clears them again on
 * unbind, with the parent binding handling its own fields first on bind and last on unbind.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CourseWtListForMyTeachingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtListForMyTeachingActivity target;

  public CourseWtListForMyTeachingActivity_ViewBinding(
      CourseWtListForMyTeachingActivity activity) {
    // When binding from an activity, the window's decor view is the root for the id lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  public CourseWtListForMyTeachingActivity_ViewBinding(CourseWtListForMyTeachingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtListForMyTeachingActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCourseList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    // This class nulls its own fields before the parent unbinds.
    super.unbind();
  }
}
