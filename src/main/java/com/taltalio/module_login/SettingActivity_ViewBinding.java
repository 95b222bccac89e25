/*
 * Binds the settings screen's five row layouts and two text labels to the activity's fields by id,
 * on top of the title views bound by the base binding, and nulls them on unbind. Every lookup is
 * required, so a layout missing any of these ids fails at bind time rather than at first use.
 */
package com.taltalio.module_login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;

public class SettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Uses the activity's decor view as the search root, so the content view must be set already.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.settingClearCache = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache, "field 'settingClearCache'", LinearLayout.class);
    target.settingLoginout = Utils.findRequiredViewAsType(source, R.id.setting_loginout, "field 'settingLoginout'", LinearLayout.class);
    target.settingSecurity = Utils.findRequiredViewAsType(source, R.id.setting_security, "field 'settingSecurity'", LinearLayout.class);
    target.settingFeedback = Utils.findRequiredViewAsType(source, R.id.setting_feedback, "field 'settingFeedback'", LinearLayout.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", LinearLayout.class);
    target.cachesizel = Utils.findRequiredViewAsType(source, R.id.cachesize, "field 'cachesizel'", TextView.class);
    target.messageOpen = Utils.findRequiredViewAsType(source, R.id.setting_message_open, "field 'messageOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields, so a
    // repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingClearCache = null;
    target.settingLoginout = null;
    target.settingSecurity = null;
    target.settingFeedback = null;
    target.settingVersion = null;
    target.cachesizel = null;
    target.messageOpen = null;

    super.unbind();
  }
}
