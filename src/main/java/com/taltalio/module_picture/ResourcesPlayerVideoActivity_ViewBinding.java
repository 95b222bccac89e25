/*
 * Binds the video activity's ivVideo field to the view with id R.id.iv_video and clears the field
 * again on unbind.
 */
package com.taltalio.module_picture;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.commonsdk.cusView.DGJVideoPlayer;

public class ResourcesPlayerVideoActivity_ViewBinding implements Unbinder {
  private ResourcesPlayerVideoActivity target;

  @UiThread
  public ResourcesPlayerVideoActivity_ViewBinding(ResourcesPlayerVideoActivity target) {
    // Searches the activity window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerVideoActivity_ViewBinding(ResourcesPlayerVideoActivity target, View source) {
    this.target = target;

    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", DGJVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesPlayerVideoActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
  }
}
