/*
 * Binds the course category list screen's views to fields of its activity and clears them again.
 * The two-argument constructor lets the title-activity binding bind its views first. It then looks
 * up each required view by id under the given root and assigns it to the matching activity field.
 * unbind nulls those same fields and then hands off to the parent's unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RecyclerViewIndicatorViewCus;

public class ZykJPCourseCategoryListActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZykJPCourseCategoryListActivity target;

  @UiThread
  public ZykJPCourseCategoryListActivity_ViewBinding(ZykJPCourseCategoryListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZykJPCourseCategoryListActivity_ViewBinding(ZykJPCourseCategoryListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws with the quoted field name if the id is absent from the layout or
    // the found view is not of the given class.
    target.ivCourseLabelListHor = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list_hor, "field 'ivCourseLabelListHor'", RecyclerViewIndicatorViewCus.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    // This one is looked up without a type check, so any View is accepted.
    target.ivTranBaffle = Utils.findRequiredView(source, R.id.iv_tran_baffle, "field 'ivTranBaffle'");
    target.ivCourseLabelList = Utils.findRequiredViewAsType(source, R.id.iv_course_label_list, "field 'ivCourseLabelList'", RecyclerView.class);
    target.ivCourseLabelContainer = Utils.findRequiredViewAsType(source, R.id.iv_course_label_container, "field 'ivCourseLabelContainer'", LinearLayout.class);
    target.ivLoadMoreButton = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button, "field 'ivLoadMoreButton'", ImageView.class);
    target.ivLoadMoreButtonContainer = Utils.findRequiredViewAsType(source, R.id.iv_load_more_button_container, "field 'ivLoadMoreButtonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZykJPCourseCategoryListActivity target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseLabelListHor = null;
    target.ivViewpager = null;
    target.ivTranBaffle = null;
    target.ivCourseLabelList = null;
    target.ivCourseLabelContainer = null;
    target.ivLoadMoreButton = null;
    target.ivLoadMoreButtonContainer = null;

    // The parent's bound views are cleared last, after this class's own fields.
    super.unbind();
  }
}
