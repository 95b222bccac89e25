/*
 * Binds and releases the shadow-line view of ZykCourseSearchResultActivity on top of the bindings
 * made by BaseSearchResultActivity_ViewBinding.
 */
package com.taltalio.module_study;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.BaseSearchResultActivity_ViewBinding;

public class ZykCourseSearchResultActivity_ViewBinding extends BaseSearchResultActivity_ViewBinding {
  private ZykCourseSearchResultActivity target;

  @UiThread
  public ZykCourseSearchResultActivity_ViewBinding(ZykCourseSearchResultActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZykCourseSearchResultActivity_ViewBinding(ZykCourseSearchResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no iv_shadow_line view.
    target.ivShadowLine = Utils.findRequiredView(source, R.id.iv_shadow_line, "field 'ivShadowLine'");
  }

  @Override
  public void unbind() {
    ZykCourseSearchResultActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShadowLine = null;

    super.unbind();
  }
}
