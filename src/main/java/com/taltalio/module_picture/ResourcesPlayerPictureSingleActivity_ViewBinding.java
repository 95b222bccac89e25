/*
 * Binds the picture view of ResourcesPlayerPictureSingleActivity by id and nulls it on unbind.
 * Unlike the audio binding, it has no parent binding to chain to.
 */
package com.taltalio.module_picture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResourcesPlayerPictureSingleActivity_ViewBinding implements Unbinder {
  private ResourcesPlayerPictureSingleActivity target;

  @UiThread
  public ResourcesPlayerPictureSingleActivity_ViewBinding(ResourcesPlayerPictureSingleActivity target) {
    // Without a root view, lookup runs under the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerPictureSingleActivity_ViewBinding(ResourcesPlayerPictureSingleActivity target, View source) {
    this.target = target;

    // Throws with 'ivPicture' in the message when iv_picture is missing or is not an ImageView.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesPlayerPictureSingleActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is nulled so that it does not keep the view after unbind.
    target.ivPicture = null;
  }
}
