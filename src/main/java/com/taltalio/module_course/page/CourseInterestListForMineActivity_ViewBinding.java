/*
 * Binds CourseInterestListForMineActivity's indicator and pager fields from a root view by id,
 * after the parent binder has bound the shared title views. unbind clears both fields and then the
 * parent's, and it throws if the bindings were already cleared.
 */
package com.taltalio.module_course.page;

import android.view.View;

import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.module_course.R;

public class CourseInterestListForMineActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CourseInterestListForMineActivity target;

  public CourseInterestListForMineActivity_ViewBinding(CourseInterestListForMineActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseInterestListForMineActivity_ViewBinding(CourseInterestListForMineActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    CourseInterestListForMineActivity target = this.target;
    // A repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivViewpager = null;

    super.unbind();
  }
}
