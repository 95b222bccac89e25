/*
 * Binds the ViewPager of ResourcesPlayerPicturesNewActivity by id and nulls it on unbind, with no
 * parent binding to chain to.
 */
package com.taltalio.module_picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResourcesPlayerPicturesNewActivity_ViewBinding implements Unbinder {
  private ResourcesPlayerPicturesNewActivity target;

  @UiThread
  public ResourcesPlayerPicturesNewActivity_ViewBinding(ResourcesPlayerPicturesNewActivity target) {
    // Without a root view, lookup runs under the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerPicturesNewActivity_ViewBinding(ResourcesPlayerPicturesNewActivity target, View source) {
    this.target = target;

    // Throws with 'ivViewpager' in the message when iv_viewpager is missing or is not a ViewPager.
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesPlayerPicturesNewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is nulled so that it does not keep the view after unbind.
    target.ivViewpager = null;
  }
}
