/*
 * Binds the activity's annotated view fields to the layout after the base class has done its own
 * binding, and clears them again on unbind. Each lookup is required: findRequiredViewAsType fails
 * when the id is absent or the view has another type, and the quoted field name identifies the
 * culprit in the error. The fields are assigned in the same order they are declared in the
 * activity.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.cusView.DGJSwitch;
import com.taltalio.module_wt.R;

public class WtHwSetupActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WtHwSetupActivity target;

  public WtHwSetupActivity_ViewBinding(WtHwSetupActivity target) {
    // When no root view is given, the window's decor view is used, so lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WtHwSetupActivity_ViewBinding(WtHwSetupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivTextFfdx = Utils.findRequiredViewAsType(source, R.id.iv_text_ffdx, "field 'ivTextFfdx'", TextView.class);
    target.ivTextZykssj = Utils.findRequiredViewAsType(source, R.id.iv_text_zykssj, "field 'ivTextZykssj'", TextView.class);
    target.ivTextZyjzsj = Utils.findRequiredViewAsType(source, R.id.iv_text_zyjzsj, "field 'ivTextZyjzsj'", TextView.class);
    target.ivTextMfz = Utils.findRequiredViewAsType(source, R.id.iv_text_mfz, "field 'ivTextMfz'", TextView.class);
    target.ivYxxsbjButton = Utils.findRequiredViewAsType(source, R.id.iv_yxxsbj_button, "field 'ivYxxsbjButton'", DGJSwitch.class);
    target.ivTextTjcs = Utils.findRequiredViewAsType(source, R.id.iv_text_tjcs, "field 'ivTextTjcs'", TextView.class);
    target.ivHintDcjzy = Utils.findRequiredViewAsType(source, R.id.iv_hint_dcjzy, "field 'ivHintDcjzy'", TextView.class);
    target.ivTextDcjzy = Utils.findRequiredViewAsType(source, R.id.iv_text_dcjzy, "field 'ivTextDcjzy'", TextView.class);
    target.ivReleaseButton = Utils.findRequiredViewAsType(source, R.id.iv_release_button, "field 'ivReleaseButton'", DGJGradientTextView.class);
  }

  @Override
  public void unbind() {
    WtHwSetupActivity target = this.target;
    // A second unbind throws instead of silently passing. The target reference is cleared before
    // the fields are nulled and before the base class releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTextFfdx = null;
    target.ivTextZykssj = null;
    target.ivTextZyjzsj = null;
    target.ivTextMfz = null;
    target.ivYxxsbjButton = null;
    target.ivTextTjcs = null;
    target.ivHintDcjzy = null;
    target.ivTextDcjzy = null;
    target.ivReleaseButton = null;

    super.unbind();
  }
}
