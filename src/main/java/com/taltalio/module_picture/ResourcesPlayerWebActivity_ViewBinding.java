/*
 * Extends the common title binding so the base views are bound first, then binds ivWeb to
 * R.id.iv_web; unbind undoes these in reverse order.
 */
package com.taltalio.module_picture;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.web.DGJWebView;

public class ResourcesPlayerWebActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ResourcesPlayerWebActivity target;

  @UiThread
  public ResourcesPlayerWebActivity_ViewBinding(ResourcesPlayerWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourcesPlayerWebActivity_ViewBinding(ResourcesPlayerWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source holds no view with this id or that view is not a DGJWebView.
    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", DGJWebView.class);
  }

  @Override
  public void unbind() {
    ResourcesPlayerWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This field is cleared before super.unbind() runs, and a second call throws because target is
    // already null.
    target.ivWeb = null;

    super.unbind();
  }
}
