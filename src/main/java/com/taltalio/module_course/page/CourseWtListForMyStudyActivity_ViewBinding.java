/*
 * Binds the three list-page views of CourseWtListForMyStudyActivity on top of the bindings made by
 * CommonTitleActivity_ViewBinding, and clears them again on unbind. The parent constructor runs
 * first; unbind clears this class's fields and then delegates to the parent.
 */
package com.taltalio.module_course.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CourseWtListForMyStudyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseWtListForMyStudyActivity target;

  public CourseWtListForMyStudyActivity_ViewBinding(CourseWtListForMyStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseWtListForMyStudyActivity_ViewBinding(CourseWtListForMyStudyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // R.id.iv_list is looked up here, while the field's annotation names R2.id.iv_list. Each
    // lookup throws if the id is missing or its view has another type.
    target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivCourseList'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivPageContainer = Utils.findRequiredViewAsType(source, R.id.iv_page_container, "field 'ivPageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseWtListForMyStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseList = null;
    target.ivRefresh = null;
    target.ivPageContainer = null;

    // Parent bindings are released last, after this level's fields and target are cleared.
    super.unbind();
  }
}
