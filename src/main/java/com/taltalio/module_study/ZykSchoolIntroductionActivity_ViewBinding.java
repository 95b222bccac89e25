/*
 * Binds the school introduction screen's four views to the activity's fields after the title
 * binding has bound its own. unbind nulls them and then calls the parent's unbind.
 */
package com.taltalio.module_study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.taltalio.commonsdk.base.CommonTitleActivity_ViewBinding;
import com.taltalio.commonsdk.cusView.RoundedImageView;

public class ZykSchoolIntroductionActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ZykSchoolIntroductionActivity target;

  @UiThread
  public ZykSchoolIntroductionActivity_ViewBinding(ZykSchoolIntroductionActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZykSchoolIntroductionActivity_ViewBinding(ZykSchoolIntroductionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.ivSchoolIcon = Utils.findRequiredViewAsType(source, R.id.iv_school_icon, "field 'ivSchoolIcon'", RoundedImageView.class);
    target.ivSchoolName = Utils.findRequiredViewAsType(source, R.id.iv_school_name, "field 'ivSchoolName'", TextView.class);
    target.ivSchoolCover = Utils.findRequiredViewAsType(source, R.id.iv_school_cover, "field 'ivSchoolCover'", RoundedImageView.class);
    target.ivSchoolIntroduction = Utils.findRequiredViewAsType(source, R.id.iv_school_introduction, "field 'ivSchoolIntroduction'", TextView.class);
  }

  @Override
  public void unbind() {
    ZykSchoolIntroductionActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSchoolIcon = null;
    target.ivSchoolName = null;
    target.ivSchoolCover = null;
    target.ivSchoolIntroduction = null;

    super.unbind();
  }
}
